/*
 * Builds JSON pieces for a Google Pay request: base fields for API version 2.0, a card method
 * allowing six networks and two auth methods with a full billing address required, and a variant
 * adding gateway tokenization. cardPaymentMethod starts from baseCardPaymentMethod, and the
 * network and auth-method arrays are the same instances inside every result.
 */
package com.allalor.project.core.support.helpers

import org.json.JSONArray
import org.json.JSONObject

object GooglePaymentHelper {
    val COUNTRY_CODES = arrayListOf("US", "RU", "GB")
    val baseRequest =
        JSONObject().apply {
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }
    val allowedCardNetworks =
        JSONArray(
            listOf(
                "AMEX",
                "DISCOVER",
                "INTERAC",
                "JCB",
                "MASTERCARD",
                "VISA"
            )
        )
    val allowedCardAuthMethods =
        JSONArray(
            listOf(
                "PAN_ONLY",
                "CRYPTOGRAM_3DS"
            )
        )
    val merchantInfo = JSONObject().put("merchantName", "Example Merchant LLC")
    /**
     * Returns a new object on each call, so adding tokenizationSpecification to one result leaves
     * other results unchanged.
     */
    fun baseCardPaymentMethod(): JSONObject {
        val billingAddressParameters =
                JSONObject().put("format", "FULL")
        return JSONObject().apply {
            val parameters =
                JSONObject().apply {
                    put("allowedAuthMethods", allowedCardAuthMethods)
                    put("allowedCardNetworks", allowedCardNetworks)
                    // require billing address
                    put("billingAddressRequired", true)
                    put("billingAddressParameters", billingAddressParameters)
                }
            put("type", "CARD")
            put("parameters", parameters)
        }
    }
    /**
     * Example: cardPaymentMethod("example", "id1") yields type CARD, the base parameters, and a
     * PAYMENT_GATEWAY tokenizationSpecification with gateway "example" and gatewayMerchantId
     * "id1".
     */
    fun cardPaymentMethod(gateway: String, gatewayMerchantId: String): JSONObject {
        val cardPaymentMethod = baseCardPaymentMethod()
        val tokenizationSpecification =
            JSONObject().apply {
                put("type", "PAYMENT_GATEWAY")
                put(
                    "parameters",
                    JSONObject(
                        mapOf(
                            "gateway" to gateway,
                            "gatewayMerchantId" to gatewayMerchantId
                        )
                    )
                )
            }
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification)
        return cardPaymentMethod
    }
}
