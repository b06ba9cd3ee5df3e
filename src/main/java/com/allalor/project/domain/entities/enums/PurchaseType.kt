package com.allalor.project.domain.entities.enums

/**
 * Kind of extra item bought from the balance (PurchaseExtra.type).
 */
enum class PurchaseType {
    RISKS,
    DRUGS,
    HERBAL,
    ACUPUNCTURE,
    REMOTE
}
