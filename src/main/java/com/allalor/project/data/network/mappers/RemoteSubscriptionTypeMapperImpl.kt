/*
 * Converts between the server and domain subscription enums by entry name, so the Byte values play
 * no part.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.enums.RemoteSubscriptionType
import com.allalor.project.domain.entities.enums.SubscriptionType

class RemoteSubscriptionTypeMapperImpl : RemoteSubscriptionTypeMapper {

    override fun mapToInput(output: RemoteSubscriptionType): SubscriptionType {

        // valueOf throws IllegalArgumentException for a name that is absent from the other enum.
        return SubscriptionType.valueOf(output.name)
    }

    override fun mapToOutput(input: SubscriptionType): RemoteSubscriptionType {

        return RemoteSubscriptionType.valueOf(input.name)
    }
}
