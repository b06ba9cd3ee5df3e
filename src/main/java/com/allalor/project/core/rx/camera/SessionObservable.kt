/*
 * Wraps creating a Camera2 capture session in an Observable: each subscription asks the device for
 * a session over the given surfaces, and the StateCallback reports CONFIGURED and CLOSED events.
 * The stream completes after CLOSED and fails with an IllegalStateException if configuration
 * fails; callbacks after disposal are dropped.
 */
package com.allalor.project.core.rx.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.Surface

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Forwards Camera2 API CaptureSession Callback events to an [ObservableEmitter]
 */

object SessionObservable {

  /**
   * Creates a capture session for the surfaces on subscription; the events of its StateCallback
   * are the stream.
   */
  operator fun invoke(device: CameraDevice, surfaces: Array<Surface>): Observable<EventArgs> =
    Observable.create { emitter -> device.createCaptureSession(surfaces.toList(), StateCallback(emitter), null) }

  enum class Event {
    CONFIGURED,
    CLOSED
  }

  data class EventArgs(
    val session: CameraCaptureSession,
    val event: Event
  )

  class StateCallback(
    private val emitter: ObservableEmitter<EventArgs>
  ) : CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) {
      if (!emitter.isDisposed) {
        emitter.onNext(EventArgs(session, Event.CONFIGURED))
      }
    }

    override fun onClosed(session: CameraCaptureSession) {
      if (!emitter.isDisposed) {
        emitter.onNext(EventArgs(session, Event.CLOSED))
        // A closed session is terminal, so completion follows the CLOSED event.
        emitter.onComplete()
      }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
      if (!emitter.isDisposed) {
        // A failed configuration surfaces only as an error, since onConfigureFailed is called
        // instead of onConfigured.
        emitter.onError(IllegalStateException())
      }
    }
  }
}
