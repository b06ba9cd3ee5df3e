/*
 * Shows the settings screen and reacts to its switches, source list and buttons.
 * onCreatePreferences inflates two XML resources, registers this fragment as listener, and replays
 * flash and source through onPreferenceChange so visibility matches stored values. sourceInit
 * stays false during that pass, so no camera dialog opens. Turning validation off is vetoed until
 * a dialog confirms it, and the source type decides which of the BLE, flash and watch categories
 * show. Watch callbacks are registered in onResume and removed in onPause, and the connection
 * observer is attached only for WATCH.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.stripe.android.PaymentSessionConnectionObserver
import com.stripe.android.PaymentSessionDeviceInfoObserver
import com.allalor.project.core.app.YYApplication
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.settings.SettingsAuthEvent
import com.allalor.project.core.metrics.entities.settings.SettingsLightEvent
import com.allalor.project.core.metrics.entities.settings.SettingsValidationEvent
import com.allalor.project.core.rx.ble.BleEvent
import com.allalor.project.core.rx.ble.BluetoothStatusView
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.domain.usecases.AuthUseCaseSummaryProvider
import com.allalor.project.presentation.activities.settings.views.SettingsView
import com.allalor.project.presentation.ui.components.BleConnectPreference
import com.allalor.project.presentation.ui.components.BleUpdatePreference
import com.allalor.project.presentation.ui.components.UpdatePreference

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BluetoothStatusView {
    /**
     * Non-null while the validation confirmation is open. onPreferenceChange builds a new dialog
     * only when this is null, and every close path resets it.
     */
    var validationDialog: AlertDialog? = null
    /**
     * The source type most recently applied by onPreferenceChange, set even for CAMERA before its
     * dialog is answered.
     */
    var source = SourceType.BERRY
    var sourceDialog: AlertDialog? = null
    /**
     * The last accepted source, which the camera dialog's negative button restores the list to.
     * The CAMERA branch leaves it unchanged; only that dialog's positive button copies source into
     * it.
     */
    var sourceTemp = source
    /**
     * False while onCreatePreferences replays stored values, so the camera dialog opens only for
     * changes made afterwards.
     */
    var sourceInit = false
    // Shared WatchCallbacks instance, created on first use
    val watchCallbacks: WatchCallbacks = WatchCallbacks.callbacks
            ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }
    val watchDeviceInfo = watchCallbacks.deviceInfo
    /**
     * Observed with watchObserver only while the source is WATCH; see onPreferenceChange and
     * onResume.
     */
    val watchConnectionStatus = watchCallbacks.connectionStatusLiveData
    var watchObserver: Observer<EventArgs<Int>> = PaymentSessionConnectionObserver(this)

    fun removeWatchObserver() {
        watchConnectionStatus.removeObserver(watchObserver)
    }

    override fun onBluetoothStatusChanged(args: EventArgs<BleEvent>) {
        val status = args.content
        Timber.d("BLE connect result: %s", status)
        // Events that arrive while the fragment has no context, such as after it detaches, are
        // ignored.
        if (context == null) return

        // Both update entries are shown only for CONNECTED and hidden for any other status.
        val isConnected = status == BleEvent.CONNECTED
        val sensorPreference = findPreference<BleUpdatePreference>("ble_sensor_update_new")
        sensorPreference?.isVisible = isConnected
        val sensorOldPreference = findPreference<Preference>("ble_sensor_update")
        sensorOldPreference?.isVisible = isConnected
        val sensorConnectPreference = findPreference<BleConnectPreference>("ble_sensor_connect")
        // The connect entry shows connected for CONNECTED, as the watch entry does, and the
        // disabled look for every other status.
        if (sensorConnectPreference != null) {
            sensorConnectPreference.status = if (isConnected) 3 else 0
            sensorConnectPreference.icon = ContextCompat.getDrawable(sensorConnectPreference.context,
                if (isConnected) R.drawable.yy_ic_pref_success else R.drawable.yy_ic_pref_attention)
            sensorConnectPreference.summary = if (isConnected) null else sensorConnectPreference.context.getString(R.string.pref_sensor_connect_disabled)
            sensorConnectPreference.isChecked = isConnected
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is observed with the fragment's own lifecycle rather than the view's, so it stays
        // registered across view recreation until the fragment is destroyed.
        watchDeviceInfo.observe(this, PaymentSessionDeviceInfoObserver(this))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Adds the sensor preferences to the same screen instead of replacing it.
        addPreferencesFromResource(R.xml.preferences_sensor)
        findPreference<SwitchPreferenceCompat>("validation")?.let {
            // Rescale is usable only while validation is on, both here at creation and later in
            // onPreferenceChange.
            findPreference<SwitchPreferenceCompat>("validation_rescale")?.isEnabled = it.isChecked
            it.onPreferenceChangeListener = this
        }
        findPreference<SwitchPreferenceCompat>("auto_auth")?.onPreferenceChangeListener = this
        findPreference<SwitchPreferenceCompat>("auto_flash")?.onPreferenceChangeListener = this
        findPreference<Preference>("version")?.let {
            it.onPreferenceClickListener = this
            it.summary = "v1.2.155.2325 Build: 2325-web"
        }
        findPreference<Preference>("ble_sensor_update")?.onPreferenceClickListener = this
        findPreference<Preference>("watch_check_connect")?.onPreferenceClickListener = this
        findPreference<UpdatePreference>("update")?.let {
            if ("web".contains("web")) {
                it.onPreferenceClickListener = this
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }

        findPreference<SwitchPreferenceCompat>("flash")?.let {
            val activity = requireActivity()
            val context = activity.application as YYApplication
            val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Flash is enabled only when the application has a cameraId and that camera reports
            // FLASH_INFO_AVAILABLE; a missing characteristic counts as false.
            it.isEnabled = if (context.cameraId == null) false
            else cameraManager.getCameraCharacteristics(context.cameraId!!).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                    ?: false
            it.onPreferenceChangeListener = this
            // The test is true only when the switch is checked but disabled. Then
            // onPreferenceChange runs with false. For example, a checked switch on a camera
            // without flash disables auto_flash and logs OFF, while the stored checked state
            // itself is left as is.
            if (it.isChecked != (it.isEnabled && it.isChecked)) {
                onPreferenceChange(it, it.isEnabled && it.isChecked)
            }
        }
        findPreference<ListPreference>(PrefKey.SOURCE.value)?.let { listPreference ->
            listPreference.summaryProvider = AuthUseCaseSummaryProvider(this)
            listPreference.onPreferenceChangeListener = this
            Timber.d("SOURCE OnPreferenceChange: %s", listPreference.value)
            // Stores an empty string under BLE_MAC every time the preferences are created.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putString(PrefKey.BLE_MAC.value, "").apply()
            // Replays the stored source through onPreferenceChange to set category visibility and,
            // for non-camera sources, sourceTemp. sourceInit is still false here, so a stored
            // CAMERA shows no dialog.
            onPreferenceChange(listPreference, listPreference.value)
        }
        // From here on, a change to CAMERA asks for confirmation.
        sourceInit = true
    }

    override fun onDestroyView() {
        // Dismissing here keeps dialogs from outliving the view. Clearing the fields lets the null
        // checks build new dialogs for the next view.
        validationDialog?.dismiss()
        validationDialog = null
        sourceDialog?.dismiss()
        sourceDialog = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Cancels any toast started from this screen, such as the version-copied message, so it
        // does not stay on screen after leaving.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        activity?.let {
            // Undoes onResume's registerCallbacks and drops the connection observer; onResume
            // re-adds the observer only for WATCH.
            watchCallbacks.unregisterCallbacks(it)
            removeWatchObserver()
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "validation" -> {
                // Turning validation off is vetoed by returning false, so the switch stays on. The
                // dialog's positive button later unchecks it directly.
                if (!(newValue as Boolean)) {
                    // Only one dialog at a time: a repeat attempt while it is open just returns
                    // false.
                    if (validationDialog == null) {
                        validationDialog = MaterialAlertDialogBuilder(requireContext()).setCancelable(false)
                                .setTitle(R.string.attention)
                                .setMessage(R.string.preference_validation_dialog_message)
                                .setPositiveButton(R.string.yes) { di, _ ->
                                    Metrics.send(requireContext(), SettingsValidationEvent.OFF)
                                    findPreference<SwitchPreferenceCompat>("validation")?.let {
                                        // The listener is detached while unchecking; otherwise the
                                        // change would come back here as false and open the dialog
                                        // again.
                                        it.onPreferenceChangeListener = null
                                        it.isChecked = false
                                        it.onPreferenceChangeListener = this
                                    }
                                    findPreference<SwitchPreferenceCompat>("validation_rescale")?.isEnabled = false
                                    di.dismiss()
                                    validationDialog = null
                                }
                                .setNegativeButton(R.string.no) { di, _ ->
                                    di.dismiss()
                                    // The switch stays on, and clearing the field lets the next
                                    // attempt open a new dialog.
                                    validationDialog = null
                                }
                                .create()
                        validationDialog?.show()
                    }
                    return false
                } else {
                    // Turning validation on is accepted at once and re-enables rescale.
                    findPreference<SwitchPreferenceCompat>("validation_rescale")?.isEnabled = true
                    Metrics.send(requireContext(), SettingsValidationEvent.ON)
                }
                return true
            }
            "auto_auth" -> {
                // auto_auth only logs a metric, and the change is always accepted.
                if (!(newValue as Boolean)) Metrics.send(requireContext(), SettingsAuthEvent.OFF)
                else Metrics.send(requireContext(), SettingsAuthEvent.ON)
                return true
            }
            "flash" -> {
                // Only Boolean values are acted on; anything else falls through to the final
                // return true. auto_flash is usable only while flash is on.
                if (newValue is Boolean) {
                    findPreference<SwitchPreferenceCompat>("auto_flash")?.isEnabled = newValue
                    if (newValue) Metrics.send(requireContext(), SettingsLightEvent.ON)
                    else Metrics.send(requireContext(), SettingsLightEvent.OFF)
                }
            }
            "auto_flash" -> {
                if (!(newValue as Boolean)) Metrics.send(requireContext(), SettingsLightEvent.STATIC)
                else Metrics.send(requireContext(), SettingsLightEvent.DYNAMIC)
                return true
            }
            PrefKey.SOURCE.value -> {
                // A non-String value is matched as an empty string. Any value that matches no
                // SourceType falls back to BERRY, and source is set to that.
                val type = SourceType.values().find { it.value == newValue as? String ?: "" }
                    ?: SourceType.BERRY
                Timber.d("Source set: %s", type)
                source = type
                when (type) {
                    // These sources hide all three categories and stop observing the watch
                    // connection.
                    SourceType.BERRY, SourceType.ACTENZO -> {
                        sourceTemp = source
                        findPreference<PreferenceCategory>("ble_sensor_category")?.isVisible =
                                false
                        findPreference<PreferenceCategory>("flash_category")?.isVisible =
                                false
                        findPreference<PreferenceCategory>("watch_category")?.isVisible =
                                false
                        removeWatchObserver()
                    }
                    SourceType.CAMERA -> {
                        // Asks only after initial setup, and only if no source dialog is already
                        // open.
                        if (sourceInit && sourceDialog == null) {
                            sourceDialog = MaterialAlertDialogBuilder(requireContext()).setCancelable(false)
                                    .setTitle(R.string.attention)
                                    .setMessage(R.string.pref_source_dialog_message)
                                    .setPositiveButton(R.string.yes) { di, _ ->
                                        Timber.d("Camera confirmed: %s", source)
                                        sourceTemp = source
                                        di.dismiss()
                                        sourceDialog = null
                                    }
                                    .setNegativeButton(R.string.no) { di, _ ->
                                        Timber.d("Camera canceled to %s", sourceTemp)
                                        // Restores the list to sourceTemp and reruns this method
                                        // while sourceDialog is still set, so the nested call
                                        // cannot open another dialog. For example, switching from
                                        // BERRY to CAMERA and then pressing No puts BERRY back and
                                        // hides the flash category.
                                        findPreference<ListPreference>(PrefKey.SOURCE.value)?.let {
                                            it.value = sourceTemp.value
                                            onPreferenceChange(it, sourceTemp.value)
                                        }
                                        di.dismiss()
                                        sourceDialog = null
                                    }
                                    .create()
                            sourceDialog?.show()
                        }
                        // Camera shows only the flash category, and it stays visible while the
                        // dialog is pending.
                        findPreference<PreferenceCategory>("ble_sensor_category")?.isVisible =
                                false
                        findPreference<PreferenceCategory>("flash_category")?.isVisible =
                                true
                        findPreference<PreferenceCategory>("watch_category")?.isVisible =
                                false
                        removeWatchObserver()
                    }
                    SourceType.WATCH -> {
                        sourceTemp = source
                        findPreference<PreferenceCategory>("ble_sensor_category")?.isVisible =
                                false
                        findPreference<PreferenceCategory>("flash_category")?.isVisible =
                                false
                        findPreference<PreferenceCategory>("watch_category")?.isVisible =
                                true
                        // The connection status is observed only for WATCH. LiveData ignores a
                        // second observe of the same observer with the same owner, so repeated
                        // selection adds nothing.
                        watchConnectionStatus.observe(this, watchObserver)
                    }
                }
                return true
            }
        }
        // Keys not handled above, and a non-Boolean flash value, accept the change.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "watch_check_connect" -> {
                Timber.d("Build version: %s", BuildConfig.APPLICATION_ID)
                watchCallbacks.checkConnect()
                return true
            }
            "ble_sensor_update" -> {
                // Consumes the click without further action.
                return true
            }
            "update" -> {
                Timber.d("Update button click")
                (activity as? SettingsView)?.checkVersion()
                return true
            }
            "version" -> {
                val versionString = getString(R.string.version)
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is the localized version string resource, and the clip text is
                // the same string set as the version summary.
                clipboard.setPrimaryClip(ClipData.newPlainText(versionString, "v1.2.155.2325 Build: 2325-web"))

                val context = requireContext()
                // The previous toast is cancelled and the new one stored in MessageHelper, so
                // onPause or a later click can cancel it.
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                val versionCopiedText = Toast.makeText(context, R.string.version_copied_message, Toast.LENGTH_LONG)
                MessageHelper.currentToast = versionCopiedText
                versionCopiedText ?: return true
                versionCopiedText.show()
                return true
            }
        }
        // Unhandled keys return false so the default click handling proceeds.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Registers watch callbacks with the host activity for the resumed period, matching the
        // unregister in onPause.
        activity?.let { watchCallbacks.registerCallbacks(it) }
        if (source == SourceType.WATCH) {
            // removeObservers(this) drops every observer this fragment owns before watchObserver
            // is attached again, because onPause removed it.
            watchConnectionStatus.removeObservers(this)
            watchConnectionStatus.observe(this, watchObserver)
        }
    }
}
