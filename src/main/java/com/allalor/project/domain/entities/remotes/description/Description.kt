/*
 * Gson model wrapping an optional Mark enum value under the JSON key mark; it defaults to null.
 */
package com.allalor.project.domain.entities.remotes.description

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Mark
import java.io.Serializable

data class Description(
        @SerializedName("mark")
        @Expose
        val mark: Mark? = null
) : Serializable
