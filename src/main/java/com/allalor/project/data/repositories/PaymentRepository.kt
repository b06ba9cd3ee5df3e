/*
 * Gets merchant credentials, creates payments and attaches Google Pay tokens through
 * ServerApiService. getMerchant and postPayments check network availability at call time, return
 * Failure.ConnectionError when offline, and otherwise go through BaseRepository.request with no
 * mapping. putGooglePayToken follows a separate path.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.PaymentBoundary
import com.allalor.project.domain.entities.remotes.user.GooglePaymentToken
import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.PaymentSum
import com.allalor.project.domain.exceptions.Failure

import io.reactivex.Completable
import io.reactivex.Single

class PaymentRepository(
    private val networkUtils: INetworkUtils,
    private val apiService: ServerApiService,
) : BaseRepository(), PaymentBoundary {

    override fun getMerchant(): Single<MerchantCredentials> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.getMerchant()
            )
            else -> error(Failure.ConnectionError)
        }
    }

    /**
     * paymentSum is sent as is, and the reply is returned as a domain Payment.
     */
    override fun postPayments(paymentSum: PaymentSum): Single<Payment> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.postPayments(paymentSum)
            )
            else -> error(Failure.ConnectionError)
        }
    }

    /**
     * Wraps the raw token string in GooglePaymentToken and sends it for the given id. This method
     * neither checks the network nor goes through request, so the caller gets the API's
     * Completable and its errors directly.
     */
    override fun putGooglePayToken(token: String, id: String): Completable {
        return apiService.putGooglePayToken(GooglePaymentToken(token), id)
    }
}
