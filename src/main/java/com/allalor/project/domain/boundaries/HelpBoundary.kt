/*
 * Fetches the question-and-answer list for a language code as a Single.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import io.reactivex.Single

interface HelpBoundary {

    fun getQuestionsAnswers(languageCode: String): Single<List<QuestionsAnswers>>

}
