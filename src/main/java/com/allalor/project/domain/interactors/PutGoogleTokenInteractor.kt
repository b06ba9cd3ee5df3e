/*
 * Declares the contract for sending a Google purchase token for a payment, with an Int as the
 * result.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class PutGoogleTokenInteractor(
        resultScheduler: Scheduler,
        postScheduler: Scheduler
) : BaseInteractor<Int, PutGoogleTokenInteractor.Params>(resultScheduler, postScheduler) {

    /**
     * paymentId is later sent as the purchase id.
     */
    data class Params(val googlePaymentToken: String, val paymentId: String)
}
