package com.allalor.project.background

import android.app.NotificationManager
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.data.repositories.CacheRepository
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.Wire

/** J49: home announces recommendations when the profile it loads first has some. */
class NewRecommendationsTest : BackgroundHost() {

    @Test
    fun recommendationsGoingFromNoneToSomeAreAnnounced() {
        // Reads the same app storage that home writes the number of recommendations left into.
        val cache = CacheRepository(app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(HomeActivity::class.java, signInToHome("ann@example.com").javaClass)
        // Polls until the first load has stored a count of 0, so the notification check below
        // waits for that load to end.
        settle { cache.readRecommendationsLeft() == 0L }
        assertEquals("a free plan has none to announce", 0, notifications.size())

        server.store.setPlanForTest("ann@example.com", Wire.Plan.STANDARD)
        start(HomeActivity::class.java)
        // A positive count shows that the second home's profile has arrived before its
        // notification is examined.
        settle { cache.readRecommendationsLeft() > 0L }
        // The notification's id is the type's value. The shadowed PendingIntent keeps the intents
        // it would start, and the last of them is the activity a tap brings to the top.
        val opens = shadowOf(notifications.getNotification(NotificationType.RECOMMENDATIONS_NEW.value).contentIntent).savedIntents.last()
        assertEquals(MeasurementInstructionActivity::class.java.name, opens.component!!.className)
        assertEquals(NotificationType.RECOMMENDATIONS_NEW, opens.getSerializableExtra(ExtraKey.NOTIFICATION_TYPE.name))
        // The count is exactly one in total: the free-plan load posted nothing, and the later load
        // posted only this notification.
        assertEquals(1, notifications.size())
    }
}
