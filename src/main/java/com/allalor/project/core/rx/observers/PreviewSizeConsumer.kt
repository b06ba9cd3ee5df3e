/*
 * Sets the camera preview's ratio fields from the controller's image size in portrait orientation,
 * then requests a new layout so the view measures itself again.
 */
package com.allalor.project.core.rx.observers

import android.util.Size

import com.allalor.project.core.rx.camera.PhotoCameraController

import io.reactivex.functions.Consumer

/**
 * Processes camera preview size setting logic
 */

class PreviewSizeConsumer(
  private val controller: PhotoCameraController
): Consumer<PhotoCameraController.CameraSupportData> {

  override fun accept(data: PhotoCameraController.CameraSupportData?) {
    var sourceWidth = controller.cameraSupportData.imageSize.width
    var sourceHeight = controller.cameraSupportData.imageSize.height

    // Swapping puts the shorter side first: 1920 by 1080 becomes 1080 by 1920.
    if (sourceWidth > sourceHeight) {
      sourceWidth = controller.cameraSupportData.imageSize.height
      sourceHeight = controller.cameraSupportData.imageSize.width
    }

    val size = Size(sourceWidth, sourceHeight)

    controller.cameraPreview.run {
      ratioWidth = size.width.toDouble()
      ratioHeight = size.height.toDouble()

      // The new ratio only takes effect on the next measure pass.
      requestLayout()
    }
  }
}
