/*
 * Fixes the contract for fetching a raw report for a result, in a given locale, as a Single of
 * ReportRaw.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.ReportRaw
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class PostReportRawInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<ReportRaw, PostReportRawInteractor.Params>(scheduler, postScheduler) {

    /**
     * The locale is non-null here, unlike in the pulse wave Params.
     */
    data class Params(
        val resultId: Long,
        val locale: String
    )
}
