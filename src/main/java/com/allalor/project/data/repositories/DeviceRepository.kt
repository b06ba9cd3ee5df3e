/*
 * Lists and deletes devices through ServerApiService, and refuses up front when there is no
 * network. Each method checks INetworkUtils.isNetworkAvailable when it is called, not when the
 * Single is subscribed. When offline it returns BaseRepository's error(Failure.ConnectionError)
 * and never touches the API. Otherwise it passes the API Single to BaseRepository.request, with a
 * mapper where the reply needs converting.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteDeviceMapper
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.DeviceBoundary
import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.mappers.ListMapperImpl

import io.reactivex.Single

import kotlin.Unit

class DeviceRepository(
    private val networkUtils: INetworkUtils,
    private val apiService: ServerApiService,
    mapper: RemoteDeviceMapper
) : BaseRepository(), DeviceBoundary {
    /**
     * Lifts the single-device mapper to whole lists, so a page of remote devices becomes a list of
     * domain Devices in one call.
     */
    private val listMapper = ListMapperImpl(mapper)

    /**
     * page and length go to the API exactly as given, including nulls.
     */
    override fun getDevices(page: Int?, length: Int?): Single<List<Device>> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.getDevices(page, length),
                listMapper::mapToInput
            )
            else -> error(Failure.ConnectionError)
        }
    }

    /**
     * request is called without a mapper, so the API's Unit result passes on as is.
     */
    override fun deleteDevice(deviceId: Long): Single<Unit> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.deleteDevice(deviceId)
            )
            else -> error(Failure.ConnectionError)
        }
    }
}
