/*
 * Shows a non-cancelable Material alert dialog built from string resource ids. Button presses go
 * to the hosting activity through OnDialogButtonClickListener, together with the dialog id.
 * createInstance packs the ids into arguments under the keys AppDialogFragment reads in onCreate,
 * so onCreateDialog finds them in the inherited fields. A stored preference flag picks one of two
 * dialog theme overlays.
 */
package com.allalor.project.presentation.ui.fragments.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.preference.PreferenceManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.nlpproject.omnio.R

class ConsentDialogFragment : AppDialogFragment() {
    companion object {
        /**
         * With the defaults, the dialog id stays 0 and no neutral button appears; for example
         * createInstance(t, m, p, n) gives a two-button dialog.
         */
        fun createInstance(@StringRes titleId: Int, @StringRes messageId: Int,
                                      @StringRes positiveButtonTextId: Int,
                                      @StringRes negativeButtonTextId: Int,
                                      dialogId: Int = 0,
                                      @StringRes neutralButtonTextId: Int = 0): ConsentDialogFragment {
            return ConsentDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("TITLE_ID", titleId)
                    putInt("MESSAGE_ID", messageId)
                    putInt("POSITIVE_BUTTON_TEXT_ID", positiveButtonTextId)
                    putInt("NEGATIVE_BUTTON_TEXT_ID", negativeButtonTextId)
                    putInt("DIALOG_ID", dialogId)
                    putInt("NEUTRAL_BUTTON_TEXT_ID", neutralButtonTextId)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment as well as on the builder, so the back key does not dismiss the
        // dialog.
        isCancelable = false
        val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // A missing key reads as false, which selects the normal style.
        val isResize = sp.getBoolean("isResize", false)
        val dialogStyle = if(isResize) R.style.ThemeOverlay_AppTheme_MaterialDialogBig
         else R.style.ThemeOverlay_AppTheme_MaterialDialog
        val builder = MaterialAlertDialogBuilder(requireContext(), dialogStyle)
            .setTitle(titleId)
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton( positiveButtonTextId ){ _, _ ->
                (activity as? OnDialogButtonClickListener)?.onDialogButtonClick(dialog!!,
                    DialogInterface.BUTTON_POSITIVE, dialogId)
            }
            .setNegativeButton(negativeButtonTextId) { _, _ ->
                (activity as? OnDialogButtonClickListener)?.onDialogButtonClick(dialog!!,
                    DialogInterface.BUTTON_NEGATIVE, dialogId)
            }

        val neutralButtonText = neutralButtonTextId
        // Zero means no neutral button, so a dialog made without that id shows only the positive
        // and negative buttons.
        if(neutralButtonText!=0)
            // Unlike the other two handlers, this one forwards the interface and button value it
            // receives rather than the fragment's own dialog and a fixed constant.
            builder.setNeutralButton(neutralButtonText){ dialogInterface, which ->
                (activity as? OnDialogButtonClickListener)?.onDialogButtonClick(dialogInterface,
                    which, dialogId)
            }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
