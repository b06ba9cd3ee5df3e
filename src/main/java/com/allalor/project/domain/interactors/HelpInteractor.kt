/*
 * Declares how the list of help questions and answers is loaded for one locale.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class HelpInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<List<QuestionsAnswers>, HelpInteractor.Params>(scheduler, postScheduler) {

    /**
     * locale is non-null here, unlike the nullable locales in the other Params classes.
     */
    data class Params(val locale: String)
}
