/*
 * Fetches the merchant credentials, then posts a payment of params.amount, and emits the
 * credentials paired with the payment result; getMerchant must succeed before postPayments is
 * called.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.PaymentBoundary
import com.allalor.project.domain.entities.remotes.user.MerchantCredentials

import io.reactivex.Scheduler

import kotlin.jvm.internal.Ref

class PostPaymentUseCase(
    private val paymentBoundary: PaymentBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPaymentInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params) = run {
        // The holder is set inside flatMap before map reads it, so the emitted pair always holds
        // the credentials that getMerchant returned.
        val merchantCredentials = Ref.ObjectRef<MerchantCredentials>().apply {
            element = MerchantCredentials("", "")
        }
        paymentBoundary.getMerchant()
            .flatMap {
                merchantCredentials.element = it
                paymentBoundary.postPayments(params.amount)
            }
            .map { merchantCredentials.element to it }
    }
}
