/*
 * Base activity that applies a stored font scale and keeps the screen's language in step with the
 * "pref_locale" preference. onCreate records the preference value before the activity is built.
 * onResume compares that value with the current preference and with the locale in the resource
 * configuration, and restarts the activity with finish() then startActivity(intent) when either
 * differs. In the locale case it first sets the default and configuration locale and writes the
 * language back to preferences.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.allalor.project.core.support.helpers.TextResizeHelper

import java.util.Locale

import timber.log.Timber

/**
 * This is the base Activity that you can extend to have AppCompat style.
 */
open class TextResizeAppCompatActivity : AppCompatActivity() {

    /**
     * Language read in onCreate; null until onCreate runs, and an empty string when no
     * "pref_locale" value is stored.
     */
    var language : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        TextResizeHelper.adjustFontScale(this)

        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        language = pref.getString("pref_locale", "")

        Timber.d("DIA OnCreate: $language")

        super.onCreate(savedInstanceState)
    }

    override fun onResume() {

        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val prefLang = pref.getString("pref_locale", "")
        val loc =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                // The locale list exists from API 24 (N) on; older versions read the single
                // configuration locale.
                resources.configuration.locales[0]
            else
                resources.configuration.locale
        val locLang = loc?.language

        val lang = language
        if(lang != null) {

            // A preference change since onCreate, for example "en" then "de", restarts the
            // activity so onCreate reads the new value.
            if (prefLang != lang) {
                finish()
                startActivity(intent)
            }
            else if (lang.isNotEmpty() && locLang != null && locLang != lang) {

                Timber.d("DIA Wrong locale: $locLang")

                val locale = Locale(lang)
                Locale.setDefault(locale)

                // Force the locale change (basically, restarting activity will initiate the resources refresh and new locale should load).
                val configuration = resources.configuration
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)

                // Save new locale preference:
                with (
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                ) {
                    putString("pref_locale", locale.language)
                    apply()
                }

                Timber.d("DIA Now Locale: ${locale.language}")

                finish()
                startActivity(intent)

            }
        }

        super.onResume()
    }
}
