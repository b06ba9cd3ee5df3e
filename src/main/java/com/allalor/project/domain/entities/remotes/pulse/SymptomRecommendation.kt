package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.FeedbackState
import java.io.Serializable

/**
 * Симптом, рекомендованный пульсовой волной
 */
data class SymptomRecommendation(
    @SerializedName("code") @Expose val code: String,
    @SerializedName("description") @Expose val description: String,
    @SerializedName("title") @Expose val title: String,
    @SerializedName("confirmed") @Expose var confirmed: FeedbackState?
) : Serializable
