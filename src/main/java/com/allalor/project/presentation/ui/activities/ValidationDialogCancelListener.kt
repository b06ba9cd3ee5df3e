/*
 * Re-enables the processing button when the validation dialog is cancelled, and Unit.apply makes
 * the method return Unit while running the block.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface

import com.google.android.material.button.MaterialButton

import ru.nlpproject.omnio.R
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class ValidationDialogCancelListener constructor(val activity: PulseWaveActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) = Unit.apply {
        val btn = activity.findViewById<MaterialButton>(R.id.btn_processing)
        btn.isClickable = true
    }
}
