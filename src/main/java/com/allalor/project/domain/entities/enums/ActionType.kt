package com.allalor.project.domain.entities.enums

/**
 * Purchase action sent with a payment (PaymentSum.type).
 */
enum class ActionType {
    NOTHING,
    BUY_RISKS,
    BUY_DRUGS,
    BUY_HERBAL,
    BUY_ACUPUNCTURE,
    BUY_ANALYSIS,
    BUY_REMOTE,
    BUY_PLAN_STANDARD,
    BUY_PLAN_PREMOUM,
    BUY_PLAN_PRO_1,
    BUY_PLAN_PRO_2
}
