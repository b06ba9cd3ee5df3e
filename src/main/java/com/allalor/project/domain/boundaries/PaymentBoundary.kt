/*
 * Declares payment calls: storing a purchase token, reading merchant credentials and posting a
 * payment sum.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.PaymentSum
import io.reactivex.Completable
import io.reactivex.Single

interface PaymentBoundary {

    /**
     * Returns a Completable, so callers get only completion or an error, with no body.
     */
    fun putGooglePayToken(purchaseToken: String, purchaseId: String): Completable
    fun getMerchant(): Single<MerchantCredentials>
    fun postPayments(paymentSum: PaymentSum): Single<Payment>

}
