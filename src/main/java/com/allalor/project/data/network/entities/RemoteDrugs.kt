package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.pulse.Drug
import java.io.Serializable

/**
 * Remote [Drug]s data class for mapping Remote JSON responses.
 */
data class RemoteDrugs (
    @Expose @SerializedName("drugs_recos") val drugs: List<Drug>?
) : Serializable
