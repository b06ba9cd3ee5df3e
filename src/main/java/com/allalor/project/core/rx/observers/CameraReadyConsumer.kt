/*
 * Tells the controller's event listener that the camera is ready whenever a capture session
 * arrives; the session itself is not used.
 */
package com.allalor.project.core.rx.observers

import android.hardware.camera2.CameraCaptureSession

import com.allalor.project.core.rx.camera.PhotoCameraController

import io.reactivex.functions.Consumer

class CameraReadyConsumer(
  private val controller: PhotoCameraController
): Consumer<CameraCaptureSession> {

  override fun accept(session: CameraCaptureSession?) {
    controller.eventListener.onCameraReady()
  }
}
