/*
 * Pairs a subscription duration and type with an optional prolong_by Short; when prolongBy is
 * null, Gson leaves that key out of its JSON output unless serializeNulls is enabled.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import java.io.Serializable

data class ResumeSubscription(
    @Expose
    @SerializedName("duration")
    val subscriptionDuration: SubscriptionDuration,
    @Expose
    @SerializedName("type")
    val subscriptionType: SubscriptionType,
    @Expose
    @SerializedName("prolong_by")
    val prolongBy: Short? = null
) : Serializable
