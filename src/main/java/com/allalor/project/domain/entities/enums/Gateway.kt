package com.allalor.project.domain.entities.enums

/**
 * Payment system that serves a payment (Payment.gateway).
 */
enum class Gateway {
    STRIPE,
    TINKOFF,
    SBP
}
