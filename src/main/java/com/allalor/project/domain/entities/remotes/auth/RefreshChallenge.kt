/*
 * Gson model holding a single required string read from the JSON key back.
 */
package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RefreshChallenge(
  @Expose @SerializedName("back") val backUrl: String
): Serializable
