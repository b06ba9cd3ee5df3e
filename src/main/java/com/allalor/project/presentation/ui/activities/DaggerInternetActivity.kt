/*
 * Base activity that applies the stored font scale and language before subclasses build their
 * screens, and restarts them when the language preference no longer matches. onCreate records the
 * "pref_locale" value in language, and onResume compares it with the current preference and with
 * the configuration locale. It also offers helpers that put a NoInternetConnectionFragment into a
 * container, flagged either as a connection error or as a server error.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.preference.PreferenceManager

import com.allalor.project.core.support.extensions.replaceFragment
import com.allalor.project.core.support.helpers.TextResizeHelper
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment

import dagger.android.support.DaggerAppCompatActivity

import java.util.Locale

import timber.log.Timber

abstract class DaggerInternetActivity : DaggerAppCompatActivity() {


    var internetRequest : (()-> Unit)? = null
    var language: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the scale is already applied when subclasses call
        // setContentView after their own super.onCreate.
        TextResizeHelper.adjustFontScale(this);
        val prefLocale = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_locale", "")
        // This keeps a snapshot of the preference at creation; onResume compares against it to
        // notice changes made while the activity was in the background.
        language = prefLocale
        Timber.d("DIA OnCreate: ${language}")
        super.onCreate(savedInstanceState)
    }

    // Restarts the activity when the saved language or the configuration locale no longer matches
    override fun onResume() {
        val prefLocale = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_locale", "")
        val locale: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.configuration.locales.get(0)?.language
        } else {
            @Suppress("DEPRECATION")
            locale = resources.configuration.locale?.language
        }
        language?.let {
            // Example: the activity is created with "ru", another screen saves "en", and on return
            // prefLocale "en" differs from language "ru", so the activity restarts with its
            // original intent.
            if (prefLocale != language){
                finish()
                startActivity(intent)
            }
            else if (locale!=null && !language.isNullOrEmpty() && locale != language){
                Timber.d("DIA Wrong locale: $locale")
                val localeR = Locale(language!!)
                Locale.setDefault(localeR)
                val cfg = resources.configuration
                cfg.setLocale(localeR)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(cfg, resources.displayMetrics)
                PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .apply {
                        // The preference is rewritten with the normalized language code so that
                        // the check after the restart compares equal values.
                        putString("pref_locale", localeR.language)
                        apply()
                    }
                Timber.d("DIA language Changed to ${localeR.language}")
                finish()
                startActivity(intent)
            }
        }

        super.onResume()
    }

    /**
     * This and replaceServerErrorFragment build the same fragment and differ only in the
     * IS_SERVER_ERROR argument.
     */
    fun replaceConnectionErrorFragment(container: Int) {
        val noInternetConnectionFragment = NoInternetConnectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_ACTIVITY", true)
                putBoolean("IS_SERVER_ERROR", false)
            }
        }
        this.replaceFragment(container, noInternetConnectionFragment, false)
    }
    fun replaceServerErrorFragment(container: Int) {
        val noInternetConnectionFragment = NoInternetConnectionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_ACTIVITY", true)
                putBoolean("IS_SERVER_ERROR", true)
            }
        }
        this.replaceFragment(container, noInternetConnectionFragment, false)
    }
}
