/*
 * Runs the pulse measurement of one hand and stores the finished signal. On resume it builds a
 * controller for the source type the view model returns, but only once that source's prerequisites
 * are met. On pause it releases the controller, so every return to the screen builds a new one.
 * The controller reports back through the listener callbacks: progress moves the steps view and
 * the pulse, a rejected step stops the run and is reported to the server, and completion upserts
 * the samples as the pulse items of the hand chosen by useRight. A successful upsert plays a tone
 * and shows the done dialog, whose button opens the mark screen for the right hand or returns
 * RESULT_OK for the left.
 */
package com.allalor.project.presentation.activities.pulsewave.views

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Range
import android.util.Size
import android.view.Menu
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.app.YYApplication
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureLeftEvent
import com.allalor.project.core.metrics.entities.measure.MeasureRightEvent
import com.allalor.project.core.metrics.entities.measure.MeasureWarningEvent
import com.allalor.project.core.rx.actenzoble.ActenzoBleController
import com.allalor.project.core.rx.basesource.BaseSourceController
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.core.rx.berryble.BerryBleController
import com.allalor.project.core.rx.ble.BleBaseController
import com.allalor.project.core.rx.ble.BleEvent
import com.allalor.project.core.rx.ble.BluetoothStatusView
import com.allalor.project.core.rx.ble.gps.GpsUtils
import com.allalor.project.core.rx.camera.AutoFitSurfaceView
import com.allalor.project.core.rx.camera.CameraController
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.rx.watch.WatchSensorController
import com.allalor.project.core.sound.SoundManager
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ValidationError
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.blescanactivity.views.BleScanActivity
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleSupportDialog
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleSupportDialogListener
import com.allalor.project.presentation.activities.pulsewave.dialogs.PulseWaveDialog
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.ui.activities.DaggerInternetActivity
import com.allalor.project.presentation.ui.activities.MarkActivity
import com.allalor.project.presentation.ui.viewmodels.PulseWaveViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.stepsview.StepsView

import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Measurement of one hand. The source named by the SOURCE preference (camera, Berry or Actenzo
 * band over Bluetooth LE, or the watch) delivers the signal in steps; the finished signal is
 * stored as the last research's pulse items of that hand. Then the right hand goes on to the
 * mark, the left hand returns RESULT_OK to the instructions.
 */
class PulseWaveActivity : DaggerInternetActivity(), AsyncOperationView, BaseSourceEventListener,
    BluetoothStatusView, BleSupportDialogListener {

    /**
     * Its adapter is read again on every checkBluetooth, and the Bluetooth controllers are built
     * with it.
     */
    @Inject lateinit var mBluetoothManager: BluetoothManager
    @Inject lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: PulseWaveViewModel
    lateinit var soundManager: SoundManager

    /**
     * The app's one watch session, shared with WatchSensorController.
     */
    val watchCallbacks: WatchCallbacks =
        WatchCallbacks.callbacks ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }

    /**
     * Shown when the signal is stored; its button leads on to the next screen.
     */
    var dialog: AlertDialog? = null
    /**
     * True from just before the done dialog is shown until its button is pressed.
     */
    var dialogDisplaying = false

    /**
     * False means the left hand. It picks the title, the metrics events, the side of the stored
     * pulse items and the screen that follows.
     */
    var useRight = false
    /**
     * This screen only carries the flag on to MarkActivity.
     */
    var isLocalResearch = false

    /**
     * Fixed in onCreate for the life of the activity, so each branch below sees the same source.
     */
    private lateinit var source: SourceType
    private lateinit var bleSupportDialog: BleSupportDialog
    /**
     * Null means no controller exists yet. Each builder checks for null so a second controller is
     * not created over a live one.
     */
    private var sourceController: BaseSourceController? = null
    /**
     * Set on completion and read by the done dialog's message. If it is still null, the message
     * shows 0.
     */
    private var pulseInfo: PulseInfo? = null

    /**
     * Registered only when the preview surface was not yet valid. surfaceCreated retries the
     * build, unless a controller exists by then or the screen is closing.
     */
    private val cameraPreviewCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (sourceController == null && !isFinishing) createSourceController()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        override fun surfaceDestroyed(holder: SurfaceHolder) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pulse_wave)

        // Saved state takes priority over the intent, so a recreated activity keeps the hand and
        // flag it had.
        if (savedInstanceState != null) {
            useRight = savedInstanceState.getBoolean(ExtraKey.USE_RIGHT.name)
            isLocalResearch = savedInstanceState.getBoolean(ExtraKey.IS_LOCAL_RESEARCH.name)
        } else {
            useRight = intent.getBooleanExtra(ExtraKey.USE_RIGHT.name, false)
            isLocalResearch = intent.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(
            if (useRight) R.string.measurement_instruction_title_right else R.string.measurement_instruction_title_left
        )
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        viewModel = ViewModelProvider(this, factory)[PulseWaveViewModel::class.java]
        viewModel.observe(this, ::onAsyncOperationProgress, ::onAsyncOperationError)
        // Delivers the completion of the pulse items store started in onSignalProcessingCompleted.
        viewModel.upsertObserver.observe(this, ::onUpsertLastResearchPulseItemsSuccess)

        // The stop tone is loaded up front so it can play at once when the store succeeds.
        soundManager = SoundManager().apply { addSound(this@PulseWaveActivity, R.raw.tonometer_stop) }
        source = viewModel.getSource()
        bleSupportDialog = BleSupportDialog(this, supportFragmentManager)

        // Built once and not cancelable, so only its button leads on. The message is replaced with
        // the pulse text before each show.
        dialog = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(R.string.pulse_wave_done_title)
            .setMessage(R.string.pulse_wave_done_title)
            .setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()
                dialogDisplaying = false
                onMeasurementStored()
            }
            .create()

        findViewById<MaterialButton>(R.id.btn_processing).setOnClickListener { onButtonProcessingClick() }
        findViewById<AutoFitSurfaceView>(R.id.camera_preview).visibility =
            if (source == SourceType.CAMERA) View.VISIBLE else View.GONE

        // Observed for every source, but onWatchStatusChanged acts only when the source is WATCH.
        watchCallbacks.connectionStatusLiveData.observe(this) { onWatchStatusChanged(it.content) }
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while resumed and is paired with the unregister in onPause.
        if (source == SourceType.WATCH) watchCallbacks.registerCallbacks(this)
        // Runs on the first resume and again after every pause, because onPause sets the
        // controller to null.
        if (sourceController == null) createSourceController()
    }

    override fun onPause() {
        super.onPause()
        // A measurement does not go on in the background: the source is freed and made anew on
        // return.
        sourceController?.release()
        sourceController = null
        if (source == SourceType.WATCH) watchCallbacks.unregisterCallbacks(this)
        // No run goes on after pause, so the screen no longer needs to stay on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Without this, a surfaceCreated arriving after destroy could still try to build a camera
        // controller.
        findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder.removeCallback(cameraPreviewCallback)
        bleSupportDialog.dismiss()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate (see the saved state branch there).
        outState.putBoolean(ExtraKey.USE_RIGHT.name, useRight)
        outState.putBoolean(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        Metrics.send(baseContext, if (useRight) MeasureRightEvent.BACK else MeasureLeftEvent.BACK)
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through onBackPressed so the back metric is sent for it too.
        onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the watch source has a menu: its item asks the watch for its connection.
        if (source == SourceType.WATCH) {
            menuInflater.inflate(R.menu.top_menu, menu)
            // Every inflated item except nav_watch is hidden.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.isVisible = item.itemId == R.id.nav_watch
            }
            menu.findItem(R.id.nav_watch)?.setOnMenuItemClickListener(PulseWaveActivityMenuListener(this))
        }
        // Returns true for every source; for the other sources the menu simply stays empty.
        return true
    }

    /**
     * Builds the source of the SOURCE preference once what it needs is there: the camera
     * permission and the preview surface, Bluetooth with its permissions and a chosen device, or
     * the watch.
     */
    private fun createSourceController() {
        // Each branch returns early, with sourceController still null, when a prerequisite is
        // missing. A later permission result, surfaceCreated, Bluetooth enable result, dialog
        // action or resume then tries again.
        when (source) {
            SourceType.CAMERA -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult, which retries the build if
                    // the permission was granted.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), RequestCode.CAMERA_PERMISSIONS.code)
                    return
                }
                val holder = findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder
                if (!holder.surface.isValid) {
                    holder.addCallback(cameraPreviewCallback)
                    return
                }
                val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // A null id means the application found no suitable camera, so only a toast is
                // shown and no controller is built.
                val cameraId = (application as YYApplication).cameraId
                if (cameraId == null) {
                    showToast(getString(R.string.no_matching_cameras))
                    return
                }
                // Example: output sizes 640x480 (307200 pixels) and 320x240 (76800) give 320x240.
                // FPS ranges [15,30] and [30,30] give [30,30]. The fallbacks apply when a
                // characteristic is missing.
                val characteristics = manager.getCameraCharacteristics(cameraId)
                // The smallest frame is enough for a mean brightness; the fps range with the
                // highest lower bound keeps the sample rate steady.
                val previewSize = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                    ?.getOutputSizes(ImageFormat.YUV_420_888)
                    ?.minByOrNull { it.width * it.height } ?: Size(320, 240)
                val fpsRange = characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]
                    ?.maxByOrNull { it.lower } ?: Range(30, 30)
                // The run lasts TIME_INTERVAL * STEPS = 60000 ms, reported in steps of 12000 ms.
                sourceController = CameraController(this, holder.surface, cameraId, previewSize, fpsRange,
                    TIME_INTERVAL * STEPS, TIME_INTERVAL, TimeUnit.MILLISECONDS, this)
            }
            SourceType.BERRY, SourceType.ACTENZO -> {
                if (!checkBluetooth()) return
                // A missing or empty MAC means no device was chosen. The scan screen opens, and
                // the next resume retries with the saved choice.
                val mac = PreferenceManager.getDefaultSharedPreferences(this).getString(PrefKey.BLE_MAC.value, "") ?: ""
                if (mac.isEmpty()) {
                    startActivity(Intent(this, BleScanActivity::class.java))
                    return
                }
                val controller: BleBaseController = if (source == SourceType.ACTENZO)
                    ActenzoBleController(mBluetoothManager, applicationContext)
                else
                    BerryBleController(mBluetoothManager, applicationContext)
                // The listeners are set before connectDevice so that events raised while
                // connecting reach this activity.
                controller.eventListener = this
                controller.bluetoothStatusListener = this
                sourceController = controller
                controller.connectDevice(mac, false)
            }
            SourceType.WATCH -> {
                sourceController = WatchSensorController(this, TIME_INTERVAL, STEPS)
            }
        }
        // Reached only when a controller was built. It shows the start label, makes the button
        // clickable and clears keep-screen-on.
        onImageProcessingStateChanged(false, false, true)
    }

    /**
     * Bluetooth must be there and on, with the permissions of this Android version and, before
     * Android 12, location on; otherwise the matching dialog opens and false comes back.
     */
    private fun checkBluetooth(): Boolean {
        // The numbers select what BleSupportDialog shows; for the same check, the ACTENZO source
        // uses a different number than BERRY.
        val actenzo = source == SourceType.ACTENZO
        val adapter = mBluetoothManager.adapter
        if (adapter == null) {
            bleSupportDialog.show(if (actenzo) 1 else 0)
            return false
        }
        if (!adapter.isEnabled) {
            bleSupportDialog.show(if (actenzo) 6 else 5)
            return false
        }
        // Missing permissions and location off share one dialog. Its answer is sorted out in
        // onDialogAction.
        if (!hasBlePermissions() || !isLocationOn()) {
            bleSupportDialog.show(2)
            return false
        }
        return true
    }

    /**
     * From Android 12 (S) on, scan and connect permissions are needed; before that, fine location
     * is needed.
     */
    private fun blePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun hasBlePermissions(): Boolean = blePermissions().all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Scanning needs location services before Android 12.
     */
    private fun isLocationOn(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ||
            LocationManagerCompat.isLocationEnabled(GpsUtils(this).locationManager)

    /**
     * The cases are checked in order and secondOption is tested first. So (3, 0) reconnects, while
     * (3, 2) opens the device list instead.
     */
    override fun onDialogAction(firstOption: Int, secondOption: Int) {
        when {
            secondOption == PulseWaveDialog.OPTION_ENABLE_DEVICE ->
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), RequestCode.BLUETOOTH_ENABLE.code)
            secondOption == PulseWaveDialog.OPTION_LOCATION_PERMISSION_GRANTED -> {
                bleSupportDialog.dismiss()
                // If the permissions are already held, the dialog was shown because location is
                // off, so the location settings open instead.
                if (!hasBlePermissions())
                    ActivityCompat.requestPermissions(this, blePermissions(), BLE_PERMISSIONS_REQUEST)
                else
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            // The link of the device dialog leads to the device list.
            secondOption == 2 -> startActivity(Intent(this, BleScanActivity::class.java))
            // Connect again after a disconnect.
            firstOption == 3 -> {
                // The old controller is released before a new one connects, so two connections are
                // not held at once.
                sourceController?.release()
                sourceController = null
                createSourceController()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onActivityResult runs before onResume, so the null check keeps onResume from building a
        // second controller.
        if (requestCode == RequestCode.BLUETOOTH_ENABLE.code && resultCode == Activity.RESULT_OK && sourceController == null) {
            createSourceController()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera and Bluetooth requests share this handler and the denial toast. An empty
        // grantResults, from a cancelled request, counts as denied.
        if (requestCode == RequestCode.CAMERA_PERMISSIONS.code || requestCode == BLE_PERMISSIONS_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                if (sourceController == null) createSourceController()
            } else {
                showToast(getString(R.string.camera_message_permissions_not_granted))
            }
        }
    }

    /**
     * Start asks first when the camera measures without its flash; stop ends the run at once.
     */
    fun onButtonProcessingClick() {
        // Before a controller exists, the button does nothing.
        val controller = sourceController ?: return
        val button = findViewById<MaterialButton>(R.id.btn_processing)
        // The button is made clickable again by onImageProcessingStateChanged, or by the warning
        // dialog's cancel. Yes dismisses rather than cancels, so after Yes the button waits for
        // the controller.
        button.isClickable = false
        if (controller.isProcessingEnabled()) {
            Metrics.send(baseContext, if (useRight) MeasureRightEvent.STOP else MeasureLeftEvent.STOP)
            controller.stopProcessing()
        } else if (source == SourceType.CAMERA &&
            !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("flash", false)) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.attention)
                .setMessage(R.string.pulse_wave_start_warning)
                .setPositiveButton(R.string.yes) { di, _ ->
                    Metrics.send(baseContext, MeasureWarningEvent.YES)
                    startImageProcessing()
                    di.dismiss()
                }
                .setNeutralButton(R.string.settings) { di, _ ->
                    Metrics.send(baseContext, MeasureWarningEvent.SETTINGS)
                    startPreferencesActivity()
                    di.cancel()
                }
                .setNegativeButton(R.string.no) { di, _ ->
                    Metrics.send(baseContext, MeasureWarningEvent.NO)
                    di.cancel()
                }
                .setOnCancelListener { button.isClickable = true }
                .show()
        } else {
            startImageProcessing()
        }
    }

    fun startImageProcessing() {
        Metrics.send(baseContext, if (useRight) MeasureRightEvent.START else MeasureLeftEvent.START)
        // The steps view goes back to the first step on every start, including after a failed run.
        findViewById<StepsView>(R.id.steps_view).step = 0
        sourceController?.startProcessing()
    }

    fun startPreferencesActivity() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = if (args.content) View.VISIBLE else View.GONE
    }

    /**
     * Server errors 500 and 502 and connection failures replace the content with an error
     * fragment; any other error is shown as a toast.
     */
    fun onAsyncOperationError(args: EventArgs<Throwable?>) {
        // Example: a ConnectionException with code 500 shows the server error fragment, but code
        // 404 shows its message as a toast. Failure kinds not listed here show nothing.
        when (val content = args.content) {
            is ConnectionException ->
                if (content.code == 500 || content.code == 502) replaceServerErrorFragment(R.id.container)
                else showToast(content.message)
            is IOException -> replaceConnectionErrorFragment(R.id.container)
            is FailureException -> when (val failure = content.failure) {
                is Failure.ConnectionError, is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                is Failure.ServerError ->
                    if (failure.code == 500 || failure.code == 502) replaceServerErrorFragment(R.id.container)
                    else showToast(content.message)
                else -> {}
            }
            else -> showToast(content?.message)
        }
    }

    /**
     * Plays the stop sound, waits briefly and shows the dialog that leads on.
     */
    fun onUpsertLastResearchPulseItemsSuccess(args: EventArgs<Unit>) {
        soundManager.play(R.raw.tonometer_stop)
        // Waits 500 ms after the stop tone without blocking the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // The delay can outlast the activity, so a closing screen shows no dialog. The
            // isShowing check keeps a second success from showing it twice.
            if (!isFinishing) dialog?.apply {
                setMessage(getString(R.string.pulse_wave_done_message, pulseInfo?.bpm ?: 0))
                if (!isShowing) {
                    dialogDisplaying = true
                    show()
                }
            }
        }, 500)
    }

    private fun onMeasurementStored() {
        if (useRight) {
            Metrics.send(baseContext, MeasureRightEvent.FORWARD)
            // The mark screen starts from a finished activity, so back from there does not return
            // to this measurement.
            finish()
            startActivity(Intent(this, MarkActivity::class.java).apply {
                putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
            })
        } else {
            Metrics.send(baseContext, MeasureLeftEvent.FORWARD)
            // The caller, the instructions screen, receives RESULT_OK for the left hand.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * isReady is the flag every source sets while it processes: the camera passes its seed flag
     * first, the Bluetooth sources pass the same flag twice.
     */
    override fun onImageProcessingStateChanged(isProcessingEnabled: Boolean, isReady: Boolean, forceStopped: Boolean) {
        val button = findViewById<MaterialButton>(R.id.btn_processing)
        // This re-enables the button that onButtonProcessingClick made unclickable.
        button.isClickable = true
        button.text = getString(if (isReady) R.string.pulse_wave_stop else R.string.pulse_wave_start)
        // The screen stays on only while a run is in progress.
        if (isReady) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCameraError(e: Throwable) {
        Timber.e(e)
        showToast(e.message)
        // After a camera error, the button returns to start.
        onImageProcessingStateChanged(false, false, true)
    }

    /**
     * The screen shows the steps and the pulse, not the samples themselves.
     */
    override fun onImageProcessed(sample: SignalSample) {}

    override fun onPulseInfoUpdate(incomingRaw: PulseInfo) {
        findViewById<AppCompatTextView>(R.id.tv_bpm).text = incomingRaw.bpm.toString()
    }

    override fun onSignalProcessingCompleted(info: SignalInfo) {
        Metrics.send(baseContext, if (useRight) MeasureRightEvent.SUCCESS else MeasureLeftEvent.SUCCESS)
        pulseInfo = info.pulseInfo
        findViewById<AppCompatTextView>(R.id.tv_bpm).text = info.pulseInfo.bpm.toString()
        // The steps view shows every step as done.
        findViewById<StepsView>(R.id.steps_view).step = STEPS
        val useCase = viewModel.dbUseCase
        viewModel.upsertObserver.unsubscribe(false)
        // The samples are wrapped in PulseItems for the hand given by useRight and mapped to Unit.
        // Success reaches onUpsertLastResearchPulseItemsSuccess through the observer set up in
        // onCreate.
        viewModel.upsertObserver.subscribe(
            useCase.databaseBoundary.upsertLastResearchPulseItems(PulseItems(info.samples), useRight)
                .map { Unit }
                .compose(useCase.unitTransformer),
            true
        )
    }

    override fun onImageProcessingProgress(progress: Int, info: PulseInfo) {
        // progress is the index of the current step in the steps view.
        findViewById<StepsView>(R.id.steps_view).step = progress
        findViewById<AppCompatTextView>(R.id.tv_bpm).text = info.bpm.toString()
    }

    /**
     * interval is the time left in the step, in 100 ms units.
     */
    override fun onTimeIntervalProcessed(interval: Int) {
        // Example: 125 (12.5 s) shows 12. A negative interval is shown as 0.
        findViewById<AppCompatTextView>(R.id.tv_time).text =
            getString(R.string.pulse_wave_time_left, maxOf(interval, 0) / 10)
    }

    /**
     * A rejected step stops the run: the slot turns red, the user is told and the error goes to
     * the server.
     */
    override fun onValidationError(level: Int, info: PulseInfo) {
        findViewById<StepsView>(R.id.steps_view).currentState = 2
        sourceController?.stopProcessing()
        // The message is the source value and the pulse, for example "camera:0". The version name
        // is sent as empty if the package has none.
        viewModel.postValidationError(ValidationError(level, "${source.value}:${info.bpm}",
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""))
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.attention)
            .setMessage(R.string.pulse_wave_validation_error)
            .setPositiveButton(R.string.ok) { di, _ -> di.cancel() }
            .setOnCancelListener { findViewById<MaterialButton>(R.id.btn_processing).isClickable = true }
            .show()
    }

    override fun onSequenceProcessingCompleted() {
        // The countdown text is cleared once the run is over.
        findViewById<AppCompatTextView>(R.id.tv_time).text = ""
    }

    override fun onBluetoothStatusChanged(eventArgs: EventArgs<out BleEvent>) {
        val actenzo = source == SourceType.ACTENZO
        when (eventArgs.content) {
            // Connecting opens a dialog and connected or ready closes it. A device that is not
            // found sends the user back to the device list; other events are ignored.
            BleEvent.CONNECTING -> bleSupportDialog.show(4)
            BleEvent.CONNECTED, BleEvent.DEVICE_READY -> bleSupportDialog.dismiss()
            BleEvent.DISCONNECTED -> bleSupportDialog.show(3)
            BleEvent.BLUETOOTH_DISABLED -> bleSupportDialog.show(if (actenzo) 6 else 5)
            BleEvent.DEVICE_NOT_CORRECT, BleEvent.BLUETOOTH_NOT_SUPPORTED -> bleSupportDialog.show(if (actenzo) 1 else 0)
            BleEvent.DEVICE_NOT_FOUNDED -> startActivity(Intent(this, BleScanActivity::class.java))
            else -> {}
        }
    }

    /**
     * 2 is connected; the button waits for it.
     */
    private fun onWatchStatusChanged(status: Int) {
        if (source == SourceType.WATCH) {
            // For other sources the button's enabled state is left alone.
            findViewById<MaterialButton>(R.id.btn_processing).isEnabled = status == 2
        }
    }

    private fun showToast(message: String?) {
        // One toast at a time across screens, held in MessageHelper. A null message only cancels
        // the current toast.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
        }
    }

    companion object {
        /**
         * One step of the signal in ms, and the steps of one measurement.
         */
        private const val TIME_INTERVAL = 12000L
        /**
         * 5 steps of 12000 ms make a 60 s measurement.
         */
        private const val STEPS = 5
        /**
         * Kept apart from the RequestCode values 1 to 9, and within the 16 bits that
         * FragmentActivity allows for request codes.
         */
        private const val BLE_PERMISSIONS_REQUEST = 1201
    }
}
