/*
 * Shows the heart rate from a finished pulse measurement in a styled toolbar screen. The value
 * arrives as the BPM intent extra, or from the saved state after recreation. Back and Up both send
 * the SUCCESS_BACK metric.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasurePulseEvent
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.domain.entities.ExtraKey

import ru.nlpproject.omnio.R

/**
 * Экран с результатом измерения.
 */
class MeasurementActivity : TextResizeAppCompatActivity() {

    override fun onBackPressed() {
        val baseContext = baseContext
        Metrics.send(baseContext, MeasurePulseEvent.SUCCESS_BACK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_measurement_result)

        // Saved state wins over the intent, so a value written by onSaveInstanceState survives
        // rotation. A launch without the BPM extra shows 0.
        if (savedInstanceState != null) {
            bpm = savedInstanceState.getInt(ExtraKey.BPM.name)
        }

        if (savedInstanceState == null) {
            intent?.also {
                bpm = it.getIntExtra(ExtraKey.BPM.name, 0)

            }
        }

        with(ActivityExtensions) {
            initToolbar(
                context = this@MeasurementActivity,
                title = R.string.results,
                toolbar = findViewById(R.id.toolbar),
                toolbarTitleTextView = findViewById(R.id.toolbar_title)
            )
            setStatusBarColor(
                this@MeasurementActivity,
                dark = false,
                statusBarColorId = R.color.colorDarkGreyBlue
            )
            setNavigationBarColor(
                this@MeasurementActivity,
                dark = false,
                navigationBarColorId = R.color.colorDarkGreyBlue
            )
        }

        findViewById<AppCompatTextView>(R.id.tv_heart_rate).text = bpm.toString()
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(ExtraKey.BPM.name, bpm)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through onBackPressed so it sends the same metric as the back button.
        onBackPressed()
        return true
    }

    private var bpm = 0
}
