/*
 * Backs one page of the start-screen flow and hands every button press to the hosting activity. It
 * reaches the host by casting requireActivity() to IHelpStartMeasurementView or
 * IHelpActivityNavigation, so an activity lacking either interface makes the matching click throw
 * ClassCastException. The view binding lives only from onCreateView to onDestroyView.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentStartScreens2Binding
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

/**
 * Start screen 2. Skip starts measurement with StartScreens.SECOND.value, Next moves the flow
 * forward and Back returns to screen 1.
 */
class StartScreensFragment2: Fragment(), IStartScreensFragmentsBackPressed {

    /**
     * Non-null only while the fragment's view exists, so the fragment keeps no hold on a destroyed
     * view tree.
     */
    private var binding: FragmentStartScreens2Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStartScreens2Binding.inflate(inflater, container, false)
        // The !! cannot fail here, because inflate has just assigned the field.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has run before this, so the binding is set.
        binding?.let {
            it.btnSkip.setOnClickListener {
                (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.SECOND.value)
            }
            it.btnNext.setOnClickListener {
                (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.THIRD.value)
            }
        }
    }

    /**
     * requireActivity() throws IllegalStateException if this runs while the fragment is detached.
     */
    override fun onBackPressedFragment() {
        (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.FIRST.value)
    }
}
