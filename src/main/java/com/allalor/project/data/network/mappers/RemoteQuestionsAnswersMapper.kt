/*
 * Declares two-way conversion between the domain QuestionsAnswers help entry and its
 * RemoteQuestionsAnswers counterpart.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.entities.remotes.help.RemoteQuestionsAnswers
import com.allalor.project.domain.mappers.Mapper

interface RemoteQuestionsAnswersMapper: Mapper<QuestionsAnswers, RemoteQuestionsAnswers>
