package com.allalor.project

import android.os.Looper
import android.provider.Settings
import android.view.View
import com.allalor.project.presentation.activities.home.views.HomeActivity
import org.robolectric.Shadows.shadowOf
import stubserver.Account
import java.time.Duration

/** What the tests of home and the screens its drawer opens share. */
abstract class HomeHost : JobHost() {

    /**
     * [name], signed in on this device: the device's ANDROID_ID (Robolectric's device has none) is
     * the one sign-in gives the stand-in.
     */
    fun user(name: String = "Anna Lee", email: String = "anna@example.com"): Account {
        signIn(email)
        return synchronized(server.store) {
            server.store.account(email)!!.also { account ->
                account.fullName = name
                Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, account.devices.single().deviceId)
            }
        }
    }

    /**
     * Home once its profile has come with the plan that its measurement button checks (the name
     * cached by an earlier home shows before that), with the drawer's [item] clicked when one is given.
     */
    fun home(item: Int? = null): HomeActivity = start(HomeActivity::class.java).also { home ->
        settle { home.subscription != null }
        item?.let { home.findViewById<View>(it).performClick() }
    }

    /** Lets the screen draw a frame, so lists set up after it appeared lay their rows out. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
