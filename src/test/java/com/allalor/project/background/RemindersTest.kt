/*
 * Runs the reminder chain from boot to posted notifications. A boot broadcast leaves exactly one
 * repeating alarm, firing it runs CheckNotificationWorker, and the worker posts notifications from
 * what the cache and preferences hold. Each test first stores a plan, the time of the last
 * reminder, a subscription end and the recommendation dates, then calls bootAndAlarm. It then
 * checks which notification ids were posted and which activity intents their content intents would
 * start. Every stored date is an offset from the same now, so the hour and day counts in the
 * assertions are relative to one instant.
 */
package com.allalor.project.background

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.content.edit
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.background.workers.CheckNotificationWorker
import com.allalor.project.data.repositories.CacheRepository
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.recommendations.views.DietActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import ru.nlpproject.omnio.R

/** J48 reminders: the boot broadcast arms the alarm, whose broadcast runs the notification check. */
class RemindersTest : BackgroundHost() {
    /**
     * The tests store the plan, the dates, the counters and the recommendation result id through
     * this repository before any alarm fires, and they read the remind date and the progress
     * counter back from it.
     */
    private val cache = CacheRepository(app)
    /**
     * One UTC instant, taken when the test instance is built. For example, a subscription end of
     * now plus 6 days 12 hours is six and a half days away in every assertion.
     */
    private val now = OffsetDateTime.now(ZoneOffset.UTC)
    /**
     * A getter, so each use asks the application for its NotificationManager again.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    /**
     * single() fails on zero or several alarms. The interval must equal
     * notification_delay_in_hours hours. Firing the alarm and waiting for the check worker comes
     * last, so a test must store its state before calling this.
     */
    private fun bootAndAlarm() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(app.resources.getInteger(R.integer.notification_delay_in_hours) * AlarmManager.INTERVAL_HOUR, alarm.intervalMs)
        alarms.fireAlarm(alarm)
        settleWork(CheckNotificationWorker::class.java)
    }

    /**
     * The non-null declaration fails the test at once if no notification was posted under the
     * type's value as its id. Otherwise this returns the intents its PendingIntent carries, oldest
     * first.
     */
    private fun opened(type: NotificationType): Array<Intent> {
        val notification: Notification = notifications.getNotification(type.value)
        return shadowOf(notification.contentIntent as PendingIntent).savedIntents
    }

    /**
     * Writes the last reminder time straight into the preferences as a local date-time string: now
     * minus the given hours, so 1 makes a reminder that fell due an hour ago.
     */
    private fun remindBefore(hours: Long) =
        prefs.edit { putString(CacheKey.NOTIFICATION_CONDITION_REMIND_DATE.name, now.minusHours(hours).toLocalDateTime().toString()) }

    /**
     * A STANDARD plan with a due reminder, a subscription ending in 6 days 12 hours and a
     * recommendation 7 days 12 hours old.
     */
    @Test
    fun aStandardPlanIsRemindedToMeasureOfItsEndAndOfItsRecommendations() {
        cache.writeUserPlan(SubscriptionType.STANDARD)
        remindBefore(1)
        cache.writeSubscriptionExpireDate(now.plusDays(6).plusHours(12))
        cache.writeRecentRecommendationDate(now.minusDays(7).minusHours(12))
        cache.writeRecentRecommendationResultId(42)

        bootAndAlarm()

        // Three ids: the condition pause, the subscription end and the recommendations.
        assertEquals(3, notifications.size())
        // last() is the intent that ends up in front, the measurement instructions.
        val measure = opened(NotificationType.CONDITION_PAUSE).last()
        assertEquals(MeasurementInstructionActivity::class.java.name, measure.component!!.className)
        assertTrue(measure.getBooleanExtra(ExtraKey.IS_FROM_NOTIFICATION.name, false))
        assertEquals(NotificationType.CONDITION_PAUSE, measure.getSerializableExtra(ExtraKey.NOTIFICATION_TYPE.name))
        // Posting the reminder pushes the stored remind date forward, to more than two days past
        // now.
        assertTrue("the next reminder is days ahead", cache.readRemindDate()!! > now.plusDays(2))

        // An end 6 days 12 hours away is expected to read as 7 days, so partial days count as
        // whole ones.
        val ending = notifications.getNotification(NotificationType.SUBSCRIPTION.value)
        assertEquals(app.getString(R.string.notification_full_subscription, app.resources.getQuantityString(R.plurals.notification_days, 7, 7L)),
            ending.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(SubscriptionPaymentsActivity::class.java.name, opened(NotificationType.SUBSCRIPTION).last().component!!.className)

        // Two intents, home first and the diet screen on top. The diet screen carries the result
        // id 42 stored above.
        val (home, diet) = opened(NotificationType.RECOMMENDATIONS)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(DietActivity::class.java.name, diet.component!!.className)
        assertEquals(42L, diet.getLongExtra(ExtraKey.RESULT_ID.name, -1))
    }

    /**
     * A PRO_1 plan gets nothing, even with a due reminder and a subscription ending in 12 hours.
     */
    @Test
    fun aProPlanGetsNone() {
        cache.writeUserPlan(SubscriptionType.PRO_1)
        remindBefore(1)
        cache.writeSubscriptionExpireDate(now.plusHours(12))
        bootAndAlarm()
        assertEquals(0, notifications.size())
    }

    /**
     * A PREMIUM plan whose latest result is two days old and marked true, with the progress
     * counter already at 6.
     */
    @Test
    fun aWorseningConditionIsRemindedInsteadOfThePauseAtMostSevenTimes() {
        cache.writeUserPlan(SubscriptionType.PREMIUM)
        remindBefore(1)
        cache.writeRecentResultCondition(true)
        cache.writeRecentResultDate(now.minusDays(2))
        cache.writeConditionProgressCounter(6)
        cache.writeSubscriptionExpireDate(now.plusHours(12))
        cache.writeRecentRecommendationDate(now.minusDays(14).minusHours(12))

        bootAndAlarm()
        // The progress notification replaces the pause, and the counter goes from 6 to 7.
        assertEquals(listOf(NotificationType.CONDITION_PROGRESS.value, NotificationType.SUBSCRIPTION.value),
            manager.activeNotifications.map { it.id }.sorted())
        assertEquals(7L, cache.readConditionProgressCounter())
        // A subscription ending in 12 hours reads as one day.
        val lastDay = app.resources.getQuantityString(R.plurals.notification_days, 1, 1L)
        assertTrue(notifications.getNotification(NotificationType.SUBSCRIPTION.value).extras
            .getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains(lastDay))

        // Clears what was posted and makes the reminder due again, then fires the same single
        // alarm once more.
        manager.cancelAll()
        remindBefore(1)
        shadowOf(app.getSystemService(AlarmManager::class.java)).let { it.fireAlarm(it.scheduledAlarms.single()) }
        settleWork(CheckNotificationWorker::class.java, 2)
        // With the counter at 7, the pause notification is posted again instead of the progress
        // one.
        assertEquals(listOf(NotificationType.CONDITION_PAUSE.value, NotificationType.SUBSCRIPTION.value),
            manager.activeNotifications.map { it.id }.sorted())
    }
}
