/*
 * Walks the photo instruction screen through the left hand, the right hand and the tongue for a
 * research that MeasureHost has just measured, with camera 0 facing back and camera 1 facing
 * front. The photograph helper presses next and checks the camera request's code and photo type.
 * It then starts the camera screen from that intent, feeds it a frame and hands its result back,
 * after which the instruction screen moves to its next title. The test then checks the JPEG files
 * written under the research's folder and the paths stored on the research.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.view.View
import android.widget.TextView
import com.allalor.project.MeasureHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.PhotoType
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import java.io.File

/** J19 photos of the hands and the tongue, for the research just measured. */
class PhotoTest : MeasureHost() {

    /**
     * Reads a TextView's text as a String so that it compares equal to getString results.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The camera screen the instructions opened takes its photo and comes back with it. */
    private fun PhotoInstructionActivity.photograph(type: PhotoType) {
        findViewById<View>(R.id.btn_next).performClick()
        val opened = shadowOf(this).nextStartedActivityForResult
        assertEquals(RequestCode.PHOTO_CAMERA_ACTIVITY_RESULT.code, opened.requestCode)
        assertEquals(type, opened.intent.getSerializableExtra(ExtraKey.PHOTO_TYPE.name))
        val camera = start(PhotoCameraActivity::class.java, opened.intent)
        assertTrue(camera.findViewById<View>(R.id.btn_make_photo).isClickable)
        camera.findViewById<View>(R.id.btn_make_photo).performClick()
        // Pushes a frame into the controller's image reader after the shutter click. The camera
        // screen finishes only once that frame is handled, and settle waits for that.
        camera.cameraController.imageReader!!.frame()
        settle { camera.isFinishing }
        // Robolectric does not return results by itself, so the camera's result code is passed
        // back by hand, with no data intent.
        shadowOf(this).receiveResult(opened.intent, shadowOf(camera).resultCode, null)
    }

    @Test
    fun theLeftHandAndTheTongueArePhotographedTheRightSkippedAndEachJpegKeptForTheUpload() {
        measured("camera")
        camera("0", CameraCharacteristics.LENS_FACING_BACK)
        camera("1", CameraCharacteristics.LENS_FACING_FRONT)
        val screen = start(PhotoInstructionActivity::class.java, Intent(app, PhotoInstructionActivity::class.java)
            .putExtra(ExtraKey.PHOTO_TYPE.name, PhotoType.LHAND))
        assertEquals(app.getString(R.string.photo_instruction_title_left), screen.text(R.id.tv_title))

        screen.photograph(PhotoType.LHAND)
        assertEquals(app.getString(R.string.photo_instruction_title_right), screen.text(R.id.tv_title))
        // Skipping the right hand writes no file for it, which the checks below rely on:
        // rhand.jpeg is absent and photoPathRight is null.
        screen.findViewById<View>(R.id.btn_skip).performClick()
        assertEquals(app.getString(R.string.photo_instruction_title_tongue), screen.text(R.id.tv_title))
        screen.photograph(PhotoType.TONGUE)

        assertTrue(screen.isFinishing)
        // After the tongue, the instruction screen finishes and opens the results screen.
        assertEquals(ResultsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val research = researches().single()
        // Photos go into filesDir, in a folder named by the research id, with one JPEG per
        // photographed type holding exactly the bytes of CameraFrame.JPEG.
        val folder = File(app.filesDir, research.id.toString())
        assertArrayEquals(CameraFrame.JPEG, File(folder, "lhand.jpeg").readBytes())
        assertArrayEquals(CameraFrame.JPEG, File(folder, "tongue.jpeg").readBytes())
        assertFalse(File(folder, "rhand.jpeg").exists())
        assertEquals(File(folder, "lhand.jpeg").path, research.photoPathLeft)
        assertNull(research.photoPathRight)
        assertEquals(File(folder, "tongue.jpeg").path, research.photoPathTongue)
    }
}
