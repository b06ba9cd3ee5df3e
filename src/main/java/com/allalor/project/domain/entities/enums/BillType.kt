package com.allalor.project.domain.entities.enums

/**
 * What a payment screen bills for.
 */
enum class BillType {
    TOP_UP,
    PLAN,
    ANALYSIS,
    RISKS,
    DRUGS,
    HERBAL,
    ACUPUNCTURE,
    REMOTE
}
