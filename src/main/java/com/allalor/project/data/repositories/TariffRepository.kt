/*
 * Loads tariffs from the server and converts each remote item with the injected mapper. Network
 * availability is checked before the request is built, so with no connection the Single fails with
 * Failure.ConnectionError and the API is never called.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteTariffMapper
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.TariffBoundary
import com.allalor.project.domain.entities.remotes.user.Tariff
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.mappers.ListMapperImpl
import io.reactivex.Single

class TariffRepository(
    private val networkUtils: INetworkUtils,
    private val apiService: ServerApiService,
    mapper: RemoteTariffMapper
) : BaseRepository(), TariffBoundary {

    /**
     * Wraps the single-item mapper so the whole response list is converted in one call.
     */
    private val listMapper = ListMapperImpl(mapper)

    override fun getTariffs(): Single<List<Tariff>> = when (networkUtils.isNetworkAvailable()) {
        true -> request(apiService.getTariffs(), listMapper::mapToInput)
        false -> error(Failure.ConnectionError)
    }
}
