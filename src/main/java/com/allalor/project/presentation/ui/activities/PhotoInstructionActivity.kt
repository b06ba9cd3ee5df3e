/*
 * Walks the user through a fixed sequence of photo steps, one per PhotoType constant, and shows
 * each step's title, description and image. Pressing next sends a metrics event and opens
 * PhotoCameraActivity for the current type; a successful result, or pressing skip, moves on to the
 * next constant. Back moves to the previous constant. Past either end, the activity either goes
 * straight to a results screen or asks for confirmation first. photoType is the only state the
 * methods share, and it is saved with the instance state so a recreated activity resumes on the
 * same step.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoLeftEvent
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoRightEvent
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoTongueEvent
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoTongueSkipEvent
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.PhotoType
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.activities.results.views.ResultsYYActivity

import ru.nlpproject.omnio.R

class PhotoInstructionActivity : TextResizeAppCompatActivity(),
    View.OnClickListener {

    /**
     * Current step; every handler reads it and it is replaced only through ordinal arithmetic over
     * PhotoType.values().
     */
    var photoType = PhotoType.LHAND

    /**
     * Advances photoType to the next constant in declaration order and returns whether it could;
     * on the last constant it returns false and leaves photoType unchanged.
     */
    private fun nextPhotoType(): Boolean {
        val currentIndex = photoType.ordinal
        // With three constants, ordinal 1 gives 2 < 3, so the type moves to ordinal 2; ordinal 2
        // gives 3 < 3, which is false, so nothing moves.
        return (currentIndex + 1 < PhotoType.values().size).also {
            if (it) {
                photoType = PhotoType.values()[currentIndex + 1]
            }
        }
    }

    /**
     * Asks whether to stop taking photos. Yes finishes with the results screen; no, or a cancel,
     * turns the buttons back on, since every caller disables them first.
     */
    private fun showInterruptDialog() {
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(R.string.attention)
            .setMessage(R.string.dialog_interrupt_photo_message)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                if (photoType == PhotoType.TONGUE) {
                    Metrics.send(baseContext, MeasurePhotoTongueSkipEvent.YES)
                }
                startResultActivity()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.no) { _, _ ->
                changeButtonsClickableState(true)
            }
            .setOnCancelListener {
                changeButtonsClickableState(true)
            }
            .create()
            .show()
    }

    /**
     * The when is an expression with no else branch, so each PhotoType constant must map to its
     * own title, description and drawable.
     */
    private fun updateComponents() {
        val stringPair = when (photoType) {
            PhotoType.LHAND -> Triple(
                R.string.photo_instruction_title_left,
                R.string.photo_instruction_description_left,
                R.drawable.yy_ic_hand_left
            )
            PhotoType.RHAND -> Triple(
                R.string.photo_instruction_title_right,
                R.string.photo_instruction_description_right,
                R.drawable.yy_ic_hand_right
            )
            PhotoType.TONGUE -> Triple(
                R.string.photo_instruction_title_tongue,
                R.string.photo_instruction_description_tongue,
                R.drawable.yy_ic_tongue
            )
        }
        findViewById<AppCompatTextView>(R.id.tv_title).text = getText(stringPair.first)
        findViewById<AppCompatTextView>(R.id.tv_description).text = getText(
            stringPair.second
        )
        findViewById<AppCompatImageView>(R.id.img_instruction).setImageResource(
            stringPair.third
        )
    }

    /**
     * Buttons are disabled while a step change or dialog is pending and enabled again once the
     * screen is ready for input.
     */
    private fun changeButtonsClickableState(isClickable: Boolean) {
        findViewById<MaterialButton>(R.id.btn_skip).isClickable = isClickable
        findViewById<MaterialButton>(R.id.btn_next).isClickable = isClickable
    }

    private fun startResultActivity() {
        // Finishing first means the photo screen is no longer on the back stack under the results
        // screen.
        finish()
        if ("omnio".contains("pulse") == true) {
            startActivity(Intent(this, ResultsYYActivity::class.java))
        } else if ("omnio".contains("sound") == true) {
            startActivity(Intent(this, ResultsSoundActivity::class.java))
        } else if ("omnio".contains("o2") == true) {
            startActivity(Intent(this, ResultsYYActivity::class.java))
        } else {
            startActivity(Intent(this, ResultsActivity::class.java))
        }
    }

    override fun onClick(v: View) {
        // Disabling both buttons stops a second tap from opening a second camera screen or
        // skipping twice before the first action completes.
        changeButtonsClickableState(false)
        when (v.id) {
            R.id.btn_next -> {
                when (photoType) {
                    PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.INTRO)
                    PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.INTRO)
                    PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.INTRO)
                }
                startActivityForResult(Intent(this, PhotoCameraActivity::class.java).apply {
                    // PhotoCameraActivity gets the current type, and its result is handled in
                    // onActivityResult under the same request code.
                    putExtra(ExtraKey.PHOTO_TYPE.name, photoType)
                }, RequestCode.PHOTO_CAMERA_ACTIVITY_RESULT.code)
            }
            R.id.btn_skip -> {
                when (photoType) {
                    PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.SKIP)
                    PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.SKIP)
                    PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.SKIP)
                }
                // Skipping the final constant does not open results directly; it goes through the
                // confirmation dialog instead.
                if (nextPhotoType()) {
                    updateComponents()
                    changeButtonsClickableState(true)
                } else {
                    showInterruptDialog()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCode.PHOTO_CAMERA_ACTIVITY_RESULT.code) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful photo on the final constant opens results without asking.
                if (nextPhotoType()) {
                    updateComponents()
                    changeButtonsClickableState(true)
                } else {
                    startResultActivity()
                }
            } else {
                // A cancelled or failed camera result on the tongue step offers to stop; on the
                // other steps it only re-enables the buttons so the user can retry or skip.
                if (photoType == PhotoType.TONGUE) {
                    showInterruptDialog()
                } else {
                    changeButtonsClickableState(true)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putSerializable(ExtraKey.PHOTO_TYPE.name, photoType)
        }
        super.onSaveInstanceState(outState)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        changeButtonsClickableState(false)
        // On ordinal 0 the expression is -1 > -1, which is false, so back on the first step shows
        // the dialog instead of leaving the screen.
        if (photoType.ordinal - 1 > -1) {
            photoType = PhotoType.values()[photoType.ordinal - 1]
            updateComponents()
            changeButtonsClickableState(true)
        } else {
            showInterruptDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_instruction)
        // A fresh start takes the type from the launching intent, and a recreation takes it from
        // the saved bundle, so the saved value wins over the intent.
        if (savedInstanceState == null) {
            intent?.extras?.let {
                // If the intent has extras but no PHOTO_TYPE entry, the null result fails the cast
                // to PhotoType and onCreate throws.
                photoType = it.getSerializable(ExtraKey.PHOTO_TYPE.name) as PhotoType
            }
        } else {
            photoType = savedInstanceState.getSerializable(ExtraKey.PHOTO_TYPE.name) as PhotoType
        }
        findViewById<MaterialButton>(R.id.btn_skip).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_next).setOnClickListener(this)
        // Must run after photoType is resolved so the first screen matches the restored or
        // requested step.
        updateComponents()
    }
}
