/*
 * Declares two-way conversion between the domain Device and its server form, RemoteDevice.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteDevice
import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.domain.mappers.Mapper

interface RemoteDeviceMapper: Mapper<Device, RemoteDevice>
