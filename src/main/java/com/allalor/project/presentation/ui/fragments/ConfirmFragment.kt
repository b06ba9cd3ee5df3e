/*
 * Shows the confirmation layout and sends taps on its confirm button and its support text to the
 * host activity. The views are wired in onActivityCreated, which runs after onCreateView has
 * inflated fragment_confirm. The host activity must implement View.OnClickListener, or each tap
 * throws ClassCastException.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import ru.nlpproject.omnio.R

class ConfirmFragment : Fragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this callback onCreateView has returned, so requireView() yields the inflated layout;
        // before that, or after the view is destroyed, it throws IllegalStateException.
        requireView().findViewById<MaterialButton>(R.id.btn_confirm_code).setOnClickListener {
            itemButtonClicked()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_support).isClickable = true
        requireView().findViewById<AppCompatTextView>(R.id.tv_support).setOnClickListener {
            sendMessageToSupport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object is kept when the activity is recreated, for example on rotation, but
        // its view is rebuilt, so the listeners are attached again each time onActivityCreated
        // runs.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_confirm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Both clicks are handed to the activity, which tells the views apart by id.
    private fun itemButtonClicked() {
        (activity as View.OnClickListener).onClick(requireView().findViewById(R.id.btn_confirm_code))
    }
    private fun sendMessageToSupport() {
        (activity as View.OnClickListener).onClick(requireView().findViewById(R.id.tv_support))
    }
}
