/*
 * Base for dialog fragments that carry a title, a message, button label resource ids and a
 * caller-chosen dialog id, and report button presses to the host. On first creation the ids come
 * from the arguments bundle; after recreation they come from the saved state. Both bundles use the
 * same string keys, so onSaveInstanceState, restoreProperties and the subclasses' builders must
 * keep those keys matched. onAttach rejects any context that lacks OnDialogButtonClickListener
 * before onCreate runs.
 */
package com.allalor.project.presentation.ui.fragments.dialogs

import android.content.DialogInterface
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment

abstract class AppDialogFragment : DialogFragment() {
    /**
     * True from onCreate until onDestroy, so outside code can check whether this instance is live.
     */
    var created: Boolean = false
    /**
     * Passed back with each click so one listener can tell dialogs apart; 0 when not supplied.
     */
    protected var dialogId = 0
    protected var titleId = 0
    protected var messageId = 0
    protected var positiveButtonTextId = 0
    protected var negativeButtonTextId = 0
    protected var neutralButtonTextId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnDialogButtonClickListener) {
            throw ClassCastException(
                "$context must be implement " +
                        OnDialogButtonClickListener::class.java.simpleName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            restoreProperties(it)
        }
        // Arguments are read only on first creation; after recreation the saved bundle supplies
        // the same keys.
        if (savedInstanceState == null) {
            arguments?.let { restoreProperties(it) }
        }
        retainInstance = true
        created = true
    }

    override fun onDestroy() {
        super.onDestroy()
        created = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("TITLE_ID", titleId)
        outState.putInt("MESSAGE_ID", messageId)
        outState.putInt("POSITIVE_BUTTON_TEXT_ID", positiveButtonTextId)
        outState.putInt("NEGATIVE_BUTTON_TEXT_ID", negativeButtonTextId)
        outState.putInt("NEUTRAL_BUTTON_TEXT_ID", neutralButtonTextId)
        outState.putInt("DIALOG_ID", dialogId)
        super.onSaveInstanceState(outState)
    }

    private fun restoreProperties(bundle: Bundle) {
        titleId = bundle.getInt("TITLE_ID")
        messageId = bundle.getInt("MESSAGE_ID")
        positiveButtonTextId = bundle.getInt("POSITIVE_BUTTON_TEXT_ID")
        negativeButtonTextId = bundle.getInt("NEGATIVE_BUTTON_TEXT_ID")
        // The explicit default 0 means no neutral button; the other getInt calls also yield 0 for
        // a missing key.
        neutralButtonTextId =  bundle.getInt("NEUTRAL_BUTTON_TEXT_ID", 0)
        dialogId = bundle.getInt("DIALOG_ID")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    fun interface OnDialogButtonClickListener {
        /**
         * which is one of the DialogInterface BUTTON constants.
         */
        fun onDialogButtonClick(dialog: DialogInterface, which: Int, dialogId: Int)
    }
}
