/*
 * Shows a dialog that cannot be cancelled. Its text and the dialog type it reports both depend on
 * a SourceType, which comes from the fragment arguments, or from saved state after recreation. The
 * positive button reports PulseWaveDialog.OPTION_ENABLE_DEVICE to the hosting activity through
 * BleSupportDialogListener, and the negative button only closes the dialog. Links in the HTML
 * string resource are rewritten so that a tap reports option 2 to the same listener instead of
 * opening a URL. Every action path ends in dismiss().
 */
package com.allalor.project.presentation.activities.pulsewave.dialogs

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.allalor.project.databinding.DialogBleDeviceBinding
import com.allalor.project.domain.entities.enums.SourceType
import ru.nlpproject.omnio.R
import timber.log.Timber

class BleAlertDialog : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBleDeviceBinding
    /**
     * BERRY is also the fallback whenever a stored value is missing or is not a SourceType.
     */
    private var sourceType: SourceType = SourceType.BERRY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBleDeviceBinding.inflate(inflater, container, false)
        // Back presses and outside taps cannot close the dialog, so it goes away only through a
        // button or a link.
        isCancelable = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key as the arguments, so onViewCreated can read the value back after
        // recreation.
        outState.putSerializable(KEY_SOURCE_TYPE, sourceType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //restore source type
        if (savedInstanceState != null) {
            // Saved state takes priority over arguments, and a missing or wrongly typed value
            // yields BERRY.
            sourceType =
                savedInstanceState.getSerializable(KEY_SOURCE_TYPE) as? SourceType
                    ?: SourceType.BERRY
        }
        if (savedInstanceState == null) {
            arguments?.let {
                sourceType = it.getSerializable(KEY_SOURCE_TYPE) as? SourceType
                    ?: SourceType.BERRY
            }
        }

        // Dialog type reported back to the listener: 6 for Actenzo, 5 otherwise
        val dialogType =
            if (sourceType == SourceType.ACTENZO) 6 else 5

        binding.negativeBtn.setOnClickListener {
            dismiss()
        }
        // If the activity does not implement the listener, the error is logged and the dialog
        // still closes.
        binding.positiveBtn.setOnClickListener {
            (activity as? BleSupportDialogListener)?.onDialogAction(
                dialogType,
                PulseWaveDialog.OPTION_ENABLE_DEVICE
            )
                ?: Timber.e("Error : callback interface not implemented in parent")
            dismiss()
        }

        val textHtml =
            getString(
                if (sourceType == SourceType.ACTENZO)
                    R.string.bluetooth_dialog_message_3_watch
                else
                    R.string.bluetooth_dialog_message_3_pulse
            )

        val spannedText = HtmlCompat.fromHtml(textHtml, 0)
        val spannable = SpannableStringBuilder(spannedText)

        // Find all URLSpans in the text
        val spans = spannable.getSpans(0, spannedText.length, URLSpan::class.java)
        // getSpans returns an array, so adding and removing spans inside the loop does not disturb
        // the iteration.
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Reusing the original flags makes the replacement span behave at its edges exactly as
            // the link did.
            val flags = spannable.getSpanFlags(span)

            // Create a ClickableSpan to handle the click event
            val clickableSpan = object : ClickableSpan() {
                // Reports dialogType with option 2, for example 6 and 2 for ACTENZO; unlike the
                // positive button, a missing listener is not logged here.
                override fun onClick(widget: View) {
                    (activity as? BleSupportDialogListener)?.onDialogAction(
                        dialogType,
                        2
                    )
                    dismiss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Style the clickable part
                    ds.color =
                        ContextCompat.getColor(requireContext(), R.color.colorLightRed) // Set the link color
                    ds.isUnderlineText = false // No underline
                }
            }

            // Set the ClickableSpan on the URLSpan's range
            spannable.setSpan(clickableSpan, start, end, flags)

            // Remove the original URLSpan to prevent default behavior
            spannable.removeSpan(span)
        }
        // The ClickableSpans only receive taps because of the LinkMovementMethod set below.
        binding.tvDescription.text = spannable

        // Make the links in the TextView clickable
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        /**
         * Must match the literal key that BleSupportDialog.show puts into the arguments.
         */
        private const val KEY_SOURCE_TYPE = "SOURCE_TYPE"
    }
}
