/*
 * Pairs a string code with a FeedbackState under the JSON keys code and confirmed.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.FeedbackState
import java.io.Serializable

/**
 * Gson reads confirmed into the FeedbackState enum, and both fields are non-nullable.
 */
data class Feedback(@Expose @SerializedName("code") val code: String,
                    @Expose @SerializedName("confirmed") val confirmed: FeedbackState) : Serializable
