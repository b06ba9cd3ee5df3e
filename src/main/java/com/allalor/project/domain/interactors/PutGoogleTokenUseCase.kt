/*
 * Sends the Google purchase token and payment id to the payment boundary and reports success as an
 * Int.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.PaymentBoundary

import io.reactivex.Scheduler
import io.reactivex.Single

class PutGoogleTokenUseCase(
        private val paymentBoundary: PaymentBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : PutGoogleTokenInteractor(scheduler, postScheduler) {

    /**
     * The boundary call finishes without a value, so toSingle emits 1 when it completes, and an
     * error passes through unchanged.
     */
    override fun createSingle(params: Params): Single<Int> =
            paymentBoundary.putGooglePayToken(purchaseToken = params.googlePaymentToken,
                    purchaseId = params.paymentId).toSingle { 1 }

}
