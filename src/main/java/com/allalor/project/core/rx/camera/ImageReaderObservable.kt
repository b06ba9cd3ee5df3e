package com.allalor.project.core.rx.camera

import android.media.ImageReader

import io.reactivex.ObservableEmitter

object ImageReaderObservable {

  class OnImageAvailableListener(
    private val emitter: ObservableEmitter<ImageReader>
  ): ImageReader.OnImageAvailableListener {

    /**
     * Emits the reader itself, so the subscriber acquires and closes each image.
     */
    override fun onImageAvailable(reader: ImageReader) {
      if (!emitter.isDisposed) {
        emitter.onNext(reader)
      }
    }
  }
}
