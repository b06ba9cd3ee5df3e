package com.allalor.project.domain.entities.enums

/**
 * Kind of a promocode: what it applies to and whether it gives a discount or a free item.
 */
enum class PromocodeType {
    ANALYSIS_DISCOUNT_STANDARD,
    ANALYSIS_DISCOUNT_PREMIUM,
    ANALYSIS_FREE_STANDARD,
    ANALYSIS_FREE_PREMIUM,
    PLAN_DISCOUNT_STANDARD,
    PLAN_DISCOUNT_PREMIUM,
    PLAN_FREE_STANDARD,
    PLAN_FREE_PREMIUM
}
