package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import java.io.Serializable

/**
 * Remote [Acupuncture]s data class for mapping Remote JSON responses.
 */
data class RemoteAcupunctures (
    @Expose @SerializedName("acupuncture_recos") val acupunctures: List<Acupuncture>?
) : Serializable
