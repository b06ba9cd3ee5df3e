/*
 * Holds a purchase volume and an optional rtype; the null default serves only Kotlin callers,
 * because Gson builds it without this constructor.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.PurchaseType
import java.io.Serializable

data class PurchaseExtra(
    @Expose
    @SerializedName("volume")
    val volume: Int,
    @Expose
    @SerializedName("rtype")
    val type: PurchaseType? = null,
) : Serializable
