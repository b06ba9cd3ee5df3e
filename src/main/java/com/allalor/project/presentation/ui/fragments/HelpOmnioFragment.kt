/*
 * A static help page. It inflates its layout through view binding and returns the root. The
 * binding is held only in a local variable, so nothing outlives the view and onDestroyView has
 * nothing to clear.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.allalor.project.databinding.FragmentHelpOmnioBinding

class HelpOmnioFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentHelpOmnioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
