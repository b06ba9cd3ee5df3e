/*
 * Base activity that keeps the screen in line with the saved "pref_locale" preference. onCreate
 * records the preference in language. Each onResume reads it again and restarts the activity with
 * its own intent if the value has changed or if the resources report a different language. It also
 * places a ConnectionErrorFragment in a container for connection or server errors, and leaves
 * retry and error callbacks to subclasses.
 */
package com.allalor.project.presentation.activities.base

import android.os.Build
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.allalor.project.core.support.extensions.replaceFragment
import com.allalor.project.core.support.helpers.TextResizeHelper
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale
import timber.log.Timber

abstract class DaggerInternetActivity : DaggerAppCompatActivity() {

    /**
     * Snapshot of "pref_locale" taken in onCreate. It stays null until onCreate runs, and onResume
     * skips all locale checks while it is null.
     */
    var language: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        TextResizeHelper.adjustFontScale(this)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        language = sharedPref.getString("pref_locale", "")
        Timber.d("DIA OnCreate: " + language)

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val curLanguage = sharedPref.getString("pref_locale", "")
        // From API 24 on, the first entry of the configuration's locale list is used; older
        // versions read the single locale field.
        val appLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales.get(0)
        else
            resources.configuration.locale
        val langLocale = appLocale?.language

        if (language != null) {
            when {
                // If the preference changed after onCreate, for example from "en" to "fr", the
                // activity finishes and starts again so that the next onCreate records "fr".
                curLanguage != language -> {
                    finish()
                    startActivity(intent)
                }
                (langLocale != null) && !language.isNullOrEmpty() && (langLocale != language) -> {
                    Timber.d("DIA Wrong locale: $langLocale")
                    val locale = Locale(language!!)
                    Locale.setDefault(locale)
                    val config = resources.configuration
                    config.setLocale(locale)
                    resources.updateConfiguration(config, resources.displayMetrics)
                    val editor = sharedPref.edit()
                    editor.putString("pref_locale", locale.language)
                    editor.apply()
                    Timber.d("DIA Now locale: ${locale.language}")
                    finish()
                    startActivity(intent)
                }
            }
        }

        // super.onResume still runs after finish() in both restart branches.
        super.onResume()
    }

    fun replaceConnectionErrorFragment(
        containerId: Int,
        animatable: Boolean = false,
        messageResId: Int? = null
    ) {
        // Differs from replaceServerErrorFragment only in the second createInstance flag and in
        // passing messageResId.
        replaceFragment(
            containerId,
            ConnectionErrorFragment.createInstance(true, false, animatable, messageResId)
        )
    }

    /**
     * Unlike the connection variant, this passes true as the second createInstance flag and takes
     * no message id.
     */
    fun replaceServerErrorFragment(
        containerId: Int,
        animatable: Boolean = false
    ) {
        replaceFragment(
            containerId,
            ConnectionErrorFragment.createInstance(true, true, animatable)
        )
    }

    abstract fun invokeLatestRequest()

    /**
     * These default to doing nothing, so subclasses override only the callbacks they need.
     */
    open fun onExtraAction() = Unit
    open fun onCancelError() = Unit
}
