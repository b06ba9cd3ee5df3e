/*
 * Shows an error screen for a result and lets the user restart the analysis or, after confirming
 * in a dialog, force-send it through the host activity. The result id and two flags arrive as
 * arguments. onCreateView restores them from saved state first and falls back to the arguments,
 * and onSaveInstanceState writes the same keys back. onViewCreated builds a GraphicKeyErrorModel
 * from the flags and inverts forcedFlag on the way. onClick handles both buttons, and the dialog
 * field keeps at most one confirmation open.
 */
package com.allalor.project.presentation.fragments.graphkey.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.allalor.project.presentation.ui.views.BaseResultView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.databinding.FragmentGraphicKeyErrorBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.results.views.BaseResultsView
import com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel
import ru.nlpproject.omnio.R
import timber.log.Timber

class GraphicKeyErrorFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * The stub the older result screens show for a result the server could not calculate;
         * isHistory tells it the result was opened from the history. Those screens can only
         * restart, so it offers no forced sending.
         */
        @JvmStatic
        fun createInstance(resultId: Long, isHistory: Boolean): GraphicKeyErrorFragment =
            GraphicKeyErrorFragment().apply {
                // With forced_flag true, onViewCreated passes isForceOption false. If isHistory is
                // false, only restart shows; if it is true, no button shows.
                arguments = bundleOf(ExtraKey.RESULT_ID.name to resultId, "history_flag" to isHistory, "forced_flag" to true)
            }
    }

    lateinit var binding: FragmentGraphicKeyErrorBinding
    /**
     * Holds the open confirmation dialog. It is cleared on dismiss and in onDestroyView, so
     * repeated taps cannot stack dialogs and no dialog outlives the view.
     */
    var dialog: AlertDialog? = null

    var resultId: Long = 0L
    var historyFlag: Boolean = false
    var forcedFlag: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        savedInstanceState?.let {
            // getLong returns 0 when the key is missing.
            resultId = it.getLong(ExtraKey.RESULT_ID.name)
            historyFlag = it.getBoolean("history_flag", false)
            forcedFlag = it.getBoolean("forced_flag", false)
        }

        if (savedInstanceState == null) {
            arguments?.let {
                resultId = it.getLong(ExtraKey.RESULT_ID.name)
                historyFlag = it.getBoolean("history_flag", false)
                forcedFlag = it.getBoolean("forced_flag", false)
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_graphic_key_error, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putLong(ExtraKey.RESULT_ID.name, resultId)
            putBoolean("history_flag", historyFlag)
            putBoolean("forced_flag", forcedFlag)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            onClickListener = this@GraphicKeyErrorFragment
            // Example: historyFlag false and forcedFlag false give isForceOption true, so send and
            // message show and restart hides.
            model = GraphicKeyErrorModel(
                isHistory = historyFlag,
                isForceOption = !forcedFlag
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Restart goes to the host's BaseResultsView, or to an older screen's BaseResultView.
            R.id.btn_repeat -> {
                (activity as? BaseResultsView)?.restartAnalysis() ?: (activity as? BaseResultView)?.restartAnalysis()
            }
            R.id.btn_send -> {
                // A non-null dialog means one is already showing, so further taps on send do
                // nothing.
                if (dialog == null) {
                    dialog = MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(true)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.result_error_dialog)
                        .setNegativeButton(R.string.no) { _, _ -> }
                        .setPositiveButton(R.string.yes) { _, _ ->
                            (activity as? BaseResultsView)?.sendAnalysisForced()
                        }
                        .setOnDismissListener { dialog = null }
                        .create()
                        .apply { show() }
                }
            }
        }
    }
}
