/*
 * Unwraps the drug list from a server response for the domain layer.
 */
package com.allalor.project.data.network.mappers

import com.allalor.project.data.network.entities.RemoteDrugs
import com.allalor.project.domain.entities.remotes.pulse.Drug

class RemoteDrugsMapperImpl : RemoteDrugsMapper {

    override fun mapToInput(output: RemoteDrugs): List<Drug> {

        // A null or empty server list gives an empty list, so callers never get null.
        return if (output.drugs.isNullOrEmpty()) emptyList()

        else output.drugs
    }

    override fun mapToOutput(input: List<Drug>): RemoteDrugs {
        TODO("Not yet implemented")
    }
}
