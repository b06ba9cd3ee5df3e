package com.stripe.android

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.preference.PreferenceFragmentCompat

import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.ui.components.WatchPreference

import ru.nlpproject.omnio.R

/**
 * Shows the watch connection status on the settings screen's watch entry: WatchCallbacks posts 1
 * while it checks and 2 once the watch answers; any other status leaves the entry disconnected.
 * (An app class; R8 placed it under this package.)
 */
class PaymentSessionConnectionObserver(private val fragment: PreferenceFragmentCompat) : Observer<EventArgs<Int>> {

    override fun onChanged(value: EventArgs<Int>) {
        val preference = fragment.findPreference<WatchPreference>("watch_check_connect") ?: return
        // WatchPreference colours 1 as connecting and 3 as connected.
        preference.status = when (value.content) {
            1 -> 1
            2 -> 3
            else -> 0
        }
        preference.icon = ContextCompat.getDrawable(preference.context,
            if (preference.status == 3) R.drawable.yy_ic_pref_success else R.drawable.yy_ic_pref_attention)
        if (preference.status == 0) {
            preference.summary = preference.context.getString(R.string.pref_sensor_connect_disabled)
        }
    }
}
