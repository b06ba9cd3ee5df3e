package com.allalor.project.core.rx.camera

import android.hardware.camera2.CameraCaptureSession

import io.reactivex.ObservableEmitter

/**
 * Forwards Camera2 API CaptureSession Callback events to an [ObservableEmitter]
 */

object SessionObservable {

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

    /**
     * CLOSED is emitted before completion, so subscribers see the session end as a normal event.
     */
    override fun onClosed(session: CameraCaptureSession) {
      if (!emitter.isDisposed) {
        emitter.onNext(EventArgs(session, Event.CLOSED))
        emitter.onComplete()
      }
    }

    /**
     * Failed configuration ends the stream with an IllegalStateException that carries no message.
     */
    override fun onConfigureFailed(session: CameraCaptureSession) {
      if (!emitter.isDisposed) {
        emitter.onError(IllegalStateException())
      }
    }
  }
}
