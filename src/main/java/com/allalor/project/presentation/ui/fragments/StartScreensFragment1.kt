/*
 * First page of the start-screen flow, built with a view binding that lives from onCreateView to
 * onDestroyView. Button clicks and the back press that reaches it through
 * IStartScreensFragmentsBackPressed are passed on to the host activity as StartScreens values. The
 * fragment keeps no other state.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentStartScreens1Binding
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

/**
 * First start screen. Skip and Back both start measurement with StartScreens.FIRST.value, and Next
 * moves the flow forward. The activity must implement both IHelpStartMeasurementView and
 * IHelpActivityNavigation.
 */
class StartScreensFragment1: Fragment(), IStartScreensFragmentsBackPressed {

    /**
     * Null outside the view's lifetime; onViewCreated reaches it through let, so listeners are set
     * only while a binding exists.
     */
    private var binding: FragmentStartScreens1Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStartScreens1Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.btnSkip.setOnClickListener {
                (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.FIRST.value)
            }
            // Next passes SECOND's value, so the activity replaces this page with the next one.
            it.btnNext.setOnClickListener {
                (activity as IHelpActivityNavigation).replaceHelpFragment(StartScreens.SECOND.value)
            }
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, so the activity should call this
     * only while the fragment is added.
     */
    override fun onBackPressedFragment() {
        (requireActivity() as IHelpStartMeasurementView).startMeasurement(StartScreens.FIRST.value)
    }
}
