/*
 * Carries one flag, under the JSON key "prolong", that turns subscription extension on or off.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProlongSubscription(
    @Expose @SerializedName("prolong")
    val enabled: Boolean,
) : Serializable
