package com.allalor.project.core.rx.camera

import com.allalor.project.data.repositories.PhotoPathUpdate
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

/**
 * Records the written photo on the last research, so the upload worker sends it, and passes the
 * file on.
 */
class ImagePostFunction(private val controller: PhotoCameraController) : Function<File, Observable<File>> {
    override fun apply(file: File): Observable<File> =
        Observable.fromCallable(PhotoPathUpdate(controller.photoType, file.path))
            .map { file }
}
