package com.allalor.project.core.rx.camera

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

/**
 * Writes the photo into the folder of the last research, under the file name of the photo type.
 */
class PreparePhotoFilePartFunction(private val controller: PhotoCameraController) : Function<ByteArray, Observable<File>> {
    override fun apply(bytes: ByteArray): Observable<File> =
        controller.databaseBoundary.selectLastResearch()
            .map(ResearchPhotoFileFunction(controller))
            .map { file ->
                (file as File).apply { writeBytes(bytes) }
            }
            .toObservable()
}
