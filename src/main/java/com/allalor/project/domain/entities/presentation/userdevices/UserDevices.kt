package com.allalor.project.domain.entities.presentation.userdevices

import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.domain.entities.remotes.user.User

/**
 * `UserDevices` — это информация о подключенных устройствах пользователя, включающего основную информацию.
 *
 * @property [user] описывает информацию о пользователе.
 * @property [devices] описывает список подключенных устройств пользователя.
 *
 */
data class UserDevices(
    @JvmField val user: User,
    @JvmField val devices: List<Device>
) {

    /**
     * This compares user and devices just as the generated equals would. The device lists are
     * equal only with the same elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDevices) return false

        if (user != other.user) return false
        if (devices != other.devices) return false

        return true
    }

    /**
     * The hash is 31 × user hash + devices hash. It uses exactly the fields equals checks, which
     * keeps hash-based collections consistent.
     */
    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + devices.hashCode()
        return result
    }

}
