/*
 * Arms a recurring alarm after device boot and turns each alarm delivery into background work. The
 * boot branch registers a repeating RTC_WAKEUP alarm whose PendingIntent targets this same
 * receiver with the "alarm_timeout" action. Each delivery enqueues one-off CheckNotificationWorker
 * and CheckUpdatesWorker jobs. The alarm is armed only on the boot path.
 */
package com.allalor.project.background.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.allalor.project.background.workers.CheckNotificationWorker
import com.allalor.project.data.workers.CheckUpdatesWorker
import java.util.Calendar
import ru.nlpproject.omnio.R
import timber.log.Timber

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Handles two actions. The boot broadcast arms the repeating alarm. "alarm_timeout" is sent by
     * that alarm back to this same receiver and queues one notification check and one update check.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals("android.intent.action.BOOT_COMPLETED")) {

            // Set the alarm here.
            val alarmMgr =
                context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // This is an explicit intent to this class. The custom action routes each alarm
            // delivery into the second branch below.
            val notifyIntent = Intent(context, AlarmReceiver::class.java)
            notifyIntent.action = "alarm_timeout"
            // Android 12 (S) and later require a PendingIntent to declare its mutability, while
            // older versions accept 0. The fixed request code and intent match the same
            // PendingIntent each time, so re-arming replaces the alarm instead of adding a second
            // one.
            val pendingIntent: PendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_MUTABLE

                    )
                } else {
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        notifyIntent,
                        0

                    )
                }
            val notifyPeriod =
                context.resources.getInteger(R.integer.notification_delay_in_hours)

            Timber.d("Setting timer for $notifyPeriod hours ")

            val calendar = Calendar.getInstance()

            // The first trigger comes one period from now. For example, a value of 24 fires first
            // a day after boot.
            calendar.add(Calendar.HOUR_OF_DAY, notifyPeriod)

            // The hours are converted to milliseconds, so 24 gives 24 * 60 * 60 * 1000L =
            // 86,400,000. Because the alarm is inexact, the system may shift deliveries.
            alarmMgr.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                notifyPeriod * 60 * 60 * 1000L,
                pendingIntent
            )

        }

        if (intent.action.equals("alarm_timeout")) {
            Timber.tag("file").d("Alarm!!!")
            Timber.d("Worker created")
            // The input data is empty because CheckNotificationWorker reads its state from the
            // cache.
            val data = workDataOf()
            val notificationCheckRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<CheckNotificationWorker>()
                    .setInputData(data)
                    .build()
            WorkManager.getInstance(context).enqueue(notificationCheckRequest)
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<CheckUpdatesWorker>().build())
        }
    }
}
