/*
 * Drives the third page of the start-screen flow, passing both button presses and the back press
 * to the host activity. It casts requireActivity() to the host interfaces, so the host must
 * implement both IHelpStartMeasurementView and IHelpActivityNavigation. The binding field is
 * filled in onCreateView and dropped in onDestroyView, which keeps the listeners in onViewCreated
 * tied to the current view only.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentStartScreens3Binding
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

/**
 * Start screen 3. Skip starts measurement with StartScreens.THIRD.value, Next moves the flow
 * forward and Back returns to screen 2.
 */
class StartScreensFragment3: Fragment(), IStartScreensFragmentsBackPressed {

    /**
     * Set only between onCreateView and onDestroyView. Reading it outside that window gives null.
     */
    private var binding: FragmentStartScreens3Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStartScreens3Binding.inflate(inflater, container, false)
        // Safe to dereference because the previous line just assigned the field.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listeners belong to the views of this binding, so a new view created later
        // gets new listeners on the next onViewCreated.
        binding?.let {
            it.btnSkip.setOnClickListener {
                (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.THIRD.value)
            }
            it.btnNext.setOnClickListener {
                (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.FOURTH.value)
            }
        }
    }

    /**
     * Goes back one step by asking the host to show the page before this one. The fragment must
     * still be attached.
     */
    override fun onBackPressedFragment() {
        (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.SECOND.value)
    }
}
