package com.allalor.project.domain.usecases

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Summary of the settings screen's measurement source list: the entry of the chosen source. (An
 * app class; R8 placed it under this package.)
 */
class AuthUseCaseSummaryProvider(fragment: PreferenceFragmentCompat) : Preference.SummaryProvider<ListPreference> {

    override fun provideSummary(preference: ListPreference): CharSequence? = preference.entry
}
