/*
 * Shows a risk description in a single text view. The text comes from the arguments on first
 * creation and from saved state after recreation, and it is written back on save. The view binding
 * lives only between onCreateView and onDestroyView.
 */
package com.allalor.project.presentation.fragments.risksymptoms.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentRiskSymptomsBinding

class RiskSymptomsFragment : Fragment() {
  private var binding: FragmentRiskSymptomsBinding? = null
  private lateinit var description: String

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The text is read here, in onCreateView, so it is already set when onViewCreated shows it. A
    // missing key yields an empty string.
    if (savedInstanceState != null) {
      description = savedInstanceState.getString("RISK_DESCRIPTION", "")
    }
    if (savedInstanceState == null) {
      arguments?.apply {
        description = getString("RISK_DESCRIPTION", "")
      }
    }
    binding = FragmentRiskSymptomsBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the view hierarchy. After that, the safe calls on binding do
    // nothing.
    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("RISK_DESCRIPTION", description)
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding?.tvDescription?.text = description
  }

}
