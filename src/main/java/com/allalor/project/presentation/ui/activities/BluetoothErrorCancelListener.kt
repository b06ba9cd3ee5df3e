/*
 * When the Bluetooth error dialog is cancelled, makes the processing button clickable again. The
 * button is looked up by id on every cancel, so the call throws if the layout lacks
 * btn_processing.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface

import com.google.android.material.button.MaterialButton

import ru.nlpproject.omnio.R
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class BluetoothErrorCancelListener constructor(val activity: PulseWaveActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        val buttonProcessing = activity.findViewById<MaterialButton>(R.id.btn_processing)
        buttonProcessing.isClickable = true
    }
}
