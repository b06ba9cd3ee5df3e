/*
 * Fixes the generic Mapper to convert between the domain Device entity and the presentation
 * DeviceModel.
 */
package com.allalor.project.presentation.activities.userdevices.mappers

import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.domain.mappers.Mapper
import com.allalor.project.presentation.activities.userdevices.models.DeviceModel

interface DeviceModelMapper: Mapper<Device, DeviceModel>
