/*
 * Shows an error screen for either a lost connection or an unavailable server, chosen by the
 * IS_SERVER_ERROR flag. The flag comes from the arguments on first creation and from saved state
 * afterwards, and it is written back under the same key, so the chosen variant survives
 * recreation. Each time the view is built, the fragment sends one metrics event for the variant
 * shown, and the repeat button hands control back to the activity.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.error.ErrorConnectionEvent
import com.allalor.project.core.metrics.entities.error.ErrorServerEvent
import ru.nlpproject.omnio.R

class NoInternetConnectionFragment : Fragment() {

    /**
     * False selects the connection variant and true the server variant; a missing key reads as
     * false.
     */
    private var serverError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            serverError = savedInstanceState.getBoolean("IS_SERVER_ERROR", false)
        }

        if (savedInstanceState == null) {
            arguments?.let {
                serverError = it.getBoolean("IS_SERVER_ERROR", false)
            }
        }
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_internet_connection, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IS_SERVER_ERROR", serverError)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the server variant replaces the title text; the connection variant keeps the
        // layout's own title. Because this runs in onViewCreated, each rebuilt view sends another
        // SHOW event.
        if (serverError) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = getString(R.string.no_service_available)
            Metrics.send(requireContext(), ErrorServerEvent.SHOW)
        } else {
            Metrics.send(requireContext(), ErrorConnectionEvent.SHOW)
        }
        // The repeat button retries nothing here; it triggers the activity's back press, so what
        // happens next depends on the activity.
        requireView().findViewById<MaterialButton>(R.id.btn_repeat_internet_request).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    companion object
}
