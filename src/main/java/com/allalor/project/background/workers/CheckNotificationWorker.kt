/*
 * Runs as a background job that decides which local notifications to show, using state read from
 * and written to an injected cache. It first builds a context in the user's chosen locale, then
 * returns early for PRO plans. Otherwise it checks four rules in turn: a reminder date, a
 * condition-progress streak, the subscription expiry, and the time since the last recommendation.
 * Some checks write the cache back, so each run advances that state. Every return path reports
 * success.
 */
package com.allalor.project.background.workers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.background.notifications.NotificationSimple
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.enums.SubscriptionType
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

class CheckNotificationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var cacheBoundary: CacheBoundary

    @SuppressLint("CheckResult")
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        var context = applicationContext

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val lang = prefs.getString("pref_locale", "")

        // When a locale is stored, notification text resolves in that language. Otherwise the
        // plain application context is used.
        if (!lang.isNullOrEmpty()) {
            val locale = Locale(lang)
            val config: Configuration =
                Configuration(applicationContext.resources.configuration)
            config.setLocale(locale)
            context = applicationContext.createConfigurationContext(config)
        }

        val userPlan = cacheBoundary.readUserPlan()

        when (userPlan) {
            // Users on these plans get no notifications at all.
            SubscriptionType.PRO_FREE, SubscriptionType.PRO_1, SubscriptionType.PRO_2 -> {
                return@withContext Result.success()
            }
            else -> {}
        }

        val currentDate: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)
        // With no stored date it falls back to now, so the comparison below is false and the first
        // run does not fire.
        val currentRemindDate = cacheBoundary.readRemindDate() ?: currentDate
        var notificationTrigger1 = false

        Timber.tag("file").d("Current date (UTC) $currentDate")

        // The remind date is rewritten whenever it has passed, even when the progress notification
        // wins below.
        if (currentDate > currentRemindDate) {
            cacheBoundary.writeRemindDate()
            notificationTrigger1 = true
        }

        Timber.tag("file").e("Notification 1: $currentDate $currentRemindDate")

        val isConditionInProgress = cacheBoundary.readRecentResultCondition()
        val conditionProgressCounterValue = cacheBoundary.readConditionProgressCounter()
        val recentResultDate = cacheBoundary.readRecentResultDate() ?: currentDate

        Timber.tag("file").e("Notification 2: $isConditionInProgress $conditionProgressCounterValue")

        // This fires when the condition is still in progress, more than a day after the last
        // result, and fewer than 7 notifications have been counted. The counter climbs from 0 to
        // 7, so it allows at most seven firings; a stored 6 becomes 7 and then stops.
        val isNotificationTrigger2 =
            isConditionInProgress
                    && currentDate > recentResultDate.plusDays(1L)
                    && conditionProgressCounterValue < 7L

        if (isNotificationTrigger2) {
            cacheBoundary.writeConditionProgressCounter(conditionProgressCounterValue + 1L)
        }

        // At most one of these two notifications is shown per run, and progress takes precedence
        // over the pause reminder.
        if (isNotificationTrigger2) {
            // Show notification about prolonged condition
            NotificationSimple(context, NotificationType.CONDITION_PROGRESS, null).show()
        } else if (notificationTrigger1) {
            // Show simple notification
            NotificationSimple(context, NotificationType.CONDITION_PAUSE, null).show()
        }

        val subscribeExpireDate = cacheBoundary.readSubscriptionExpireDate()

        Timber.tag("file").e("Notification 3: $currentDate $subscribeExpireDate")

        if(subscribeExpireDate != null) {
            if(userPlan == SubscriptionType.STANDARD ||
                userPlan == SubscriptionType.PREMIUM) {
                // This is an open window from 7 to 6 days before expiry. For example, an expiry on
                // day 10 at noon gives a window from day 3 noon to day 4 noon.
                if (subscribeExpireDate.minusDays(7L) < currentDate &&
                    subscribeExpireDate.minusDays(6L) > currentDate
                ) {
                    Timber.d("Notification subscribe ends in 7 days show!")
                    // Show simple notification
                    NotificationSimple(context, NotificationType.SUBSCRIPTION, 7L).show()
                }

                // This final window covers the last 24 hours before expiry. Past expiry, neither
                // branch fires.
                if (subscribeExpireDate.minusDays(1L) < currentDate &&
                    subscribeExpireDate > currentDate
                ) {
                    Timber.d("Notification subscribe ends in 1 day show!")
                    // Show simple notification
                    NotificationSimple(context, NotificationType.SUBSCRIPTION, 1L).show()
                }
            }

        }

        val lastRecommendationDate = cacheBoundary.readRecentRecommendationDate()
        val recentRecommendationId = cacheBoundary.readRecentRecommendationResultId()

        Timber.tag("file").e("Notification 4: $userPlan $lastRecommendationDate")

        var notificationTrigger4 = false

        if (lastRecommendationDate != null) {
            if(userPlan == SubscriptionType.STANDARD) {
                // STANDARD uses three disjoint one-day windows, at days 7–8, 14–15 and 21–22 after
                // the last recommendation, so at most one of them matches in a run.
                if (lastRecommendationDate.plusDays(7L) < currentDate &&
                    currentDate < lastRecommendationDate.plusDays(8L)
                ) {
                    notificationTrigger4 = true
                    Timber.tag("file").e("7 days notification")
                }

                if (lastRecommendationDate.plusDays(14L) < currentDate &&
                    currentDate < lastRecommendationDate.plusDays(15L)
                ) {
                    notificationTrigger4 = true
                    Timber.tag("file").e("14 days notification")
                }

                if (lastRecommendationDate.plusDays(21L) < currentDate &&
                    currentDate < lastRecommendationDate.plusDays(22L)
                ) {
                    notificationTrigger4 = true

                    Timber.tag("file").e("21 day notification")
                }
            } else if (userPlan == SubscriptionType.PREMIUM){
                if (lastRecommendationDate.plusDays(7L) < currentDate &&
                    currentDate < lastRecommendationDate.plusDays(8L)
                ) {
                    notificationTrigger4 = true
                    Timber.tag("file").e("PREMIUM 7 days notification")
                }
            }

            if (notificationTrigger4) {
                // The stored recommendation result id is passed as the third argument, where the
                // subscription notifications pass a day count.
                NotificationSimple(
                    context,
                    NotificationType.RECOMMENDATIONS,
                    recentRecommendationId
                ).show()
            }
        }

        return@withContext Result.success()
    }
}
