package com.allalor.project.domain.entities.enums

/**
 * Kind of an entry in the payment history (Payment.paymentType).
 */
enum class PaymentType {
    REPLENISHMENT,
    SUSPEND,
    RESUME,
    PURCHASE,
    PROLONGATION,
    CANCEL,
    RISK,
    DRUGS,
    ACUPUNCTURE,
    REMOTE,
    HERBAL
}
