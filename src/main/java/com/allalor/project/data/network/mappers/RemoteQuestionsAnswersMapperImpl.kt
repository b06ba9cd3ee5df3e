/*
 * Copies the header, body, answer and locale of a help entry field for field, in both directions.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.entities.remotes.help.RemoteQuestionsAnswers

class RemoteQuestionsAnswersMapperImpl : RemoteQuestionsAnswersMapper {

    override fun mapToInput(output: RemoteQuestionsAnswers): QuestionsAnswers {

        // Arguments are positional and must follow the QuestionsAnswers constructor order.
        // Swapping two string-like fields would still compile.
        return QuestionsAnswers(

            output.header,
            output.body,
            output.answer,
            output.locale)
    }

    override fun mapToOutput(input: QuestionsAnswers): RemoteQuestionsAnswers {

        return RemoteQuestionsAnswers(

            input.header,
            input.body,
            input.answer,
            input.locale)
    }
}
