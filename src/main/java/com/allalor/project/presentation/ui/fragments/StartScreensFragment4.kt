/*
 * Runs the fourth page of the start-screen flow as a thin relay: each press becomes one call on
 * the host activity, made through a cast of requireActivity(). If the host does not implement the
 * interface that a press uses, that press throws ClassCastException. The binding exists only while
 * the view does.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentStartScreens4Binding
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

/**
 * Start screen 4. Skip starts measurement with StartScreens.FOURTH.value, Next moves the flow
 * forward and Back returns to screen 3.
 */
class StartScreensFragment4: Fragment(), IStartScreensFragmentsBackPressed {

    /**
     * Cleared in onDestroyView. Fragment code that runs after that point must not use it.
     */
    private var binding: FragmentStartScreens4Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStartScreens4Binding.inflate(inflater, container, false)
        // The field was just set, so the !! always succeeds.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set because onCreateView ran first. Both listeners are attached to this
        // view instance.
        binding?.let {
            it.btnSkip.setOnClickListener {
                (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.FOURTH.value)
            }
            it.btnNext.setOnClickListener {
                (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.FIFTH.value)
            }
        }
    }

    /**
     * Replaces this page with the third one through the host's navigation interface. This throws
     * if the fragment is no longer attached.
     */
    override fun onBackPressedFragment() {
        (requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.THIRD.value)
    }
}
