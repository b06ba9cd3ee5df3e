package com.allalor.project.core.rx.camera

import android.media.ImageReader
import io.reactivex.functions.Function

/**
 * Takes the JPEG the reader holds and returns its bytes; the image is closed after the copy.
 */
class ImageReaderFileFunction(private val controller: PhotoCameraController) : Function<ImageReader, ByteArray> {
    override fun apply(imageReader: ImageReader): ByteArray {
        val image = imageReader.acquireLatestImage()
        try {
            // A JPEG image has one plane, which holds the whole compressed file.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            return bytes
        } finally {
            image.close()
        }
    }
}
