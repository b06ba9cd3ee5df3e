/*
 * Keeps small pieces of app state in the app's default SharedPreferences file, under keys taken
 * from CacheKey constant names or under keys the caller passes in. Each read opens the file again
 * and falls back to a fixed default when a key is missing: an empty string, a null id, a default
 * enum constant, or a null date when the text does not parse. Each write goes through an editor
 * and apply(), which updates the in-memory copy at once and saves to disk in the background, so a
 * read right after a write already sees the new value. Dates are stored as local date-time text
 * with no offset, and reads attach UTC to them.
 */
package com.allalor.project.data.repositories

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Holds nothing but the Context, so every call reflects what the preferences file holds at that
 * moment, including values written by other code that uses the same default file.
 */
class CacheRepository(val context: Context) : CacheBoundary {

    /**
     * A missing key and a stored empty string both come back as "", so callers cannot tell them
     * apart; a key holding a non-string value makes getString throw ClassCastException.
     */
    override fun readData(key: String): String =
        context
            .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getString(key, "") ?: ""

    /**
     * The getLong default of -1 stands for "absent", so a real id of -1 written by
     * writeRecentResultId also reads back as null.
     */
    override fun readRecentResultId(): Long? {
        val value = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getLong(CacheKey.RECENT_RESULT_ID.name, -1)
        Timber.tag("file").e("Read Recent ResultId: $value")
        // -1 marks a missing id
        if (value == -1L) return null
        return value
    }

    /**
     * A missing key gives "", which Gson turns into null instead of throwing;
     * writeRecentCalcResult(null) stores the JSON text "null", which also reads back as null.
     */
    override fun readRecentCalcResult(): CalcResult? =
        Gson().fromJson<CalcResult>(
            (context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString(CacheKey.RECENT_RESULT.name, "")) ?: "",
            CalcResult::class.java
        )

    override fun readUserName(): String =
        context
            .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getString(CacheKey.USER_NAME.name, "") ?: ""

    /**
     * Roles are stored as the text of role.value by writeUserRole and matched back by comparing
     * that text. Any text that matches no constant's value, including the "" of a missing key,
     * becomes ORDINARY.
     */
    override fun readUserRole(): UserRole =
        context
            .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getString(CacheKey.USER_ROLE.name, "")
            ?.run { UserRole.values().find { it.value.toString() == this } ?: UserRole.ORDINARY }
            ?: UserRole.ORDINARY

    /**
     * Plans are stored by enum constant name, so renaming a SubscriptionType constant makes plans
     * already stored under the old name read back as FREE, as does a missing key.
     */
    override fun readUserPlan(): SubscriptionType {
        val key = CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN
        val name = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getString(key.name, "") ?: ""
        Timber.tag("file").d("Read ${key.name}: $name")
        return SubscriptionType.values().find { it.name == name } ?: SubscriptionType.FREE
    }

    /**
     * The stored text is a LocalDateTime string written without an offset, and UTC is attached on
     * read. An empty string from a missing key, or any text that does not parse, throws inside the
     * try; the exception is dropped and null is returned.
     */
    override fun readSubscriptionExpireDate(): OffsetDateTime? {
        val key = CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE
        val value =
            context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString(CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE.name, "") ?: ""
        Timber.tag("file").d("Read ${key.name}: $value")
        var result: OffsetDateTime? = null
        try {
            result = OffsetDateTime.of(LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME), ZoneOffset.UTC)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Same parse-or-null rule as readSubscriptionExpireDate; null means no recent result date has
     * been written, or the stored text is not a valid ISO date-time.
     */
    override fun readRecentResultDate(): OffsetDateTime? {
        val key = CacheKey.NOTIFICATION_RECENT_RESULT_DATE
        val value =
            context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString(CacheKey.NOTIFICATION_RECENT_RESULT_DATE.name, "") ?: ""
        Timber.tag("file").d("Read ${key.name}: $value")
        var result: OffsetDateTime? = null
        try {
            result = OffsetDateTime.of(LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME), ZoneOffset.UTC)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Falls back to false when nothing has been written.
     */
    override fun readRecentResultCondition(): Boolean {
        val key = CacheKey.NOTIFICATION_RECENT_RESULT_CONDITION
        val value = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getBoolean(key.name, false)
        Timber.tag("file").d("Read ${key.name}: $value")
        return value
    }

    /**
     * Falls back to 1, not 0, when the key has never been written, so a fresh install reads as
     * having one recommendation left.
     */
    override fun readRecommendationsLeft(): Long {
        val key = CacheKey.NOTIFICATION_RECOMMENDATIONS_LEFT
        val value = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getLong(key.name, 1)
        Timber.tag("file").d("Read ${key.name}: $value")
        return value
    }

    /**
     * Same parse-or-null rule as the other date reads, applied to the recent recommendation date
     * key.
     */
    override fun readRecentRecommendationDate(): OffsetDateTime? {
        val key = CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_DATE
        val value =
            context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString(CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_DATE.name, "") ?: ""
        Timber.tag("file").d("Read ${key.name}: $value")
        var result: OffsetDateTime? = null
        try {
            result = OffsetDateTime.of(LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME), ZoneOffset.UTC)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Reads the date stored by writeRemindDate; because that write also works in UTC, the value
     * comes back unchanged. If nothing has been stored, or the text does not parse, the result is
     * null.
     */
    override fun readRemindDate(): OffsetDateTime? {
        val key = CacheKey.NOTIFICATION_CONDITION_REMIND_DATE
        val value =
            context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getString(key.name, "") ?: ""
        Timber.tag("file").d("Read ${key.name}: $value")
        var result: OffsetDateTime? = null
        try {
            result = OffsetDateTime.of(LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME), ZoneOffset.UTC)
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Uses -1 as the "absent" marker, just like readRecentResultId, so a stored -1 also reads as
     * null.
     */
    override fun readRecentRecommendationResultId(): Long? {
        val key = CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_RESULT_ID
        val value =
            context
                .getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .getLong(CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_RESULT_ID.name, -1)
        Timber.tag("file").e("Read ${key.name}: $value")
        if (value == -1L) return null
        return value
    }

    /**
     * Falls back to 0 when the counter has never been written.
     */
    override fun readConditionProgressCounter(): Long {
        val key = CacheKey.NOTIFICATION_CONDITION_PROGRESS_COUNT
        val value = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .getLong(key.name, 0)
        Timber.tag("file").d("Read ${key.name}: $value")
        return value
    }

    /**
     * Paired with readData: any string key can be used here, so a key that equals a CacheKey name
     * overwrites the value that the typed methods read.
     */
    override fun writeData(key: String, value: String) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(key, value)
        sharedPref.apply()
    }

    /**
     * Stored as a plain string under the BACK_URL name; no typed read exists in this class, so
     * readData(CacheKey.BACK_URL.name) is how it comes back.
     */
    override fun writeBackUrl(backUrl: String) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.BACK_URL.name, backUrl)
        sharedPref.apply()
    }

    /**
     * Like writeBackUrl, this value can be read back only through readData with the REFRESH_TOKEN
     * key name.
     */
    override fun writeRefreshToken(refreshToken: String) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.REFRESH_TOKEN.name, refreshToken)
        sharedPref.apply()
    }

    /**
     * The Int is stored as text, so readData(CacheKey.APK_VERSION.name) returns for example "42",
     * and the caller must parse it back to a number.
     */
    override fun writeApkVersion(version: Int) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.APK_VERSION.name, version.toString())
        sharedPref.apply()
    }

    /**
     * Any Long is accepted, but -1 later reads back as null through readRecentResultId.
     */
    override fun writeRecentResultId(resultId: Long) {
        Timber.tag("file").e("Write Recent ResultId: $resultId")
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putLong(CacheKey.RECENT_RESULT_ID.name, resultId)
        sharedPref.apply()
    }

    /**
     * Serialises the whole object to JSON text; a null argument stores "null" instead of removing
     * the key.
     */
    override fun writeRecentCalcResult(result: CalcResult?) {
        val data = Gson().toJson(result)
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.RECENT_RESULT.name, data)
        sharedPref.apply()
    }

    /**
     * Only currency.value is stored, and this class has no typed read for it.
     */
    override fun writeCurrency(currency: PaymentCurrency) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.CURRENCY.name, currency.value)
        sharedPref.apply()
    }

    /**
     * Passing null to putString removes the key, so readUserName then returns "".
     */
    override fun writeUserName(userName: String?) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.USER_NAME.name, userName)
        sharedPref.apply()
    }

    /**
     * Stores the text of role.value, the same form readUserRole compares against.
     */
    override fun writeUserRole(role: UserRole) {
        val sharedPref =
            context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
                .edit()
        sharedPref.putString(CacheKey.USER_ROLE.name, role.value.toString())
        sharedPref.apply()
    }

    /**
     * Stores value.name, the form readUserPlan matches on.
     */
    override fun writeUserPlan(value: SubscriptionType) {
        val key = CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putString(key.name, value.name)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $value")
    }

    /**
     * toLocalDateTime keeps the wall-clock time and drops the offset. For example, 10:00+02:00 is
     * stored as 10:00 and read back by readSubscriptionExpireDate as 10:00Z.
     */
    override fun writeSubscriptionExpireDate(value: OffsetDateTime) {
        val key = CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE
        val date = value.toLocalDateTime().toString()
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putString(CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE.name, date)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $date")
    }

    /**
     * Same storage form as writeSubscriptionExpireDate: local date-time text with the offset
     * dropped.
     */
    override fun writeRecentResultDate(value: OffsetDateTime) {
        val key = CacheKey.NOTIFICATION_RECENT_RESULT_DATE
        val date = value.toLocalDateTime().toString()
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putString(key.name, date)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $date")
    }

    /**
     * Written as a boolean, so it must be read with getBoolean; reading it through readData would
     * make getString throw.
     */
    override fun writeRecentResultCondition(value: Boolean) {
        val key = CacheKey.NOTIFICATION_RECENT_RESULT_CONDITION
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putBoolean(key.name, value)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $value")
    }

    /**
     * Overwrites whatever count is there. Counting down is left to the caller, which reads the
     * value first with readRecommendationsLeft.
     */
    override fun writeRecommendationsLeft(value: Long) {
        val key = CacheKey.NOTIFICATION_RECOMMENDATIONS_LEFT
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putLong(key.name, value)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $value")
    }

    /**
     * Stored without an offset, like the other date writes, and read back as UTC by
     * readRecentRecommendationDate.
     */
    override fun writeRecentRecommendationDate(value: OffsetDateTime) {
        val date = value.toLocalDateTime().toString()
        val key = CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_DATE
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putString(key.name, date)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $date")
    }

    /**
     * The log line runs before the write, so it appears even if the value is later replaced by
     * another call.
     */
    override fun writeRecentRecommendationResultId(resultId: Long) {
        val key = CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_RESULT_ID
        Timber.tag("file").e("Write ${key.name}: $resultId")
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putLong(key.name, resultId)
            .apply()
    }

    /**
     * Takes no argument and always stores the current UTC time plus three days. For example, a
     * call at 2 UTC on some day stores 2:00 three days later, and readRemindDate returns that
     * moment in UTC.
     */
    override fun writeRemindDate() {
        val date = OffsetDateTime.now(ZoneOffset.UTC).plusDays(3).toLocalDateTime().toString()
        val key = CacheKey.NOTIFICATION_CONDITION_REMIND_DATE
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putString(key.name, date)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $date")
    }

    /**
     * Any Long is stored as given; readConditionProgressCounter returns 0 only while nothing has
     * been written.
     */
    override fun writeConditionProgressCounter(value: Long) {
        val key = CacheKey.NOTIFICATION_CONDITION_PROGRESS_COUNT
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
            .edit()
            .putLong(key.name, value)
            .apply()
        Timber.tag("file").d("Write ${key.name}: $value")
    }
}
