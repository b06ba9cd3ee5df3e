/*
 * Copies a device's six fields one to one between the server form and the domain form, in both
 * directions.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteDevice
import com.allalor.project.domain.entities.remotes.device.Device

class RemoteDeviceMapperImpl : RemoteDeviceMapper {

    override fun mapToInput(output: RemoteDevice): Device {

        // Arguments are positional, so their order must match the Device constructor. Reordering a
        // class could swap values of matching types without a compile error.
        return Device(

            output.lastAccessedTime,
            output.createdTime,
            output.deviceId,
            output.primaryKey,
            output.manufacturer,
            output.model)
    }

    override fun mapToOutput(input: Device): RemoteDevice {

        return RemoteDevice(

            input.lastAccessedTime,
            input.createdTime,
            input.deviceId,
            input.primaryKey,
            input.manufacturer,
            input.model)
    }
}
