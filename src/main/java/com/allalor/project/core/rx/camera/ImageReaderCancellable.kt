/*
 * Detaches the image-available listener from its reader when an Rx subscription is cancelled.
 */
package com.allalor.project.core.rx.camera

import android.media.ImageReader

import io.reactivex.functions.Cancellable

class ImageReaderCancellable(
  private val imageReader: ImageReader
): Cancellable {

  override fun cancel() {
    imageReader.setOnImageAvailableListener(null, null)
  }
}
