/*
 * Decides the app language at launch and then moves on to AgreementActivity. If the saved
 * "pref_locale" code, or else the system language, is among the codes in the lang_options array,
 * that locale is applied and saved, and the screen opens the agreement and finishes at once.
 * Otherwise it shows SelectLanguageFragment, which reports each choice through onSelectLanguage
 * into selectedLanguageModel, and the Next button applies that choice. Before this it starts the
 * Branch session and metrics, sends a session start and sends a one-time install event. The
 * "isResize" preference is shared by the menu toggle, the to-normal button and setVisionMode; each
 * change is followed by recreate() so the layout is rebuilt.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.amplitude.api.Amplitude
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.session.SessionEvent
import com.allalor.project.core.metrics.entities.start.StartLanguageEvent
import com.allalor.project.core.metrics.entities.system.SystemInstallEvent
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.core.models.LanguageModel
import com.allalor.project.core.support.helpers.TextResizeHelper
import com.allalor.project.databinding.ActivitySelectLanguageBinding
import com.allalor.project.presentation.fragments.selectlanguage.getModelByCode
import com.allalor.project.presentation.fragments.selectlanguage.views.OnSelectLanguageListener
import com.allalor.project.presentation.fragments.selectlanguage.views.SelectLanguageFragment

import io.branch.referral.Branch

import java.util.Locale

import org.json.JSONObject

import ru.nlpproject.omnio.R

import timber.log.Timber

class SelectLanguageActivity : AppCompatActivity(), OnSelectLanguageListener {
    /**
     * Stays null until onCreateOptionsMenu runs, so setVisionMode reaches the menu item only
     * through safe calls.
     */
    private var topMenu: Menu? = null
    /**
     * Preset to the English model in the picker branch, then replaced by fragment callbacks; a
     * null value makes Next fall back to "en".
     */
    private var selectedLanguageModel: LanguageModel? = null
    private var binding: ActivitySelectLanguageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TextResizeHelper.adjustFontScale(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_language)
        //branch
        if(Metrics.enable) {
            // Passes the launch intent's data to the Branch session; the callback only logs the
            // result.
            Branch.sessionBuilder(this).withCallback(branchListener).withData(this.intent?.data).init()
        }
        setVisionMode()
        ////////////////////////metrics//////////////////////////
        val app = resources.getString(R.string.app_name)
        if(Metrics.enable){
            Timber.d("Metrics app: $app")
            Metrics.app = app
            Firebase.analytics.setUserProperty("app", app)
            Amplitude.getInstance().setUserProperties(JSONObject().put("app", app))
        }
        // Only the language part of the first configured locale is kept, so a ru_RU system yields
        // "ru"; API 24+ reads the locale list and older versions read the single locale field.
        val lang: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]?.language
        } else {
            resources.configuration.locale?.language
        }
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        val prefLang = prefs.getString("pref_locale", "")
        Timber.d("System locale : $lang")
        Timber.d("Pref locale : $prefLang")

        var isListedAvailable = false
        var isContainPrefLang = false
        // An entry such as "de:Deutsch" splits into ["de", "Deutsch"], and only its code "de" is
        // compared; entries that do not split into exactly two parts are skipped.
        resources.getStringArray(R.array.lang_options).forEach{
            val item = it.split(":")
            if (item.size == 2) {
                if(item[0] == lang) isListedAvailable = true
                if(item[0] == prefLang) isContainPrefLang = true
            }
        }

        if("web".contains("web") && Metrics.enable){
            Timber.d("Metrics source: ${"web"}")
            Metrics.source = "web"
            Firebase.analytics.setUserProperty("source", "web")
            Amplitude.getInstance().setUserProperties(JSONObject().put("source", "web"))
        }
        if("web".contains("market") && Metrics.enable){
            Timber.d("Metrics source: ${"market"}")
            Metrics.source = "market"
            Firebase.analytics.setUserProperty("source", "market")
            Amplitude.getInstance().setUserProperties(JSONObject().put("source", "market"))
        }

        // Sent outside the Metrics.enable check, on every creation of this activity, including
        // after recreate().
        Metrics.send(this, SessionEvent.START)
        //install event
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag is written only after the install event is sent, so the event goes out once for
        // as long as the preference data survives.
        if(!pref.getBoolean("pref_installed", false)) {
            Metrics.send(this.baseContext, SystemInstallEvent.INSTALL)
            pref.edit {
                putBoolean("pref_installed", true)
            }
        }
        ////////////////////////////////////////////////////////////
        if (isContainPrefLang) {
            val locale = Locale(prefLang!!)
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putString("pref_locale", locale.language)
            }
            Timber.d(locale.language)
            startAgreementActivity()
            // Finishing removes this screen from the back stack, so Back from the agreement does
            // not return to it.
            finish()
        } else if (isListedAvailable) {
            // lang!! holds for the same reason: isListedAvailable is only set when lang matched a
            // listed code.
            val locale = Locale(lang!!)
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            PreferenceManager.getDefaultSharedPreferences(this).edit {
                putString("pref_locale", locale.language)
            }
            Timber.d(locale.language)
            startAgreementActivity()
            finish()
        } else {
            // Neither language is listed, so the picker is shown under a toolbar titled with
            // select_language.
            val title: Int? = R.string.select_language
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            if (toolbar != null && title != null) {
                toolbar.title = resources.getText(title)
            }
            setSupportActionBar(toolbar)
            // After recreate() the fragment manager already holds the tagged fragment, and that
            // instance is reused; the new fragment with its arguments is used only when none
            // exists.
            val fr =
                this.supportFragmentManager.findFragmentByTag("SelectLanguageFragment")
            val fragment = SelectLanguageFragment()
            val args = Bundle()
            // Matches the English model preset below, so the fragment's default and the value Next
            // uses agree before any selection.
            args.putString("DEFAULT_LANGUAGE", "en")
            fragment.arguments = args
            this.supportFragmentManager.beginTransaction().apply {
                if (fr != null) {
                    replace(R.id.fragment, fr, "SelectLanguageFragment")
                } else replace(R.id.fragment, fragment, "SelectLanguageFragment")
            }.commit()
            // Runs the transaction now, so the fragment is attached before the listeners and the
            // metric that follow.
            supportFragmentManager.executePendingTransactions()
            selectedLanguageModel = getModelByCode(this, "en")
            // Clears resize mode and rebuilds the screen; setVisionMode makes this button visible
            // only while resize mode is on.
            binding?.toNormalMode?.setOnClickListener {
                PreferenceManager.getDefaultSharedPreferences(this).edit {
                    putBoolean("isResize", false)
                }
                recreate()
            }
            // Applies and saves the chosen locale but does not finish, so Back from the agreement
            // returns to the picker.
            binding?.btnNext?.setOnClickListener {
                val locale = selectedLanguageModel?.let {
                    Locale(it.code)
                } ?: run { Locale("en") }
                Locale.setDefault(locale)
                val configuration = resources.configuration
                configuration.setLocale(locale)
                resources.updateConfiguration(configuration, resources.displayMetrics)
                PreferenceManager.getDefaultSharedPreferences(this).edit {
                    putString("pref_locale", locale.language)
                }
                startAgreementActivity()
            }
            ////////////////////////metrics//////////////////////////
            Metrics.send(this.baseContext, StartLanguageEvent.SHOW)
        }
    }
    /**
     * Keeps the menu so setVisionMode can hide the resize item; it runs again here because the
     * menu does not exist yet when onCreate calls it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.resize_menu, menu)
        topMenu = menu
        setVisionMode()
        return true
    }

    /**
     * setIntent makes getIntent return the new link, and reInit restarts the Branch session for
     * it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if(Metrics.enable) {
            Branch.sessionBuilder(this).withCallback(branchListener).reInit()
        }
    }

    /**
     * Flips "isResize" (false becomes true and true becomes false), then recreates the activity so
     * onCreate starts over with the new setting.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_resize -> {
                ////////////////////////metrics//////////////////////////
                Metrics.send(this.baseContext, VisionEvent.LANGUAGE_TURN_ON)
                val value =
                    !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)
                PreferenceManager.getDefaultSharedPreferences(this).edit {
                    putBoolean("isResize", value)
                }
                recreate()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onSelectLanguage(selectedLanguageModel: LanguageModel?) {
        this.selectedLanguageModel = selectedLanguageModel
    }

    /**
     * In resize mode it shows the to-normal button and hides the resize menu item; in normal mode
     * nothing is changed, so the layout's own visibility applies.
     */
    fun setVisionMode() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)) {

            binding?.toNormalMode?.visibility = View.VISIBLE
            topMenu?.findItem(R.id.nav_resize)?.isVisible = false
        } else {
            if (topMenu?.findItem(R.id.nav_resize)?.isVisible == false) {

            }
        }
    }

    /**
     * Does not finish this activity; each caller decides whether to do so.
     */
    fun startAgreementActivity() {
        val intent = Intent(this, AgreementActivity::class.java)
        startActivity(intent)
    }

    private var branchListener: Branch.BranchReferralInitListener = Branch.BranchReferralInitListener { linkProperties, error ->
        if (error == null) {
            Timber.tag("BRANCH SDK").i( linkProperties.toString())
        } else {
            Timber.tag("BRANCH SDK").e(error.message)
        }
    }

}
