package com.stripe.android

import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Shows the name of the connected watch on the settings screen's watch entry. (An app class; R8
 * placed it under this package.)
 */
class PaymentSessionDeviceInfoObserver(private val fragment: PreferenceFragmentCompat) : Observer<String> {

    override fun onChanged(value: String) {
        fragment.findPreference<Preference>("watch_check_connect")?.summary = value
    }
}
