package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.pulse.Herb
import java.io.Serializable

/**
 * Remote [Herb]s data class for mapping Remote JSON responses.
 */
data class RemoteHerbs (
    @Expose @SerializedName("herb_recos") val herbs: List<Herb>?
) : Serializable
