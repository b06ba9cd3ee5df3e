package com.allalor.project.data.workers

import android.content.Context
import androidx.room.EmptyResultSetException
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.entities.db.Research
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File

/**
 * Background worker that uploads the photos of saved researches to the server
 * and removes the researches that have no photos.
 */

class ImageDeliveryWorker (context: Context, params: WorkerParameters) : CoroutineWorker(context, params){

    /**
     * Both boundaries must be assigned before doWork runs, or accessing them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serverBoundary : ServerBoundary

    lateinit var databaseBoundary : DatabaseBoundary

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        Timber.wtf("Lauching ImageDeliver")
        val researchesToUpload = try{
            databaseBoundary.selectResearchesWithWaveIdNotNull().blockingGet()
        }catch (e : EmptyResultSetException){
            // An empty query result means nothing to upload, which counts as success.
            return@withContext Result.success()
        }

        Timber.wtf("Items to upload: ${researchesToUpload.size}")

        // Isolate those to erase
        val photoLessResearches = arrayListOf<Research>()
        for(research in researchesToUpload){
            if(research.photoPathLeft == null && research.photoPathRight == null && research.photoPathTongue == null){
                photoLessResearches.add(research)
            }
        }

        // Isolate the rest
        (researchesToUpload as ArrayList<Research>).removeAll(photoLessResearches)

        Timber.wtf("Items to remove: ${photoLessResearches.size}")

        val photoDir = inputData.getString("android.intent.extra.TEXT")

        // Remove the items from local storage
        photoLessResearches.forEach { research ->
            arrayOf("lhand", "rhand", "tongue").forEach { hand ->
                // Delete the research's photos, then its folder once it is empty
                try{
                    val file = File("${photoDir + "/" + research.id}", "${hand}.jpeg")
                    if(file.exists()){
                        file.delete()
                    }
                }catch (ignored : Exception){}
            }
            try{
                val file = File(photoDir, "${research.id}")
                // The folder is removed only when no files are left in it. listFiles() returns
                // null when the path is not a directory.
                if(file.exists() && file.listFiles().isNullOrEmpty()){
                    file.delete()
                }
            }catch (ignored : Exception){}
        }

        // Remove them from database
        databaseBoundary.deleteResearches(photoLessResearches).blockingGet()

        val requests =   mutableListOf<Single<Pair<Long, String>>>()

        // Build one upload request per photo, each emitting the research's wave id
        for(research in researchesToUpload){
            arrayOf("lhand", "rhand", "tongue").forEach{ hand ->
                try{
                    // A missing photo file throws here and is skipped, so only existing photos get
                    // a request.
                    val bytes = File("${photoDir + "/" + research.id}", "${hand}.jpeg").inputStream().buffered().use {
                        it.readBytes()
                    }
                    val temp = bytes.toRequestBody("application/octet-stream".toMediaType())
                    // If waveId is null this throws, and that photo is skipped.
                    val waveId = research.waveId!!
                    // Pairing the wave id with the upload makes each request emit that wave id and
                    // photo on success, so the loop below can find which photo finished.
                    requests.add(Singles.zip(Single.just(waveId), serverBoundary.postPhoto(waveId, hand, "jpeg", temp)).map { it.first to hand })
                }catch (ignored : Exception){}
            }
        }

        // Upload everything
        requests.forEach { rxSingle ->
            try {
                // Uploads run one at a time here. A failed upload throws, and the catch below
                // keeps that research's photos and row for a later run.
                val (waveId, hand) = rxSingle.blockingGet()
                val toUnsave = researchesToUpload.firstOrNull { it.waveId == waveId }!!
                // Delete the uploaded photo, then the folder and row once no photo is left
                try{
                    val file = File("${photoDir + "/" + toUnsave.id}", "${hand}.jpeg")
                    if(file.exists()){
                        file.delete()
                    }
                }catch (ignored : Exception){}
                val remaining = arrayOf("lhand", "rhand", "tongue").any { File("${photoDir + "/" + toUnsave.id}", "${it}.jpeg").exists() }
                if(remaining) return@forEach
                try{
                    val file = File(photoDir, "${toUnsave.id}")
                    if(file.exists() && file.listFiles().isNullOrEmpty()){
                        file.delete()
                    }
                }catch (ignored : Exception){}
                databaseBoundary.deleteResearchWithWaveId(waveId).blockingGet()
            }catch (e : Throwable){}
        }

        // Success is reported even when some uploads failed.
        return@withContext Result.success()
    }
}
