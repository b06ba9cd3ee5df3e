/*
 * Unwraps the acupuncture list from a server response for the domain layer.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteAcupunctures
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture

class RemoteAcupuncturesMapperImpl : RemoteAcupuncturesMapper {

    override fun mapToInput(output: RemoteAcupunctures): List<Acupuncture> {

        // A null list and an empty list from the server both give an empty list, so callers never
        // get null.
        return if (output.acupunctures.isNullOrEmpty()) emptyList()

        else output.acupunctures
    }

    override fun mapToOutput(input: List<Acupuncture>): RemoteAcupunctures {
        TODO("Not yet implemented")
    }
}
