/*
 * Shows a health summary card whose button and two condition lines are driven by three values: an
 * enabled flag, a body state code and a risks state code. On creation the values are taken from
 * the saved-instance bundle when one exists, and otherwise from the fragment arguments. Both
 * bundles use the same keys, which onSaveInstanceState writes back. The layout is inflated in
 * onCreateView, and onViewCreated then styles each line from its code. Clicks on the button and on
 * the underlined lines go to the host activity's View.OnClickListener.
 */
package com.allalor.project.presentation.fragments.healthkeyinfo.views

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.allalor.project.databinding.FragmentHealthKeyInfoBinding
import com.allalor.project.core.support.extensions.changeAppearance
import ru.nlpproject.omnio.R

class HealthKeyInfoFragment : Fragment() {

    /**
     * Sets whether the recommendations button is enabled; false by default and whenever the key is
     * missing.
     */
    private var isActive = false

    /**
     * Body and risks codes use the scale noted in onViewCreated, and a missing key reads as 0.
     */
    private var stateBody = 0

    private var stateRisks = 0

    private lateinit var binding: FragmentHealthKeyInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Saved state takes priority over arguments, so after recreation the last saved values are
        // shown rather than the original arguments.
        if (savedInstanceState != null) {
            isActive = savedInstanceState.getBoolean("IS_ACTIVE", false)
            stateBody = savedInstanceState.getInt("STATE_BODY", 0)
            stateRisks = savedInstanceState.getInt("STATE_RISKS", 0)
        }
        if (savedInstanceState == null) {
            arguments?.let {
                isActive = it.getBoolean("IS_ACTIVE", false)
                stateBody = it.getInt("STATE_BODY", 0)
                stateRisks = it.getInt("STATE_RISKS", 0)
            }
        }
        // The lateinit binding is assigned only here, so onViewCreated must run after
        // onCreateView, which the fragment lifecycle guarantees.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_health_key_info, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These keys must match the ones read in onCreateView, or the restored values fall back to
     * their defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IS_ACTIVE", isActive)
        outState.putInt("STATE_BODY", stateBody)
        outState.putInt("STATE_RISKS", stateRisks)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe cast gives null when the host activity does not implement View.OnClickListener,
        // so taps then do nothing and nothing crashes.
        binding.btnRecommendations.setOnClickListener(activity as? View.OnClickListener)
        binding.btnRecommendations.isEnabled = isActive

        // State codes: 0 - unknown, 1 - ok, 2 - problems
        when (stateBody) {
            // Only codes 0, 1 and 2 are handled; any other value leaves the text and icon exactly
            // as the layout inflated them.
            1 -> {
                binding.tvBodyCondition.apply {
                    text = getString(R.string.result_body_ok)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTea))
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener(
                        activity as? View.OnClickListener
                    )
                }
                // In the ok state the icon keeps its layout tint; only code 2 recolours it light
                // red to match the text.
                binding.ivBodyInfo.changeAppearance(true)
            }
            0 -> {
                binding.tvBodyCondition.apply {
                    text = getString(R.string.result_body_unknown)
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorMiddleGrey)
                    )
                }
            }
            2 -> {
                binding.tvBodyCondition.apply {
                    text = getString(R.string.result_body_problems)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLightRed))
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener(
                        activity as? View.OnClickListener
                    )
                }
                binding.ivBodyInfo.apply {
                    changeAppearance(true)
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorLightRed))
                    )
                }
            }
        }

        // Unlike the body line, the risks line is underlined, clickable and shows its icon only
        // for code 2; the ok state stays plain text.
        when (stateRisks) {
            1 -> {
                binding.tvRisksCondition.apply {
                    text = getString(R.string.result_risks_ok)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTea))
                }
            }
            0 -> {
                binding.tvRisksCondition.apply {
                    text = getString(R.string.result_risks_unknown)
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorMiddleGrey)
                    )
                }
            }
            2 -> {
                binding.tvRisksCondition.apply {
                    text = getString(R.string.result_risks_problem)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLightRed))
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener(
                        activity as? View.OnClickListener
                    )
                }
                binding.ivRisksInfo.changeAppearance(true)
            }
        }
    }
}
