/*
 * Lists devices with optional limit and offset, and deletes one by id.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.device.Device
import io.reactivex.Single

interface DeviceBoundary {

    fun getDevices(limit: Int?, offset: Int?): Single<List<Device>>
    fun deleteDevice(id: Long): Single<Unit>

}
