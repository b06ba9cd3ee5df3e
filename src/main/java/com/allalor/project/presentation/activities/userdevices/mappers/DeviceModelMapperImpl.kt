/*
 * Converts Device entities into DeviceModel objects field by field, and only that direction has a
 * body.
 */
package com.allalor.project.presentation.activities.userdevices.mappers

import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.presentation.activities.userdevices.models.DeviceModel

class DeviceModelMapperImpl: DeviceModelMapper {
    override fun mapToInput(output: DeviceModel): Device {
        TODO("Not yet implemented")
    }

    override fun mapToOutput(input: Device): DeviceModel {
        // Copies the primary key, device id, manufacturer and model by position, in the
        // constructor's parameter order.
        return DeviceModel(
                input.primaryKey,
                input.deviceId,
                input.manufacturer,
                input.model
        )
    }

}
