/*
 * Shows a camera preview and lets the user take, skip or back out of one photo, whose subject
 * comes from PhotoType. onCreate reads the photo type from saved state or the launching intent,
 * collects at most one back and one front camera with their largest JPEG size, and builds a
 * PhotoCameraController over the preview surface. The camera opens once the surface exists and
 * CAMERA permission is held, from surfaceCreated, onResume or the permission result, and it closes
 * in onPause. The controller reports back through EventListener: buttons stay unclickable until
 * onCameraReady, and onImageUpdated ends the activity with RESULT_OK.
 */
package com.allalor.project.presentation.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.SurfaceHolder
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoLeftEvent
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoRightEvent
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoTongueEvent
import com.allalor.project.core.metrics.entities.measure.MeasureSendEvent
import com.allalor.project.core.rx.camera.AutoFitSurfaceView
import com.allalor.project.core.rx.camera.PhotoCameraController
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.PhotoType
import ru.nlpproject.omnio.R

class PhotoCameraActivity : TextResizeAppCompatActivity(), View.OnClickListener,
    PhotoCameraController.EventListener {

    /**
     * Assigned in onCreate from saved state or intent extras; if neither supplies it, the first
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var photoType: PhotoType
    /**
     * Back camera is added before front, so this holds zero, one or two entries, each with a JPEG
     * target size already chosen.
     */
    val cameraSupportDataList = ArrayList<PhotoCameraController.CameraSupportData>()
    lateinit var cameraController: PhotoCameraController

    /**
     * If permission is already granted, the camera opens as soon as the surface exists; otherwise
     * the request's answer arrives in onRequestPermissionsResult, which opens the camera there.
     */
    val cameraPreviewCallback = object : SurfaceHolder.Callback {

        override fun surfaceCreated(holder: SurfaceHolder) {
            if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraController.openCamera()
            } else {
                ActivityCompat.requestPermissions(this@PhotoCameraActivity,
                    arrayOf(Manifest.permission.CAMERA), RequestCode.CAMERA_PERMISSIONS.code)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        override fun surfaceDestroyed(holder: SurfaceHolder) {}

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_camera)

        if (savedInstanceState != null) {
            photoType = savedInstanceState.getSerializable(ExtraKey.PHOTO_TYPE.name) as PhotoType
        } else {
            intent?.extras?.let { photoType = it.getSerializable(ExtraKey.PHOTO_TYPE.name) as PhotoType }
        }

        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        addItemToCameraDataList(cameraManager, CameraCharacteristics.LENS_FACING_BACK)
        addItemToCameraDataList(cameraManager, CameraCharacteristics.LENS_FACING_FRONT)

        // Any toast still shown through MessageHelper is cancelled and replaced, so messages don't
        // stack before the activity finishes.
        if (cameraSupportDataList.isEmpty()) {
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null
            MessageHelper.currentToast = Toast.makeText(this, R.string.no_matching_cameras, Toast.LENGTH_LONG)
            MessageHelper.currentToast?.show()

            finish()
        }

        // Buttons start unclickable and stay so until the controller calls onCameraReady.
        changeButtonsClickableState(false)
        // Switching needs both a back and a front camera; with one camera the button is disabled.
        findViewById<MaterialButton>(R.id.btn_switch_camera).isEnabled = cameraSupportDataList.size == 2
        findViewById<MaterialButton>(R.id.btn_switch_camera).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_make_photo).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_skip).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_photo_action).text = getString(when (photoType) {
            PhotoType.LHAND -> R.string.make_left_hand_photo
            PhotoType.RHAND -> R.string.make_right_hand_photo
            PhotoType.TONGUE -> R.string.make_tongue_photo
        })

        // The controller gets the full camera list and the preview view; it reports back through
        // this activity's EventListener methods.
        cameraController = PhotoCameraController(
            lifecycleOwner = this,
            photoType = photoType,
            cameraPreviewView = findViewById(R.id.camera_preview),
            cameraSupportData = cameraSupportDataList,
            eventListener = this@PhotoCameraActivity
        )

        with(ActivityExtensions) {
            initToolbar(this@PhotoCameraActivity, R.string.photo, findViewById<Toolbar>(R.id.toolbar), findViewById<TextView>(R.id.toolbar_title))

            setStatusBarColor(this@PhotoCameraActivity, false, R.color.colorDarkGreyBlue)
            setNavigationBarColor(this@PhotoCameraActivity, false, R.color.colorDarkGreyBlue)
        }

        // Display metrics give the screen's pixel size, which becomes the surface buffer's fixed
        // size.
        val metrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder.setFixedSize(metrics.widthPixels, metrics.heightPixels)
        // The callback is registered only after cameraController exists, since surfaceCreated
        // calls it.
        findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder.addCallback(cameraPreviewCallback)

    }

    override fun onResume() {
        super.onResume()

        // After a pause the surface usually survives and surfaceCreated won't fire again, so the
        // camera is reopened here; if the surface isn't valid yet, surfaceCreated opens it later.
        if (findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder.surface.isValid)
            cameraController.openCamera()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the openCamera calls above so the camera is released whenever the activity
        // leaves the foreground.
        cameraController.closeCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<AutoFitSurfaceView>(R.id.camera_preview).holder.removeCallback(cameraPreviewCallback)
        // Ends the controller's Rx subscriptions, including those fed by the switch and capture
        // triggers.
        cameraController.compositeDisposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super so a recreated activity reads the same type back in onCreate.
        outState.putSerializable(ExtraKey.PHOTO_TYPE.name, photoType)
        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == RequestCode.CAMERA_PERMISSIONS.code) {
            // Permission is rechecked directly instead of reading grantResults; a refusal shows a
            // toast and closes the activity.
            if (ContextCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                cameraController.openCamera()
            else {
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                MessageHelper.currentToast = Toast.makeText(this, R.string.camera_message_permissions_not_granted, Toast.LENGTH_LONG)
                MessageHelper.currentToast?.show()

                finish()
            }
        }
    }

    // Picks the JPEG output size with the largest width + height
    @Throws(CameraAccessException::class)
    fun selectImageSize(cameraManager: CameraManager, cameraId: String): Size {
        // Null when the camera has no stream configuration map or no JPEG output sizes.
        val sizes = (cameraManager.getCameraCharacteristics(cameraId)
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(ImageFormat.JPEG))

        // Width plus height ranks sizes: 4032x3024 (7056) beats 3840x2160 (6000); a null or empty
        // list throws IllegalArgumentException.
        return sizes?.maxByOrNull { it.width + it.height } ?: throw IllegalArgumentException("No matching sizes")
    }

    /**
     * Only the first camera whose LENS_FACING matches is tried; if it has no JPEG size, the
     * exception is swallowed and that direction is simply absent from the list.
     */
    fun addItemToCameraDataList(cameraManager: CameraManager, cameraDirection: Int) =
        cameraManager.cameraIdList
            .filter { cameraManager.getCameraCharacteristics(it)[CameraCharacteristics.LENS_FACING] == cameraDirection }
            .firstOrNull()?.let {
                try {
                    cameraSupportDataList.add(PhotoCameraController.CameraSupportData(
                        cameraId = it,
                        cameraDirection = cameraDirection,
                        targetSize = selectImageSize(cameraManager, it)
                    ))
                } catch (e: IllegalArgumentException) {}
            }

    /**
     * Called by the controller once a photo is taken; records the send metric and returns
     * RESULT_OK to the caller.
     */
    override fun onImageUpdated() {
        Metrics.send(baseContext, MeasureSendEvent.PHOTO)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Each exit path logs its own event for the current photo type before returning
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        when (photoType) {
            PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.BACK)
            PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.BACK)
            PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.BACK)
        }
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCameraError(throwable: Throwable) {
        // Controller errors are not handled here; the throwable is rethrown to the caller of this
        // listener.
        throw throwable
    }

    override fun onCameraReady() {
        // Unlocks the buttons locked in onCreate and by each onClick.
        changeButtonsClickableState(true)
    }

    override fun onClick(v: View) {
        // Locking all buttons first stops repeated taps from queuing extra switch or capture
        // triggers until the controller reports ready again.
        changeButtonsClickableState(false)

        when (v.id) {
            R.id.btn_switch_camera -> {
                // Emitting on the controller's trigger asks it to switch cameras; the activity
                // does no switching itself.
                cameraController.switchCameraTrigger.onNext(Any())
                when (photoType) {
                    PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.CHANGE_CAMERA)
                    PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.CHANGE_CAMERA)
                    PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.CHANGE_CAMERA)
                }
            }

            R.id.btn_make_photo -> {
                // Capture is likewise requested through a trigger; the result comes back through
                // onImageUpdated.
                cameraController.captureImageTrigger.onNext(Any())
                when (photoType) {
                    PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.SHOT)
                    PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.SHOT)
                    PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.SHOT)
                }
            }

            R.id.btn_skip -> {
                // Skipping counts as success for hand photos but as cancelled for the tongue
                // photo; no image is taken either way.
                setResult(if (photoType != PhotoType.TONGUE) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                when (photoType) {
                    PhotoType.LHAND -> Metrics.send(baseContext, MeasurePhotoLeftEvent.FORWARD)
                    PhotoType.RHAND -> Metrics.send(baseContext, MeasurePhotoRightEvent.FORWARD)
                    PhotoType.TONGUE -> Metrics.send(baseContext, MeasurePhotoTongueEvent.FORWARD)
                }
                finish()
            }
        }
    }

    /**
     * Uses isClickable rather than isEnabled, so the buttons look unchanged while locked and the
     * switch button's enabled state from onCreate is kept.
     */
    fun changeButtonsClickableState(isClickable: Boolean) {
        findViewById<MaterialButton>(R.id.btn_switch_camera).isClickable = isClickable
        findViewById<MaterialButton>(R.id.btn_make_photo).isClickable = isClickable
        findViewById<MaterialButton>(R.id.btn_skip).isClickable = isClickable
    }

}
