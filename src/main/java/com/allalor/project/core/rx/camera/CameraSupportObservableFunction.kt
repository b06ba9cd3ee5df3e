/*
 * Maps a PhotoCameraController.CameraSupportData to a CameraObservable for its id using the
 * controller's cameraManager; any other input fails the cast.
 */
package com.allalor.project.core.rx.camera

import io.reactivex.functions.Function

class CameraSupportObservableFunction(
        private val controller: PhotoCameraController): Function<Any, Any> {
    override fun apply(cameraSupportData: Any) = CameraObservable(
            controller.cameraManager,
            (cameraSupportData as PhotoCameraController.CameraSupportData).id
    )
}
