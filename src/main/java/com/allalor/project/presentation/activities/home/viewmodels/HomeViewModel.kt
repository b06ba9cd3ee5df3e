/*
 * Loads the user profile for the home screen, syncs the user's subscription into the cache, and
 * writes tracking and measurement-source settings. getUserProfile starts the interactor with
 * callbacks. On success, onGetUserProfile publishes the user as a one-time event. It then copies
 * the plan, expiry date and recommendation count to CacheBoundary, and raises a notification when
 * the count goes from zero to positive. trackWatchAdded and writeSensorType do not depend on the
 * profile load.
 */
package com.allalor.project.presentation.activities.home.viewmodels

import android.app.Application
import android.content.res.Configuration

import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager

import com.allalor.project.background.entities.NotificationType
import com.allalor.project.background.notifications.NotificationSimple
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.method.TakingMethod
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetUserInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.Locale

class HomeViewModel(
    val getUserInteractor: GetUserInteractor,
    val cacheBoundary: CacheBoundary,
    val app: Application
) : BaseViewModel(app) {

    override val interactors = listOf(getUserInteractor)

    /**
     * Kept private and mutable; the UI only observes the read-only getUserLiveData, with each user
     * wrapped in EventArgs.
     */
    private val _getUserLiveData = PendingLiveData<EventArgs<User>>()
    val getUserLiveData: LiveData<EventArgs<User>> = _getUserLiveData

    fun getUserProfile() {
        getUserInteractor.invoke(Unit, ::onSubscribe, ::onFinally, ::onGetUserProfile, ::onError)
        interactor = getUserInteractor
    }

    private fun onGetUserProfile(user: User) {
        _getUserLiveData.value = EventArgs(user)
        // Read before the write at the end of the block, so the check below compares the
        // previously cached count with the new one.
        val recommendationsLeft = cacheBoundary.readRecommendationsLeft()
        // With no subscription, only the event is posted, and the cache keeps its old plan, expiry
        // date and count.
        user.subscription?.let {
            cacheBoundary.writeUserPlan(it.subscriptionType)
            cacheBoundary.writeSubscriptionExpireDate(it.endDateTime)
            // Example: a cached 0 and a server value of 3 show the notification; a cached 2 with a
            // server 5, or a cached 0 with a server 0, do not.
            if (recommendationsLeft == 0L && it.recommendationsLeft > 0L) {
                var localeContext = app.applicationContext
                // A stored locale preference gives the notification its own configuration context,
                // so its text follows that language instead of the system one. When the preference
                // is missing or empty, the application context is used.
                val lang = PreferenceManager.getDefaultSharedPreferences(app.applicationContext).getString("pref_locale", null)?.takeIf { it.isNotEmpty() }
                lang?.let{
                    val locale = Locale(lang)
                    val conf = Configuration(app.applicationContext.resources.configuration).also {conf ->
                        conf.setLocale(locale)
                    }
                    localeContext = app.applicationContext.createConfigurationContext(conf)
                }
                NotificationSimple(localeContext, NotificationType.RECOMMENDATIONS_NEW, null).show()
            }
            cacheBoundary.writeRecommendationsLeft(it.recommendationsLeft)
        }
    }

    /**
     * Reports the watch as the measuring method, as the home screen does for the stored source.
     */
    fun trackWatchAdded() {
        val method = TakingMethod.WATCH.name
        // While Metrics is disabled nothing is recorded, not even Metrics.method.
        if (Metrics.enable) {
            Metrics.method = method
            Firebase.analytics.setUserProperty("method", method)
            Amplitude.getInstance().identify(Identify().set("method", method))
        }
    }

    /**
     * Stores the measurement source under the SOURCE preference that settings and measurement read.
     */
    fun writeSensorType(value: String) {
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(app.applicationContext).edit()
            .putString(PrefKey.SOURCE.value, value).apply()
    }
}
