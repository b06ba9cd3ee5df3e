/*
 * Builds and posts one notification for a NotificationType, using the context and the optional
 * extraParam captured at construction. show() first makes sure the channel exists on API 26+. A
 * single when then picks the four texts and a PendingIntent for the type, and the builder attaches
 * that same intent to both the tap and the only action button. The type's value is both the
 * PendingIntent request code and the notification id, so showing a type again replaces its earlier
 * notification and, through FLAG_UPDATE_CURRENT, its intent extras. extraParam is required for
 * SUBSCRIPTION and optional for RECOMMENDATIONS.
 */
package com.allalor.project.background.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.recommendations.views.DietActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import ru.nlpproject.omnio.R
import timber.log.Timber

class NotificationSimple(
    val context: Context,
    val notificationType: NotificationType,
    val extraParam: Long?,
) {
    /**
     * The same id is used to create the channel and to build the notification, so both refer to
     * one channel.
     */
    val channelId = context.getString(R.string.default_notification_channel_id)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    /**
     * From Android 12 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
     * only there. FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and refreshes its
     * extras.
     */
    val pendingFlags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * addNextIntentWithParentStack puts the activity's declared parent chain under it, so Back
     * leads to those parents. The request code is the passed type's value, so CONDITION_PAUSE (1),
     * CONDITION_PROGRESS (2) and RECOMMENDATIONS_NEW (5) keep separate PendingIntents. The enum is
     * passed as a Serializable extra.
     */
    fun createMeasureIntent(type: NotificationType): PendingIntent {
        Timber.e("Create Measure Intent with type $type")
        return TaskStackBuilder
            .create(context)
            .addNextIntentWithParentStack(
                Intent(context, MeasurementInstructionActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                    .apply { putExtra(ExtraKey.IS_FROM_NOTIFICATION.name, true) }
                    .apply { putExtra(ExtraKey.NOTIFICATION_TYPE.name, type) },
            )
            .getPendingIntent(type.value, pendingFlags)
    }

    /**
     * The extras always carry SUBSCRIPTION, but the request code comes from this instance's
     * notificationType. For example, TEST_DEBUG uses request code 0 and SUBSCRIPTION uses 3.
     */
    fun createSubscriptionIntent(): PendingIntent {
        return TaskStackBuilder
            .create(context)
            .addNextIntentWithParentStack(
                Intent(context, SubscriptionPaymentsActivity::class.java)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                    .apply { putExtra(ExtraKey.IS_FROM_NOTIFICATION.name, true) }
                    .apply { putExtra(ExtraKey.NOTIFICATION_TYPE.name, NotificationType.SUBSCRIPTION) },
            )
            .getPendingIntent(notificationType.value, pendingFlags)
    }

    fun show() {
        Timber.tag("file").e("Show notification with type $notificationType")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Calling createNotificationChannel with an existing id
        // keeps that channel's importance and sound. From API 26 the channel's null sound takes
        // over from the builder's setSound, which only matters on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        // Every branch of the when below assigns all four of these values, so the empty defaults
        // are never shown.
        var title = ""
        var shortText = ""
        var fullText = ""
        var buttonText = ""
        // The when covers every enum constant with no else branch. A new NotificationType constant
        // therefore needs its own branch here, or the code will not compile.
        val pendingIntent: PendingIntent? = when (notificationType) {
            NotificationType.TEST_DEBUG -> {
                title = "Тестовое оповещение"
                shortText = context.resources.getString(R.string.notification_short_recommendations_new)
                fullText = context.resources.getString(R.string.notification_full_recommendations_new)
                buttonText = "Нажми меня"
                createSubscriptionIntent()
            }
            NotificationType.CONDITION_PAUSE -> {
                title = context.resources.getString(R.string.notification_title_condition)
                shortText = context.resources.getString(R.string.notification_short_condition_pause)
                fullText = context.resources.getString(R.string.notification_full_condition_pause)
                buttonText = context.resources.getString(R.string.notification_btn_start)
                createMeasureIntent(NotificationType.CONDITION_PAUSE)
            }
            NotificationType.CONDITION_PROGRESS -> {
                title = context.resources.getString(R.string.notification_title_condition)
                shortText = context.resources.getString(R.string.notification_short_condition_progress)
                fullText = context.resources.getString(R.string.notification_full_condition_progress)
                buttonText = context.resources.getString(R.string.notification_btn_start)
                createMeasureIntent(NotificationType.CONDITION_PROGRESS)
            }
            NotificationType.SUBSCRIPTION -> {
                // extraParam!! throws if no day count was supplied. The count picks the plural
                // form and is also the format argument. For example, 3 selects the form for 3 and
                // inserts 3. toInt() truncates values outside the Int range.
                val days = context.resources.getQuantityString(R.plurals.notification_days, extraParam!!.toInt(), extraParam)
                title = context.resources.getString(R.string.notification_title_subscription)
                shortText = context.resources.getString(R.string.notification_short_subscription)
                fullText = context.resources.getString(R.string.notification_full_subscription, days)
                buttonText = context.resources.getString(R.string.notification_btn_more)
                createSubscriptionIntent()
            }
            // Two explicit addNextIntent calls give the fixed stack Home then Diet. Unlike the
            // parent-stack helpers, Back from Diet always returns to Home.
            NotificationType.RECOMMENDATIONS -> {
                title = context.resources.getString(R.string.notification_title_recommendations)
                shortText = context.resources.getString(R.string.notification_short_recommendations)
                fullText = context.resources.getString(R.string.notification_full_recommendations)
                buttonText = context.resources.getString(R.string.notification_btn_view)
                // With no result id, DietActivity receives 0.
                val resultId = extraParam ?: 0L
                // Diet screen is opened on top of the home screen
                TaskStackBuilder
                    .create(context)
                    .addNextIntent(
                        Intent(context, HomeActivity::class.java)
                            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) },
                    )
                    .addNextIntent(
                        Intent(context, DietActivity::class.java)
                            .apply { putExtra(ExtraKey.IS_FROM_NOTIFICATION.name, true) }
                            .apply { putExtra(ExtraKey.NOTIFICATION_TYPE.name, NotificationType.RECOMMENDATIONS) }
                            .apply { putExtra(ExtraKey.RESULT_ID.name, resultId) },
                    )
                    .getPendingIntent(notificationType.value, pendingFlags)
            }
            NotificationType.RECOMMENDATIONS_NEW -> {
                title = context.resources.getString(R.string.notification_title_recommendations)
                shortText = context.resources.getString(R.string.notification_short_recommendations_new)
                fullText = context.resources.getString(R.string.notification_full_recommendations_new)
                buttonText = context.resources.getString(R.string.notification_btn_start)
                createMeasureIntent(NotificationType.RECOMMENDATIONS_NEW)
            }
        }

        // setAutoCancel dismisses the notification when its body is tapped, and the action button
        // fires the same PendingIntent.
        val mBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(shortText)
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(fullText))
            .setContentIntent(pendingIntent)
            .addAction(R.drawable.ic_chevron_right, buttonText, pendingIntent)

        // Using the type value as the id means that CONDITION_PAUSE (id 1) replaces an earlier
        // CONDITION_PAUSE notification but leaves a CONDITION_PROGRESS one (id 2) in place.
        notificationManager.notify(notificationType.value, mBuilder.build())
    }

}
