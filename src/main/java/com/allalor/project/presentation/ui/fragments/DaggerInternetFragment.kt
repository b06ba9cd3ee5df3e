package com.allalor.project.presentation.ui.fragments

import dagger.android.support.DaggerFragment

/**
 * Abstract base, so subclasses get Dagger member injection from DaggerFragment.
 */
abstract class DaggerInternetFragment : DaggerFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
