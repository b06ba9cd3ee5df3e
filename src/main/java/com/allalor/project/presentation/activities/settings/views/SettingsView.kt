/*
 * Declares the single check-version action that SettingsActivity implements.
 */
package com.allalor.project.presentation.activities.settings.views

interface SettingsView {
    fun checkVersion()
}
