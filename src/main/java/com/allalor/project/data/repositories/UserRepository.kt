/*
 * Fetches and updates the current user and performs purchase and subscription-resume calls against
 * the server, each returning a Single<User>. Every method first checks network availability and,
 * without a connection, returns error(Failure.ConnectionError) without building the API call.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteUserMapper
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure

import io.reactivex.Single

class UserRepository(private val networkUtils: INetworkUtils,
                     private val apiService: ServerApiService,
                     private val mapper: RemoteUserMapper
) : BaseRepository(), UserBoundary {

    /**
     * The apiService call sits inside the true branch, so nothing is requested offline; the reply
     * is mapped through mapper::mapToInput.
     */
    override fun getUser(): Single<User>
            = if (networkUtils.isNetworkAvailable()) request(apiService.getUser(), mapper::mapToInput) else error(Failure.ConnectionError)

    /**
     * The domain user is converted with mapToOutput before sending, and the reply is mapped back
     * with mapToInput.
     */
    override fun updateUser(user: User): Single<User>
            = if (networkUtils.isNetworkAvailable()) request(apiService.updateUser(mapper.mapToOutput(user)), mapper::mapToInput) else error(Failure.ConnectionError)

    /**
     * Unlike getUser and updateUser, no mapper is passed to request here or in resumeSubscription.
     */
    override fun purchaseMeasurements(purchaseExtra: PurchaseExtra): Single<User>
            = if (networkUtils.isNetworkAvailable()) request(apiService.purchaseMeasurements(purchaseExtra)) else error(Failure.ConnectionError)

    override fun resumeSubscription(resumeSubscription: ResumeSubscription): Single<User>
            = if (networkUtils.isNetworkAvailable()) request(apiService.resumeSubscription(resumeSubscription)) else error(Failure.ConnectionError)
}
