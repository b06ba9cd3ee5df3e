package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.PaymentSum
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to create a payment; emits the merchant credentials together with the payment.
 */
abstract class PostPaymentInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Pair<MerchantCredentials, Payment>, PostPaymentInteractor.Params>(scheduler, postScheduler) {

    data class Params(val amount: PaymentSum)
}
