package com.allalor.project.domain.entities.enums

/**
 * Payment method sent with a payment when the gateway needs one.
 */
enum class PaymentMethod {
    SBP,
    SBERPAY
}
