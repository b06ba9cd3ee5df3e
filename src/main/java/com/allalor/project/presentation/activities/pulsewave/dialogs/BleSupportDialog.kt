/*
 * Manages a group of Bluetooth-related dialogs for an activity and picks which one to show from an
 * integer type passed to show(). Each show() call first runs dismiss(), which closes and forgets
 * every tracked dialog, so a new call closes whatever the previous call opened. Types 0 to 4 build
 * MaterialAlertDialogs directly, while 5 and 6 hand off to a BleAlertDialog fragment through the
 * FragmentManager with a SourceType argument. Button actions reach the activity by casting it to
 * BleSupportDialogListener, and the device name and MAC come from default SharedPreferences.
 */
package com.allalor.project.presentation.activities.pulsewave.dialogs

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import ru.nlpproject.omnio.R
import timber.log.Timber

class BleSupportDialog(val activity: Activity, private val fManager: FragmentManager) {
    /**
     * Used for preference and string lookups; the dialog builders and the layout inflater receive
     * the activity instead.
     */
    private val context = activity.baseContext
    private var notSupportedDialog: AlertDialog? = null
    private var locationPermissionDialog: AlertDialog? = null
    /**
     * Holds the fragment rather than an AlertDialog, so dismiss() closes it through
     * DialogFragment.dismiss.
     */
    private var errorDialog: BleAlertDialog? = null
    private var connectingDialog: AlertDialog? = null
    private var notConnectedDialog: AlertDialog? = null

    init {
        Timber.v("Creating")
    }

    /**
     * Closes every tracked dialog and clears its reference; a null reference is skipped by the
     * safe calls.
     */
    fun dismiss() {
        Timber.v("Dismissing")
        notSupportedDialog?.dismiss()
        locationPermissionDialog?.dismiss()
        connectingDialog?.dismiss()
        errorDialog?.dismiss()
        notConnectedDialog?.dismiss()

        // Clearing the references makes the null checks in show() build fresh dialogs on the next
        // call.
        notSupportedDialog = null
        locationPermissionDialog = null
        connectingDialog = null
        errorDialog = null
        notConnectedDialog = null
    }

    fun show(dialogType: Int) {
        // Because of this call, the null checks in branches 0, 1, 2 and 4 always pass and a new
        // dialog is built each time.
        dismiss()
        when (dialogType) {
            0,
            1 -> {
                if (notSupportedDialog == null) {
                    // An unset name falls back to an empty string, so the message never receives
                    // null as its format argument.
                    val name = PreferenceManager.getDefaultSharedPreferences(context)?.getString(PrefKey.BLE_NAME.value, "") ?: ""

                    // Type 0 selects the pulse text and type 1 the watch text, and both take the
                    // stored device name as their format argument.
                    val message =
                        context.getString(
                            if (dialogType == 0)
                                R.string.bluetooth_dialog_message_4_pulse
                            else
                                R.string.bluetooth_dialog_message_4_watch,
                            name
                        )
                    notSupportedDialog = MaterialAlertDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.bluetooth_dialog_error_title)
                        .setMessage(message)
                        .setNegativeButton(R.string.ok) { _, _ ->
                        }
                        .setOnDismissListener {
                            // Covers closing through the OK button, which dismisses only this
                            // dialog and not through the class's dismiss().
                            notSupportedDialog = null
                        }
                        .show()
                }
            }

            5,
            6 -> {
                // Type 6 maps to ACTENZO and 5 to BERRY, the reverse of the mapping BleAlertDialog
                // uses when it reports its type back.
                val sourceType =
                    if (dialogType == 6) SourceType.ACTENZO else SourceType.BERRY
                val errorDialog = BleAlertDialog().apply {
                    arguments = Bundle().apply {
                        // This key must equal BleAlertDialog's private KEY_SOURCE_TYPE, or the
                        // fragment falls back to BERRY.
                        putSerializable("SOURCE_TYPE", sourceType)
                    }
                }
                // The fragment manages its own lifecycle, and the reference is kept only so
                // dismiss() can close it.
                errorDialog.show(fManager, "BleAlertDialog")
                this.errorDialog = errorDialog
            }

            2 -> {
                if (locationPermissionDialog == null) {
                    // Devices at Build.VERSION_CODES.S or later get a separate message resource.
                    val messageRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        R.string.bluetooth_dialog_message_5_12
                    } else {
                        R.string.bluetooth_dialog_message_5
                    }
                    // The Yes action sits on the neutral button and does not call dismiss(); the
                    // AlertDialog closes itself after any button tap, and the dismiss listener
                    // then clears the reference.
                    locationPermissionDialog = MaterialAlertDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.bluetooth_permission_dialog_title)
                        .setMessage(messageRes)
                        .setNegativeButton(R.string.no) { _, _ ->
                            dismiss()
                        }
                        .setNeutralButton(R.string.yes) { _, _ ->
                            (activity as? BleSupportDialogListener)?.onDialogAction(
                                dialogType,
                                PulseWaveDialog.OPTION_LOCATION_PERMISSION_GRANTED
                            )
                                ?: Timber.e("Error : callback interface not implemented in parent")
                        }
                        .setOnDismissListener {
                            locationPermissionDialog = null
                        }
                        .show()
                }
            }

            3 -> {
                // Unlike the other dialogs, this one is cancelable and has no dismiss listener, so
                // its reference is cleared only by dismiss(); Connect reports type 3 with option
                // 0.
                notConnectedDialog = MaterialAlertDialogBuilder(activity)
                    .setCancelable(true)
                    .setTitle(R.string.bluetooth_dialog_error_title)
                    .setMessage(R.string.bluetooth_disconnect_message)
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                    }
                    .setPositiveButton(R.string.bluetooth_disconnect_connect) { _, _ ->
                        (activity as? BleSupportDialogListener)?.onDialogAction(
                            3,
                            0
                        )
                    }
                    .show()
            }

            4 -> {
                Timber.v("Dismissing")
                if (connectingDialog == null) {
                    val dialogView =
                        LayoutInflater.from(activity).inflate(R.layout.dialog_ble_connection, null)

                    // The MAC and name fall back to empty strings when unset and fill the two
                    // format arguments of the connection message.
                    val mac = PreferenceManager.getDefaultSharedPreferences(context)?.getString(PrefKey.BLE_MAC.value, "") ?: ""

                    val name = PreferenceManager.getDefaultSharedPreferences(context)?.getString(PrefKey.BLE_NAME.value, "") ?: ""

                    val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
                    messageView.text = context.getString(R.string.bluetooth_connection_message, name, mac)

                    // Cancel runs the class's dismiss(), which closes every tracked dialog, not
                    // just this one, and makes no listener call.
                    connectingDialog = MaterialAlertDialogBuilder(activity)
                        .setCancelable(false)
                        .setTitle(R.string.bluetooth_connection_title)
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.cancel) { _, _ ->
                            dismiss()
                        }
                        .setOnDismissListener {
                            connectingDialog = null
                        }
                        .show()
                }
            }
        }
    }
}
