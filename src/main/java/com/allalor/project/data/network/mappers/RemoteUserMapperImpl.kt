/*
 * Converts users between the network type RemoteUser and the domain type User, in both directions,
 * and hands the nested subscription to the injected RemoteSubscriptionMapper.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteUser
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.user.User

class RemoteUserMapperImpl(
    private val mapper: RemoteSubscriptionMapper
) : RemoteUserMapper {

    /**
     * Arguments are positional, so their order must match the User constructor. A null
     * subscription stays null and never reaches the subscription mapper. A null userRole becomes
     * UserRole.ORDINARY, so a mapped User always has a role.
     */
    override fun mapToInput(output: RemoteUser): User {
        return User(
            output.age,
            output.fullName,
            output.gender,
            output.weight,
            output.email,
            output.language,
            output.balance,
            output.currency,
            output.subscription?.let(mapper::mapToInput),
            userRole = output.userRole ?: UserRole.ORDINARY
        )
    }

    /**
     * userRole is copied with no default. A remote user whose role was null comes back as ORDINARY
     * after a round trip through mapToInput and mapToOutput.
     */
    override fun mapToOutput(input: User): RemoteUser {
        return RemoteUser(
            input.age,
            input.fullName,
            input.gender,
            input.weight,
            input.email,
            input.language,
            input.balance,
            input.currency,
            input.subscription?.let(mapper::mapToOutput),
            input.userRole
        )
    }
}
