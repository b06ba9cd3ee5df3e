/*
 * Names the four payment gateways: CARD, SBP, SBERPAY and GOOGLEPAY.
 */
package com.allalor.project.presentation.activities.payment.entities

enum class PaymentGateway {
    CARD, SBP, SBERPAY, GOOGLEPAY
}
