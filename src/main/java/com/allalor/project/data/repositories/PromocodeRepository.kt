/*
 * Lists promocodes and applies a promocode through ServerApiService, returning API results without
 * mapping. Both methods check network availability when called. When offline they return
 * Failure.ConnectionError and make no API call.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.PromocodeBoundary
import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.domain.exceptions.Failure

import io.reactivex.Single

class PromocodeRepository(
    private val networkUtils: INetworkUtils,
    private val apiService: ServerApiService,
) : BaseRepository(), PromocodeBoundary {

    /**
     * The API reply is already a list of domain Promocode, so request is given no mapper.
     */
    override fun getPromocodes(): Single<List<Promocode>> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.getPromocodes()
            )
            else -> error(Failure.ConnectionError)
        }
    }

    /**
     * Sends the AppliedPromocode and returns the resulting Promocode from the server.
     */
    override fun postPromocode(promocode: AppliedPromocode): Single<Promocode> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.postPromocode(promocode)
            )
            else -> error(Failure.ConnectionError)
        }
    }
}
