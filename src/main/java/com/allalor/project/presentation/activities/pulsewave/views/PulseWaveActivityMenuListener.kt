package com.allalor.project.presentation.activities.pulsewave.views

import android.view.MenuItem

/**
 * Menu item listener that asks the watch to check its connection.
 */
class PulseWaveActivityMenuListener(private val activity: PulseWaveActivity)
    : MenuItem.OnMenuItemClickListener {

    /**
     * Returning true marks the click as handled, whatever the connection check finds.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.watchCallbacks.checkConnect()
        return true
    }

}
