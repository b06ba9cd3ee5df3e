/*
 * Lets the user tag the latest research with a situation mark from a grid of buttons, or skip, and
 * then moves to the next screen once the mark is saved. A button click goes to onClick, which
 * sends metrics events and calls updateMark. updateMark picks a manufacturer and model for the
 * current measurement source and subscribes the view model's observer to the use case's update
 * call. When that observer reports success, onUpdateLastResearchMarkSuccess opens
 * PulseUserActivity, opens a results screen, or shows a saved toast. The choice depends on the
 * user role, the offline preference and isLocalResearch. viewModel is assigned at the end of
 * onCreate, and both updateMark and the success handler read it.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.button.MaterialButton
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureMarksEvent
import com.allalor.project.core.metrics.entities.measure.MeasureSendEvent
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.pulsewave.views.PulseUserActivity
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.activities.results.views.ResultsYYActivity
import com.allalor.project.presentation.ui.components.ButtonMark
import com.allalor.project.presentation.ui.viewmodels.MarkViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements AsyncOperationView so the view model's progress and error events reach
 * onAsyncOperationProgress and onAsyncOperationError.
 */
class MarkActivity: DaggerInternetActivity(), View.OnClickListener, AsyncOperationView {

    /**
     * Tells whether the mark belongs to a local research. It is restored from saved state when
     * there is any, otherwise read from the launching intent. It is passed on to
     * PulseUserActivity, and when true it skips the online results screen.
     */
    var isLocalResearch:Boolean = false

    /**
     * Assigned in onCreate from the injected factory; because it is lateinit, reading it before
     * that throws.
     */
    lateinit var viewModel : MarkViewModel
    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Device description sent with the mark. For CAMERA and WATCH, updateMark overwrites these
     * only with non-null values, so the initial values or those from an earlier click can be sent.
     */
    var manufacturer = ""
    var model = ""

    /**
     * The content flag true shows the loading overlay; false hides it with GONE, so it takes no
     * layout space.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
        }
    }

    override fun invokeLatestRequest() {}

    /**
     * Records the back event before the default handling closes the screen. The toolbar up arrow
     * also arrives here through onSupportNavigateUp.
     */
    override fun onBackPressed() {
        Metrics.send(baseContext, MeasureMarksEvent.BACK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark)

        // Saved state wins over the intent: after a recreation the intent extra is ignored and the
        // value written in onSaveInstanceState is used.
        if (savedInstanceState != null){
            isLocalResearch = savedInstanceState.getBoolean(ExtraKey.IS_LOCAL_RESEARCH.name)
        }

        if (savedInstanceState == null ) {
            if (intent != null){
                // A missing extra counts as false.
                isLocalResearch = intent.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)
            }
        }

        Timber.d("Local Research? $isLocalResearch")
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The title goes into the custom toolbar_title view; the action bar's own title is blanked
        // below so only that view shows text.
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.add_mark)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // The nine mark buttons and btn_skip all end in onClick, whether they pass a lambda or
        // this.
        findViewById<ButtonMark>(R.id.btn_11).setOnClickListener { onClick(it) }
        findViewById<ButtonMark>(R.id.btn_12).setOnClickListener { onClick(it) }
        findViewById<ButtonMark>(R.id.btn_13).setOnClickListener { onClick(it) }
        findViewById<ButtonMark>(R.id.btn_21).setOnClickListener { onClick(it) }
        findViewById<ButtonMark>(R.id.btn_22).setOnClickListener(this)
        findViewById<ButtonMark>(R.id.btn_23).setOnClickListener(this)
        findViewById<ButtonMark>(R.id.btn_31).setOnClickListener(this)
        findViewById<ButtonMark>(R.id.btn_32).setOnClickListener(this)
        findViewById<ButtonMark>(R.id.btn_33).setOnClickListener { onClick(it) }
        findViewById<MaterialButton>(R.id.btn_skip).setOnClickListener { onClick(it) }

        // The view model comes from the injected factory with this activity as owner. The progress
        // and error callbacks drive the overlay and the toast, and the observer's callback drives
        // navigation after a save.
        viewModel = ViewModelProvider(this, factory).get(MarkViewModel::class.java)
        viewModel.observe(this, ::onAsyncOperationProgress, ::onAsyncOperationError)
        viewModel.observer.observe(this, ::onUpdateLastResearchMarkSuccess)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the flag so onCreate can restore it after the activity is recreated.
        outState.putBoolean(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)

        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Maps each button id to its metrics events and a Mark; every mark button sends the shared ANY
     * event first. An id not listed here, btn_skip included, falls into else and stores
     * Mark.NOTHING with only a SKIP event. A new mark button must get its own branch, or it is
     * treated as skip.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_11 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.WAKEUP)
                updateMark(Mark.AFTER_WAKE_UP)
            }
            R.id.btn_12 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.AFTER_MEAL)
                updateMark(Mark.ONE_HOUR_AFTER_EATING)
            }
            R.id.btn_13 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.BEFORE_SLEEP)
                updateMark(Mark.BEFORE_BEDTIME)
            }
            R.id.btn_21 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.NIGHT)
                updateMark(Mark.NIGHT_AWAKENING)
            }
            R.id.btn_22 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.TIRED)
                updateMark(Mark.HIGH_FATIGUE)
            }
            R.id.btn_23 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.EMOTIONS)
                updateMark(Mark.EMOTIONAL_RISE)
            }
            R.id.btn_31 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.WORK)
                updateMark(Mark.AT_WORK)
            }
            R.id.btn_32 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.SPORT)
                updateMark(Mark.DURING_PHYSICAL_ACTIVITY)
            }
            R.id.btn_33 -> {
                Metrics.send(baseContext, MeasureMarksEvent.ANY)
                Metrics.send(baseContext, MeasureMarksEvent.AFTER_SPORT)
                updateMark(Mark.AFTER_DOING_SPORTS)
            }
            else -> {
                Metrics.send(baseContext, MeasureMarksEvent.SKIP)
                updateMark(Mark.NOTHING)
            }
        }
    }

    /**
     * Cancels any toast already shown and, when the throwable has a message, shows it for a long
     * duration. A throwable without a message only clears the old toast.
     */
    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        val errorMessage = args.content.message
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (errorMessage != null) {
            MessageHelper.currentToast = Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
            MessageHelper.currentToast?.show()
        }
    }

    /**
     * Runs after the mark is stored. Example: a PROFESSIONAL user on the OMNIO variant goes to
     * PulseUserActivity with isLocalResearch passed on. Any other case goes to a results screen
     * when offline mode is off and isLocalResearch is false. Otherwise it shows the saved toast
     * and closes.
     */
    private fun onUpdateLastResearchMarkSuccess(args: EventArgs<Unit>) {
        Metrics.send(baseContext, MeasureSendEvent.WAVE)

        // flavor of this build
        val flavor = "omnio"

        // The flavor string is fixed, so the result depends only on which FlavorsVariant value
        // occurs inside it. PULSE, SOUND and O2 are tested in that order, the first substring
        // match wins, and no match gives OMNIO.
        val variant = if (FlavorsVariant.PULSE.value in flavor){
            FlavorsVariant.PULSE
        }else if (FlavorsVariant.SOUND.value in flavor){
            FlavorsVariant.SOUND
        } else if (FlavorsVariant.O2.value in flavor){
            FlavorsVariant.O2
        } else{
            FlavorsVariant.OMNIO
        }

        // The role is read from the view model's cache boundary at the moment of the callback.
        val role = viewModel.cacheBoundary.readUserRole()

        Timber.d("Finish Activity for role $role")
        if (variant == FlavorsVariant.OMNIO && role == UserRole.PROFESSIONAL) {
            val intent = Intent(this, PulseUserActivity::class.java)
            intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
            startActivity(intent)
            finish()
        } else {
            // The flag is read from the default shared preferences under pref_offline_mode; false
            // when never set.
            val isOfflineMode =
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_offline_mode", false)

            if (!isOfflineMode && isLocalResearch == false) {
                // finish is called before startActivity. The new screen still starts, because
                // finish only schedules this activity to close.
                finish()
                // Same substring tests as the variant choice, but with literal keys. pulse and o2
                // both open ResultsYYActivity, sound opens ResultsSoundActivity, and anything else
                // opens ResultsActivity.
                if ("pulse" in flavor) {
                    startActivity(Intent(this, ResultsYYActivity::class.java))
                } else if ("sound" in flavor) {
                    startActivity(Intent(this, ResultsSoundActivity::class.java))
                } else if ("o2" in flavor) {
                    startActivity(Intent(this, ResultsYYActivity::class.java))
                } else {
                    startActivity(Intent(this, ResultsActivity::class.java))
                }
            } else {
                // The shared toast is cancelled and replaced, so repeated saves don't queue
                // toasts; the new one is placed at the top center.
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                MessageHelper.currentToast = Toast.makeText(this, R.string.message_analysis_saved, Toast.LENGTH_LONG)
                MessageHelper.currentToast?.apply {
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
                MessageHelper.currentToast?.show()
                finish()
            }
        }
    }

    /**
     * Resolves the measurement source, fills manufacturer and model for it, then starts the use
     * case update with the given mark.
     */
    private fun updateMark(mark: Mark) {
        // The source name is read under PrefKey.SOURCE with BERRY as the default. A stored name
        // that matches no SourceType also becomes BERRY, so the when below always gets a real
        // constant.
        val source = with(viewModel.app.applicationContext) {
            PreferenceManager.getDefaultSharedPreferences(this)
                .getString(PrefKey.SOURCE.value, SourceType.BERRY.value)
                ?: SourceType.BERRY.value
        }.let { value -> SourceType.values().find { type -> type.value == value } ?: SourceType.BERRY }

        when(source) {
            SourceType.CAMERA -> {
                // CAMERA uses the phone's own Build values, each copied into the fields only when
                // non-null.
                with(DeviceDetails(Build.MANUFACTURER, Build.MODEL)) {
                    val manufacturer = this.manufacturer
                    val model = this.model
                    if (manufacturer != null) {
                        this@MarkActivity.manufacturer = manufacturer
                    }
                    if (model != null) {
                        this@MarkActivity.model = model
                    }
                }}
            SourceType.BERRY -> {
                // BERRY and ACTENZO use fixed strings from resources instead of the phone's
                // values.
                this.manufacturer = resources.getString(R.string.device_manufacturer_for_sensor)
                this.model = resources.getString(R.string.device_model_for_sensor) }
            SourceType.ACTENZO -> {
                this.manufacturer = resources.getString(R.string.device_manufacturer_for_actenzo)
                this.model = resources.getString(R.string.device_model_for_actenzo) }
            SourceType.WATCH -> {
                // shared callbacks instance, created on first use
                val callbacks = WatchCallbacks.callbacks ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }
                val details = callbacks.deviceDetails
                if (details != null){
                    val manufacturer = details.manufacturer
                    val model = details.model
                    if (manufacturer != null) {
                        this.manufacturer = manufacturer
                    }
                    if (model != null) {
                        this.model = model
                    }

                }
            }
            else -> {}
        }

        // Takes a snapshot of the fields, so the values passed to the use case are the ones
        // resolved just above.
        val selectedManufacturer = manufacturer
        val selectedModel = model

        // Unsubscribes the observer and then subscribes it to the new update call, so each click
        // replaces the observer's current request.
        viewModel.observer.unsubscribe(false)
        viewModel.observer.subscribe(viewModel.useCase.updateLastResearchMark(mark, selectedManufacturer, selectedModel), true)
    }

}
