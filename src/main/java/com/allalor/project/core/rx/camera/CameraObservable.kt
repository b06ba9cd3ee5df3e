/*
 * Wraps opening a Camera2 device in an Observable: each subscription calls openCamera, and the
 * StateCallback turns device state changes into OPENED and CLOSED events or errors. A normal
 * stream emits OPENED, then CLOSED followed by completion; a disconnect or device error ends it
 * with a CameraAccessException instead. Every callback first checks whether the subscriber has
 * disposed.
 */
package com.allalor.project.core.rx.camera

import android.annotation.SuppressLint
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Forwards Camera2 API StateCallback events to an [ObservableEmitter]
 */

object CameraObservable {

  /**
   * Opens the camera on subscription; the events of its StateCallback are the stream.
   */
  @SuppressLint("MissingPermission")
  operator fun invoke(manager: CameraManager, cameraId: String): Observable<EventArgs> =
    Observable.create { emitter -> manager.openCamera(cameraId, StateCallback(emitter), null) }

  enum class Event {
    OPENED,
    CLOSED
  }

  data class EventArgs(
    val camera: CameraDevice,
    val event: Event
  )

  class StateCallback(
    private val emitter: ObservableEmitter<EventArgs>
  ) : CameraDevice.StateCallback() {

    override fun onOpened(camera: CameraDevice) {
      if (!emitter.isDisposed) {
        emitter.onNext(EventArgs(camera, Event.OPENED))
      } else {
        // A device that opens after the subscriber has gone would otherwise stay open with no one
        // to close it.
        camera.close()
      }
    }

    override fun onClosed(camera: CameraDevice) {
      if (!emitter.isDisposed) {
        emitter.onNext(EventArgs(camera, Event.CLOSED))
        // CLOSED is the last event, so the stream completes right after it.
        emitter.onComplete()
      }
    }

    override fun onDisconnected(camera: CameraDevice) {
      if (!emitter.isDisposed) {
        emitter.onError(CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED))
      }
    }

    override fun onError(camera: CameraDevice, error: Int) {
      if (!emitter.isDisposed) {
        // The camera2 device error code is mapped to the matching access exception reason.
        val reason = when (error) {
          CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> CameraAccessException.CAMERA_IN_USE
          CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> CameraAccessException.MAX_CAMERAS_IN_USE
          CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> CameraAccessException.CAMERA_DISABLED
          else -> CameraAccessException.CAMERA_ERROR
        }
        // Any code not matched above, for example ERROR_CAMERA_DEVICE, is reported as
        // CAMERA_ERROR.
        emitter.onError(CameraAccessException(reason))
      }
    }
  }
}
