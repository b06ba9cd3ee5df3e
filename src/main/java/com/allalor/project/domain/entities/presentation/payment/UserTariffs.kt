package com.allalor.project.domain.entities.presentation.payment

import com.allalor.project.domain.entities.remotes.user.Tariff
import com.allalor.project.domain.entities.remotes.user.User

/**
 * `UserTariffs` — это информация о выгодном предложении какого-либо сервиса пользователю, включающего основную информацию.
 *
 * @property [user] описывает информацию о пользователе.
 * @property [tariffs] описывает список предлагаемых тарифов пользователю.
 *
 */
data class UserTariffs(
    @JvmField val user: User,
    @JvmField val tariffs: List<Tariff>
) {

    /**
     * This compares the same two properties the data class would generate. The tariffs lists must
     * hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTariffs) return false

        if (user != other.user) return false
        if (tariffs != other.tariffs) return false

        return true
    }

    /**
     * The hash is 31 × user hash + tariffs hash, built from the same fields as equals, so equal
     * objects hash equally.
     */
    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + tariffs.hashCode()
        return result
    }

}
