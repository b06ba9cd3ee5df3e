/*
 * Reads two flags from the starting intent, preselects the radio button for the saved source, and
 * passes both flags unchanged to the measurement. Nothing is saved unless Next is pressed.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

import ru.nlpproject.omnio.R

/**
 * Choice of the pulse source before a first measurement. Next stores the source as the SOURCE
 * preference and opens the measurement in this screen's place, so the measurement's result goes
 * to whoever started this screen.
 */
class ChooseDeviceActivity : TextResizeAppCompatActivity() {

    /**
     * Read from the starting intent, defaulting to false, and only passed on to PulseWaveActivity.
     */
    private var useRight = false
    private var isLocalResearch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_device)

        useRight = intent.getBooleanExtra(ExtraKey.USE_RIGHT.name, false)
        isLocalResearch = intent.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.choose_device_title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing preference reads as BERRY's value, and a stored string that matches no
        // SourceType value also falls back to BERRY.
        val source = SourceType.values().find {
            it.value == preferences.getString(PrefKey.SOURCE.value, SourceType.BERRY.value)
        } ?: SourceType.BERRY
        findViewById<RadioGroup>(R.id.rg_source).check(
            when (source) {
                SourceType.CAMERA -> R.id.rb_camera
                SourceType.BERRY -> R.id.rb_berry
                SourceType.ACTENZO -> R.id.rb_actenzo
                SourceType.WATCH -> R.id.rb_watch
            }
        )

        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            // Any other id, including -1 when nothing is checked, maps to BERRY.
            val chosen = when (findViewById<RadioGroup>(R.id.rg_source).checkedRadioButtonId) {
                R.id.rb_camera -> SourceType.CAMERA
                R.id.rb_actenzo -> SourceType.ACTENZO
                R.id.rb_watch -> SourceType.WATCH
                else -> SourceType.BERRY
            }
            // Saved before leaving, so the next opening of this screen preselects the same source.
            preferences.edit().putString(PrefKey.SOURCE.value, chosen.value).apply()

            val intent = Intent(this, PulseWaveActivity::class.java)
            intent.putExtra(ExtraKey.USE_RIGHT.name, useRight)
            intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            // Finishing removes this screen from the stack, so Back from the measurement skips it.
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts like Back and leaves without storing a choice.
        onBackPressed()
        return true
    }
}
