/*
 * Loads help questions and answers for the requested locale directly from HelpBoundary.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.HelpBoundary
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import io.reactivex.Scheduler
import io.reactivex.Single

class HelpUseCase(
    private val helpBoundary: HelpBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : HelpInteractor(scheduler, postScheduler) {

    /**
     * Only params.locale is used, and nothing is mapped here.
     */
    override fun createSingle(params: Params): Single<List<QuestionsAnswers>> =
        helpBoundary.getQuestionsAnswers(params.locale)
}
