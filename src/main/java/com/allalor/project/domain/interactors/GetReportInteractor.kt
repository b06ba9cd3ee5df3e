/*
 * Declares the contract for fetching a report as raw bytes, keyed by result id, with a nullable
 * locale and a nullable symptoms flag.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetReportInteractor(scheduler: Scheduler, postScheduler: Scheduler)
    : BaseInteractor<ByteArray, GetReportInteractor.Params>(scheduler, postScheduler) {

    data class Params(val resultId: Long, val locale: String?, val symptoms: Boolean?)

}
