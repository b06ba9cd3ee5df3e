package com.allalor.project.presentation.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.error.ErrorConnectionEvent
import com.allalor.project.core.metrics.entities.error.ErrorServerEvent
import com.allalor.project.databinding.FragmentConnectionErrorBinding
import com.allalor.project.presentation.activities.base.DaggerInternetActivity

import ru.nlpproject.omnio.R

/**
 * Error screen for a lost connection, or for an unavailable server when IS_SERVER_ERROR is true,
 * put over the content of a [DaggerInternetActivity]. Repeat takes it away and runs the
 * activity's latest request again; close takes it away and tells the activity the error was
 * cancelled; the optional extra text triggers the activity's extra action.
 */
class ConnectionErrorFragment : Fragment() {

    private var binding: FragmentConnectionErrorBinding? = null

    private var isActivity = false
    private var serverError = false
    private var animatable = false
    private var messageResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments; a missing key reads as false.
        (savedInstanceState ?: arguments)?.let {
            isActivity = it.getBoolean(IS_ACTIVITY, false)
            serverError = it.getBoolean(IS_SERVER_ERROR, false)
            animatable = it.getBoolean(IS_ANIMATABLE, false)
            messageResId = if (it.containsKey(MESSAGE_RES_ID)) it.getInt(MESSAGE_RES_ID) else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConnectionErrorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_ACTIVITY, isActivity)
        outState.putBoolean(IS_SERVER_ERROR, serverError)
        outState.putBoolean(IS_ANIMATABLE, animatable)
        messageResId?.let { outState.putInt(MESSAGE_RES_ID, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            if (serverError) {
                it.tvTitle.setText(R.string.no_service_available)
                Metrics.send(requireContext(), ErrorServerEvent.SHOW)
            } else {
                Metrics.send(requireContext(), ErrorConnectionEvent.SHOW)
            }
            // The extra text is shown only when a message was given.
            messageResId.let { resId ->
                it.tvExtraField.visibility = if (resId != null) View.VISIBLE else View.GONE
                if (resId != null) it.tvExtraField.setText(resId)
            }
            it.btnRepeatInternetRequest.setOnClickListener(::onButtonClick)
            it.btnClose.setOnClickListener(::onButtonClick)
            it.tvExtraField.setOnClickListener(::onButtonClick)
        }

        // Shown on first creation with a fade-in; a restored screen appears at once.
        if (animatable && savedInstanceState == null) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        }
    }

    fun onButtonClick(view: View) {
        val activity = activity as? DaggerInternetActivity
        when (view.id) {
            R.id.btn_repeat_internet_request -> {
                close()
                // Placed by a fragment instead of an activity, repeat goes back like Back does.
                if (isActivity && activity != null) activity.invokeLatestRequest() else requireActivity().onBackPressed()
            }
            R.id.btn_close -> {
                close()
                activity?.onCancelError()
            }
            R.id.tv_extra_field -> activity?.onExtraAction()
        }
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        private const val IS_ACTIVITY = "IS_ACTIVITY"
        private const val IS_SERVER_ERROR = "IS_SERVER_ERROR"
        private const val IS_ANIMATABLE = "IS_ANIMATABLE"
        private const val MESSAGE_RES_ID = "MESSAGE_RES_ID"

        @JvmStatic
        fun createInstance(
            isActivity: Boolean,
            isServerError: Boolean,
            animatable: Boolean = false,
            messageResId: Int? = null
        ): ConnectionErrorFragment = ConnectionErrorFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_ACTIVITY, isActivity)
                putBoolean(IS_SERVER_ERROR, isServerError)
                putBoolean(IS_ANIMATABLE, animatable)
                messageResId?.let { putInt(MESSAGE_RES_ID, it) }
            }
        }

        /**
         * The click handler in the static form the shared click listener of the screens calls.
         */
        @JvmStatic
        fun onButtonClick(fragment: ConnectionErrorFragment, view: View) = fragment.onButtonClick(view)
    }
}
