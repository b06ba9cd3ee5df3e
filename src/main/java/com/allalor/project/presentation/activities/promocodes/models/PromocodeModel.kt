/*
 * Display model for one promocode that holds mapped values and derives, from type and status, the
 * string, drawable and color resource ids and formatted dates that layouts bind to. Every derived
 * property is a getter, so it is recomputed on each read and nothing is cached.
 */
package com.allalor.project.presentation.activities.promocodes.models

import androidx.databinding.BaseObservable
import com.allalor.project.domain.entities.enums.PromocodeType
import com.allalor.project.presentation.activities.promocodes.entities.PromocodeStatus
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R
import java.io.Serializable

class PromocodeModel(
    val code: String,
    val type: PromocodeType,
    val status: PromocodeStatus,
    val dateTime: OffsetDateTime,
    val value: Int,
    val expiredDateTime: OffsetDateTime
) : BaseObservable(), Serializable {

    /**
     * Drops dateTime's own offset, treats the wall-clock time as UTC, then converts to the device
     * zone; e.g. 23:30 at +03:00 is read as 23:30 UTC and shows as the next day on a +03:00
     * device.
     */
    val dateString: String
        get() = dateTime
            .toLocalDateTime()
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * Same UTC reinterpretation as dateString, applied to the expiry moment.
     */
    val expiredDateString: String
        get() = expiredDateTime
            .toLocalDateTime()
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /**
     * With no else branch this when must cover every PromocodeType, so a new type will not compile
     * until it is mapped here.
     */
    val name: Int
        get() = when (type) {
            PromocodeType.ANALYSIS_DISCOUNT_PREMIUM,
            PromocodeType.ANALYSIS_DISCOUNT_STANDARD -> R.string.subscriptions_promo_analysis_discount
            PromocodeType.PLAN_DISCOUNT_PREMIUM,
            PromocodeType.PLAN_DISCOUNT_STANDARD -> R.string.subscriptions_promo_plan_discount
            PromocodeType.ANALYSIS_FREE_PREMIUM,
            PromocodeType.ANALYSIS_FREE_STANDARD -> R.string.subscriptions_promo_analysis_free
            PromocodeType.PLAN_FREE_PREMIUM,
            PromocodeType.PLAN_FREE_STANDARD -> R.string.subscriptions_promo_plan_free
        }

    /**
     * The four free types yield 0, which is not a valid resource id, so callers must check before
     * resolving it.
     */
    val fullName: Int
        get() = when (type) {
            PromocodeType.PLAN_DISCOUNT_STANDARD -> R.string.subscriptions_promo_type_1
            PromocodeType.PLAN_DISCOUNT_PREMIUM -> R.string.subscriptions_promo_type_2
            PromocodeType.ANALYSIS_DISCOUNT_STANDARD -> R.string.subscriptions_promo_type_3
            PromocodeType.ANALYSIS_DISCOUNT_PREMIUM -> R.string.subscriptions_promo_type_4
            else -> 0
        }

    /**
     * Expired codes get the red icon, while used and active ones both get the tea icon, matching
     * textColor.
     */
    val icon: Int
        get() = if (status == PromocodeStatus.EXPIRED) R.drawable.ic_promo_red
        else R.drawable.ic_promo_tea

    /**
     * Only the two DISCOUNT_PREMIUM types give premium; FREE_PREMIUM types fall through to
     * standard.
     */
    val plan: Int
        get() = when (type) {
            PromocodeType.ANALYSIS_DISCOUNT_PREMIUM,
            PromocodeType.PLAN_DISCOUNT_PREMIUM -> R.string.premium
            else -> R.string.standard
        }

    val statusString: Int
        get() = when (status) {
            PromocodeStatus.USED -> R.string.subscriptions_promo_status_used
            PromocodeStatus.EXPIRED -> R.string.subscriptions_promo_status_expired
            PromocodeStatus.ACTIVE -> R.string.subscriptions_promo_status_active
        }

    val textColor: Int
        get() = if (status == PromocodeStatus.EXPIRED) R.color.colorLightRed else R.color.colorTea

    val usage: Int
        get() = when (type) {
            PromocodeType.ANALYSIS_DISCOUNT_PREMIUM,
            PromocodeType.ANALYSIS_DISCOUNT_STANDARD -> R.string.subscriptions_analysis
            else -> R.string.subscription
        }

}
