/*
 * Maps a Research to the photo file path inside a folder named after its id under the controller's
 * internalStorage.
 */
package com.allalor.project.core.rx.camera

import com.allalor.project.domain.entities.db.Research
import io.reactivex.functions.Function
import java.io.File

class ResearchPhotoFileFunction(private val controller: PhotoCameraController): Function<Any, Any> {
    override fun apply(t: Any): Any {
        val research = t as Research
        // Creates the folder if missing but not the file itself.
        val dest =  File(controller.internalStorage, research.id.toString()).apply {
            if (!exists()) mkdirs()
        }
        return File(dest, controller.photoType.value)
    }
}
