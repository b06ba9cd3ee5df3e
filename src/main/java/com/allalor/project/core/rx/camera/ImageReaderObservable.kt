/*
 * Turns an ImageReader's image-available callbacks into an Observable that emits the reader
 * itself, so subscribers read each image from it.
 */
package com.allalor.project.core.rx.camera

import android.media.ImageReader

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object ImageReaderObservable {

  /**
   * Emits the reader on every image it receives; disposal removes the listener.
   */
  operator fun invoke(imageReader: ImageReader): Observable<ImageReader> =
    Observable.create { emitter ->
      imageReader.setOnImageAvailableListener(OnImageAvailableListener(emitter), null)
      // Without the cancellable, the listener would keep firing into a disposed emitter.
      emitter.setCancellable(ImageReaderCancellable(imageReader))
    }

  class OnImageAvailableListener(
    private val emitter: ObservableEmitter<ImageReader>
  ): ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
      if (!emitter.isDisposed) {
        emitter.onNext(reader)
      }
    }
  }
}
