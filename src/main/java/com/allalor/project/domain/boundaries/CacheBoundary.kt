/*
 * Declares reads and writes of session, subscription and recent-result state, kept as get/set
 * pairs by topic. Several values have a write with no matching read here: the app version, back
 * URL, refresh token and currency.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import org.threeten.bp.OffsetDateTime

/**
 * Session and profile storage. Nullable reads can report that nothing is stored. Non-null reads,
 * such as readRecommendationsLeft, must return a value even when nothing was written.
 */
interface CacheBoundary {

    fun writeApkVersion(versionCode: Int)
    fun writeBackUrl(backUrl: String)
    /**
     * Free-form string storage; a read uses the same key the write stored under.
     */
    fun writeData(key: String, data: String)
    fun readData(key: String): String?
    fun writeRefreshToken(refreshToken: String)
    fun readUserName(): String?
    fun writeUserName(userName: String?)
    fun readUserPlan(): SubscriptionType?
    fun writeUserPlan(userPlan: SubscriptionType)
    fun readUserRole(): UserRole?
    fun writeUserRole(userRole: UserRole)
    fun readSubscriptionExpireDate(): OffsetDateTime?
    fun writeSubscriptionExpireDate(subscriptionExpireDate: OffsetDateTime)
    /**
     * Takes no date, so the implementation picks the stored moment; readRemindDate returns it.
     */
    fun writeRemindDate()
    fun readRemindDate(): OffsetDateTime?
    fun readRecentResultId(): Long?
    fun writeRecentResultId(recentResultId: Long)
    fun writeCurrency(cardCurrency: PaymentCurrency)
    /**
     * Accepts null, which lets a stored calc result be cleared.
     */
    fun writeRecentCalcResult(recentCalcResult: CalcResult?)
    fun readRecentCalcResult(): CalcResult?
    fun writeRecentRecommendationResultId(recentResultId: Long)
    fun readRecentRecommendationResultId(): Long?
    fun writeConditionProgressCounter(recentCount: Long)
    /**
     * A non-null read, like readRecentResultCondition and readRecommendationsLeft, so it needs a
     * fallback when unset.
     */
    fun readConditionProgressCounter(): Long
    fun writeRecentResultDate(recentResultId: OffsetDateTime)
    fun readRecentResultDate(): OffsetDateTime?
    fun writeRecentResultCondition(recentResultCondition: Boolean)
    fun readRecentResultCondition(): Boolean
    fun writeRecentRecommendationDate(recentRecommendationDate: OffsetDateTime)
    fun readRecentRecommendationDate(): OffsetDateTime?
    fun writeRecommendationsLeft(recommendationsLeft: Long)
    fun readRecommendationsLeft(): Long

}
