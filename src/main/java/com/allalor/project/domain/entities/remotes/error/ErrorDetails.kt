/*
 * Gson model tying an error message to an entity id; absent keys leave 0L and null.
 */
package com.allalor.project.domain.entities.remotes.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorDetails(
    @Expose
    @SerializedName("entity_id")
    val entityId: Long = 0L,
    @Expose
    @SerializedName("message")
    val message: String? = null
)
