/*
 * Payment gateway name and merchant id, mapped by Gson to the JSON keys gateway and
 * gatewayMerchantId.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MerchantCredentials(
    @Expose
    @SerializedName("gateway")
    val gateway: String,
    @Expose
    @SerializedName("gatewayMerchantId")
    val gatewayMerchantId: String
) : Serializable
