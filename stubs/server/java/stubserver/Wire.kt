// Stand-in for the app's backend (test side, never shipped): how values travel in the app's JSON
// (the codes of its enums, its date-time form), kept in one place.
package stubserver

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object Wire {

    fun time(time: OffsetDateTime?): String? = time?.withOffsetSameInstant(ZoneOffset.UTC)?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /** SubscriptionType / RemoteSubscriptionType codes. */
    object Plan {
        const val TRIAL = 0
        const val FREE = 1
        const val STANDARD = 2
        const val PREMIUM = 3
        const val PRO_FREE = 4
        const val PRO_1 = 5
        const val PRO_2 = 6
        val ALL = listOf(TRIAL, FREE, STANDARD, PREMIUM, PRO_FREE, PRO_1, PRO_2)
        val FREE_PLANS = setOf(FREE, PRO_FREE)
        val PROFESSIONAL = setOf(PRO_FREE, PRO_1, PRO_2)
        /** Plans whose results carry the full 12-organ set. */
        val PREMIUM_SET = setOf(PREMIUM, PRO_1, PRO_2)
    }

    /** UserRole codes. */
    object Role {
        const val ORDINARY = 2
        const val PROFESSIONAL = 3
    }

    /** SubscriptionDuration codes: months. */
    val DURATIONS = setOf(1, 12)

    /** PaymentCurrency codes. */
    val CURRENCIES = listOf("eur", "rub", "usd")

    /** Gender codes. */
    val GENDERS = setOf(1, 2)

    /** OrganState codes: the sign tells poor from excess, the magnitude the level. */
    object State {
        const val NORMAL = 0
    }

    /** PulseValidated. */
    const val VALID = "VALID"
    const val ERROR = "ERROR"

    /** Organ codes of the 12-organ (premium) set, in left-hand then right-hand order. */
    val PREMIUM_ORGANS = listOf(
        "heart", "small_intestine", "liver", "gallbladder", "left_kidney", "bladder",
        "lungs", "colon", "stomach", "pancreas_spleen", "capillary", "right_kidney"
    )

    /** Organ codes of the basic 6-organ set. */
    val BASIC_ORGANS = listOf("heart", "liver", "kidney", "lungs", "stomach", "capillary")

    /** The two yin-yang categories. */
    val YIN_YANG = listOf("body", "spirit")

    /** PurchaseType names, by the credit each buys; null buys measurements. */
    val PURCHASES = mapOf(
        null to Credit.TESTS, "RISKS" to Credit.PRECRITICAL, "DRUGS" to Credit.DRUGS,
        "HERBAL" to Credit.HERBS, "ACUPUNCTURE" to Credit.ACUPUNCTURE, "REMOTE" to Credit.REPORTS
    )

    /** PaymentType of a payment by the ActionType it was made for. */
    val PAYMENT_TYPES = mapOf(
        "NOTHING" to "REPLENISHMENT", "BUY_ANALYSIS" to "PURCHASE", "BUY_RISKS" to "RISK",
        "BUY_DRUGS" to "DRUGS", "BUY_HERBAL" to "HERBAL", "BUY_ACUPUNCTURE" to "ACUPUNCTURE",
        "BUY_REMOTE" to "REMOTE", "BUY_PLAN_STANDARD" to "RESUME", "BUY_PLAN_PREMOUM" to "RESUME",
        "BUY_PLAN_PRO_1" to "RESUME", "BUY_PLAN_PRO_2" to "RESUME"
    )

    val PROMOCODE_TYPES = setOf(
        "ANALYSIS_DISCOUNT_STANDARD", "ANALYSIS_DISCOUNT_PREMIUM", "ANALYSIS_FREE_STANDARD", "ANALYSIS_FREE_PREMIUM",
        "PLAN_DISCOUNT_STANDARD", "PLAN_DISCOUNT_PREMIUM", "PLAN_FREE_STANDARD", "PLAN_FREE_PREMIUM"
    )
}

/**
 * The countable things a user holds: their "left" key in the user's subscription, the key of the
 * count a plan includes, and the key of their price list in tariffs.
 */
enum class Credit(val left: String, val count: String?, val prices: String?) {
    TESTS("tests_left", "nbr_of_tests", "test_prices"),
    RECOMMENDATIONS("recos_left", null, null),
    PRECRITICAL("precritical_left", "nbr_of_precritical", "precritical_prices"),
    ACUPUNCTURE("acupureco_left", "nbr_of_acupureco", "acupureco_prices"),
    DRUGS("drugsreco_left", "nbr_of_drugsreco", "drugsreco_prices"),
    REPORTS("reportraw_left", "nbr_of_reportraw", "reportraw_prices"),
    HERBS("herbreco_left", "nbr_of_herbreco", "herbreco_prices")
}
