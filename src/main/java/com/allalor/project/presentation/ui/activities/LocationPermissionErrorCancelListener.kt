/*
 * On cancelling the location permission dialog, re-enables the processing button and clears both
 * activity flags that mark a dialog as showing.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface

import com.google.android.material.button.MaterialButton

import ru.nlpproject.omnio.R

internal class LocationPermissionErrorCancelListener constructor(val activity: PulseWaveActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        val buttonProcessing = activity.findViewById<MaterialButton>(R.id.btn_processing)
        buttonProcessing.isClickable = true
        activity.localePermissionDialogDisplaying = false
        activity.dialogDisplaying = false
    }
}
