/*
 * When camera support data arrives, creates a JPEG ImageReader and hands it to the controller,
 * then wires the photo chain. Each captured image is turned into a file and a request part on the
 * io scheduler, then posted, and the result is delivered on the main thread to onPhotoPosted.
 */
package com.allalor.project.core.rx.camera

import android.graphics.ImageFormat
import android.media.ImageReader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PhotoCameraReaderConsumer(
    val controller: PhotoCameraController
) : Consumer<PhotoCameraController.CameraSupportData> {

    override fun accept(cameraSupportData: PhotoCameraController.CameraSupportData) {
        // The size comes from the controller's own cameraSupportData rather than from the accept
        // argument; with maxImages 1 only one image can be held at a time.
        val imageReader = ImageReader.newInstance(
            controller.cameraSupportData.imageSize.width, controller.cameraSupportData.imageSize.height,
            ImageFormat.JPEG,
            1
        )
        controller.imageReader = imageReader
        // The subscription lives in the controller's compositeDisposable; any error is logged and
        // ends the chain for this reader.
        controller.compositeDisposable.add(
            ImageReaderObservable(imageReader)
                .observeOn(Schedulers.io())
                .map(ImageReaderFileFunction(controller))
                .flatMap(PreparePhotoFilePartFunction(controller))
                .flatMap(ImagePostFunction(controller))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = controller::onPhotoPosted,
                    onError = { Timber.e(it, "Photo processing failed") }
                )
        )
    }
}
