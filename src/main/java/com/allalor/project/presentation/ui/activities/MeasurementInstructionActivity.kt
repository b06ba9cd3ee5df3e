/*
 * Instruction screen shown before a pulse measurement, telling the user which hand to use and
 * whether to measure with the camera, a sensor or a watch. onCreate clears the notification that
 * launched it, restores the useRight and isLocalResearch flags, and wires the next and help
 * buttons. The "firstMeasurement", "badGuys" and stored-source preferences decide whether the user
 * is sent to start screens, device choice or the pulse wave screen. Results from those screens
 * come back through onActivityResult and switch the screen to the right hand, and onResume redraws
 * the text and image for the current flag.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasurePulseEvent
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Экран с инструкцией для проведения измерения.
 */
class MeasurementInstructionActivity : TextResizeAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("ONCREATE IS WORKING!!!")
        val intent = intent
        if (intent != null) {
            // A missing or foreign-typed extra becomes null, so only a real NotificationType
            // cancels a notification.
            val typeObj = intent.getSerializableExtra(ExtraKey.NOTIFICATION_TYPE.name)
            val type = if (typeObj is NotificationType) typeObj else null
            val isFromNotification = intent.getBooleanExtra(ExtraKey.IS_FROM_NOTIFICATION.name, false)
            Timber.d("TEXT1 $type")
            if (type != null) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE)
                        as NotificationManager
                // The notification id is the type's value converted to Int, so it must match the
                // id used when the notification was posted.
                notificationManager.cancel(type.value.toInt())
            }
        }
        setContentView(R.layout.activity_measurement_instruction)
        // Saved state takes priority over the intent, so a switch to the right hand made by
        // onActivityResult survives recreation.
        if (savedInstanceState != null) {
            useRight = savedInstanceState.getBoolean(ExtraKey.USE_RIGHT.name)
            isLocalResearch = savedInstanceState.getBoolean(ExtraKey.IS_LOCAL_RESEARCH.name)
        }
        if (savedInstanceState == null) {
            intent?.also {
                useRight = it.getBooleanExtra(ExtraKey.USE_RIGHT.name, false)
                isLocalResearch = it.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)
            }
        }
        Timber.d("Local Research? $isLocalResearch")
        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
            val baseContext = baseContext
            Metrics.send(baseContext, MeasurePulseEvent.GET_READY)
            if ("omnio".contains("omnio")) {
                // "badGuys" is set only by the help button in this class; together with a first
                // measurement it marks that measurement as done and skips device choice.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("badGuys", false) && PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("firstMeasurement", true)
                ) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                    editor.putBoolean("firstMeasurement", false)
                    editor.apply()
                    if (isLocalResearch) startStartScreensActivity() else startPulseWaveActivity()
                } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstMeasurement", true)
                ) {
                    // Device choice is started for a result; RESULT_OK switches this screen to the
                    // right hand, and any other result finishes it.
                    val intent = Intent(this@MeasurementInstructionActivity, ChooseDeviceActivity::class.java)
                    intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
                    startActivityForResult(intent, RequestCode.CAMERA_ACTIVITY_RESULT.code)
                } else {
                    startPulseWaveActivity()
                }
            }

        }
        findViewById<MaterialButton>(R.id.btn_help).setOnClickListener {
            val baseContext = baseContext
            Metrics.send(baseContext, MeasurePulseEvent.CLICK_HELP)
            if ("omnio".contains("omnio")) {
                val editor = PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                // Setting this flag changes how the next button behaves on a first measurement.
                editor.putBoolean("badGuys", true)
                editor.apply()
                val intent = Intent(this@MeasurementInstructionActivity, ChooseDeviceActivity::class.java)
                intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
                // The device chooser always receives USE_RIGHT true from the help button, and it
                // is not started for a result.
                intent.putExtra(ExtraKey.USE_RIGHT.name, true)
                startActivity(intent)
            }
        }
        // Flavor-specific start screens on the first measurement
        if ("omnio".contains("o2")) {
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("firstMeasurement", true) &&
                !PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("badGuys", false)
            ) {
                val editor = PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                editor.putBoolean("firstMeasurement", false)
                editor.apply()
                startStartScreensActivity()
            }
        }
        if ("omnio".contains("omnio")) {
            // On a first measurement the flag is cleared, and the user is sent to the start
            // screens while this activity finishes, so the instructions do not appear until a
            // later launch.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("firstMeasurement", true)
            ) {
                val editor = PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                editor.putBoolean("firstMeasurement", false)
                editor.apply()
                startStartScreensActivity()
            }
        }
        // Each time this screen is created, the condition reminder date is moved to three days
        // after the current UTC time. It is stored as a LocalDateTime string without an offset.
        val calendar = OffsetDateTime.now(ZoneOffset.UTC).plusDays(3)
        val conditionRemindDate = calendar.toLocalDateTime().toString()
        val key = CacheKey.NOTIFICATION_CONDITION_REMIND_DATE.name
        val editor = PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
        editor.putString(key, conditionRemindDate)
        editor.apply()
        Timber.tag("file").d("Write %s: %s", CacheKey.NOTIFICATION_CONDITION_REMIND_DATE.name, conditionRemindDate)
    }


    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than onCreate so that a useRight change from
        // onActivityResult, which is delivered before onResume, is drawn.
        val key = PrefKey.SOURCE.value
        val defaultValue = SourceType.BERRY.value
        var value = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(key, defaultValue)
        if (value == null) {
            value = defaultValue
        }
        // A missing or unrecognized stored source falls back to BERRY.
        val type = SourceType.values().find { it.value == value } ?: SourceType.BERRY
        if (useRight) {
            findViewById<MaterialButton>(R.id.btn_help).visibility = View.GONE
        }
        // Any source other than CAMERA and BERRY uses the watch texts and images.
        val descriptionStringId = when (type) {
            SourceType.CAMERA -> {
                if (useRight) R.string.measurement_instruction_description_right else R.string.measurement_instruction_description_left
            }
            SourceType.BERRY -> {
                if (useRight) R.string.measurement_instruction_description_right
                else R.string.measurement_instruction_sensor_description_left
            }
            else -> {
                if (useRight) R.string.watch_measurement_instruction_description_right else R.string.measurement_instruction_watch_description_left
            }
        }
        val titleStringId = when (type) {
            SourceType.CAMERA -> {
                if (useRight) R.string.measurement_instruction_title_right else R.string.measurement_instruction_title_left
            }
            SourceType.BERRY -> {
                if (useRight) R.string.measurement_instruction_title_right else R.string.measurement_instruction_title_left
            }
            else -> {
                if (useRight) R.string.watch_measurement_instruction_right else R.string.watch_measurement_instruction_left
            }
        }
        val imageResId = when (type) {
            SourceType.CAMERA -> {
                if (useRight) R.drawable.yy_ic_finger_right else R.drawable.ic_finger_left
            }
            SourceType.BERRY -> {
                if (useRight) R.drawable.yy_ic_finger_right_sensor else R.drawable.yy_ic_finger_left_sensor
            }
            else -> {
                if (useRight) R.drawable.yy_ic_watch_right else R.drawable.yy_ic_watch_left
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_title).text = getText(titleStringId)
        findViewById<AppCompatTextView>(R.id.tv_description).text = getText(descriptionStringId)
        findViewById<AppCompatImageView>(R.id.img_instruction).setImageResource(imageResId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pulse wave screen and device choice share this request code, so an OK from either
        // switches to the right hand. A cancel or any other result closes the instructions.
        if (requestCode == RequestCode.CAMERA_ACTIVITY_RESULT.code &&
            resultCode == Activity.RESULT_OK
        ) {
            useRight = true
        } else {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ExtraKey.USE_RIGHT.name, useRight)
        outState.putBoolean(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        super.onSaveInstanceState(outState)
    }

    private fun startPulseWaveActivity() {
        val intent = createIntent()
        // The right hand replaces these instructions, so back from the pulse wave screen does not
        // return here. The left hand comes back with its result, which switches them to the right
        // hand.
        if (useRight) {
            startActivity(intent)
            finish()
        } else {
            startActivityForResult(intent, RequestCode.CAMERA_ACTIVITY_RESULT.code)
        }
    }

    /**
     * Finishing here means back from the start screens does not return to these instructions.
     */
    fun startStartScreensActivity() {
        val intent = Intent(this@MeasurementInstructionActivity, StartScreenActivity::class.java)
        intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        startActivity(intent)
        finish()
    }

    /**
     * Both flags are forwarded so the pulse wave screen measures the same hand and study mode that
     * this screen showed.
     */
    fun createIntent(): Intent {
        val intent = Intent(this@MeasurementInstructionActivity, PulseWaveActivity::class.java)
        intent.putExtra(ExtraKey.USE_RIGHT.name, useRight)
        intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        return intent
    }

    private var useRight = false
    private var isLocalResearch = false
}
