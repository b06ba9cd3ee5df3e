/*
 * Unwraps the herb list from a server response for the domain layer.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteHerbs
import com.allalor.project.domain.entities.remotes.pulse.Herb

class RemoteHerbsMapperImpl : RemoteHerbsMapper {

    override fun mapToInput(output: RemoteHerbs): List<Herb> {

        // A null or empty server list gives an empty list, so callers never get null.
        return if (output.herbs.isNullOrEmpty()) emptyList()

        else output.herbs
    }

    override fun mapToOutput(input: List<Herb>): RemoteHerbs {
        TODO("Not yet implemented")
    }
}
