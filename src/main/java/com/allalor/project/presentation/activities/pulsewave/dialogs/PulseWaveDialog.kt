package com.allalor.project.presentation.activities.pulsewave.dialogs

/**
 * Named actions the Bluetooth dialogs report to [BleSupportDialogListener.onDialogAction] as its
 * second option. They differ from the plain 0 and 2 the dialogs pass for their other buttons and
 * links.
 */
object PulseWaveDialog {
    /** The user asked to switch the device's Bluetooth on. */
    const val OPTION_ENABLE_DEVICE = 1

    /** The user agreed to grant the location (Bluetooth scan) permission. */
    const val OPTION_LOCATION_PERMISSION_GRANTED = 3
}
