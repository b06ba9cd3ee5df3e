/*
 * Shows either the sign-up layout or the restore-password layout, chosen by the USE_REGISTRATION
 * flag when the view is inflated. The flags come from the arguments on first creation and from
 * saved state after recreation. Every button's listener is the host activity, which must implement
 * View.OnClickListener and tell clicks apart by view id. Only in registration mode, a
 * shared-preference flag chooses between the normal and the vision variant of the Google sign-in
 * control.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.material.button.MaterialButton
import com.allalor.project.domain.entities.ExtraKey
import ru.nlpproject.omnio.R

class SignupFragment : Fragment() {

    /**
     * Defaults to false, so without arguments the restore-password layout is used.
     */
    private var useRegistration = false
    private var isVision = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            useRegistration = savedInstanceState.getBoolean(ExtraKey.USE_REGISTRATION.name, false)
            isVision = savedInstanceState.getBoolean("isVision", false)
        }

        if (savedInstanceState == null) {
            arguments?.let {
                useRegistration = it.getBoolean(ExtraKey.USE_REGISTRATION.name, false)
                isVision = it.getBoolean("isVision", false)
            }
        }
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // For example, USE_REGISTRATION = true inflates fragment_signup, and false or missing
        // inflates fragment_restore_password.
        return if (useRegistration) {
            inflater.inflate(R.layout.fragment_signup, container, false)
        } else {
            inflater.inflate(R.layout.fragment_restore_password, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ExtraKey.USE_REGISTRATION.name, useRegistration)
        outState.putBoolean("isVision", isVision)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onCreateView, so requireView() returns the inflated layout. These four
        // lookups run in both modes, so both layouts must contain btn_registration,
        // btn_i_have_account, google_auth and google_auth_vision.
        super.onActivityCreated(savedInstanceState)

        // click listeners:

        requireView().findViewById<MaterialButton>(R.id.btn_registration).apply {
            // The activity receives the clicked view in onClick, so one handler serves every
            // button here.
            setOnClickListener(activity as View.OnClickListener) // signup
        }
        requireView().findViewById<MaterialButton>(R.id.btn_i_have_account).apply {
            setOnClickListener(activity as View.OnClickListener) // i have account
        }

        requireView().findViewById<View>(R.id.google_auth).apply {
            setOnClickListener(activity as View.OnClickListener)
        }
        requireView().findViewById<View>(R.id.google_auth_vision).apply {
            setOnClickListener(activity as View.OnClickListener)
        }

        if (useRegistration) {
            // The "isResize" key in the default shared preferences decides the variant; a missing
            // key reads as false, which gives the normal mode.
            val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isEnableVision = sp.getBoolean("isResize", false)

            // True shows to_normal_mode and google_auth_vision and hides google_auth, while false
            // does the reverse, so exactly one Google control is visible.
            if (isEnableVision) {
                requireView().findViewById<TextView>(R.id.to_normal_mode).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.google_auth_vision).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.google_auth).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.to_normal_mode).visibility = View.GONE
                requireView().findViewById<View>(R.id.google_auth_vision).visibility = View.GONE
                requireView().findViewById<View>(R.id.google_auth).visibility = View.VISIBLE
            }

            // to_normal_mode is looked up only in registration mode, so only the sign-up layout
            // needs that id.
            requireView().findViewById<TextView>(R.id.to_normal_mode).apply {
                setOnClickListener(activity as View.OnClickListener)
            }
        }
    }
}
