/*
 * Copies a file from the app's external files directory into the public Downloads folder and
 * returns a URI for the copy, or null if it fails. On Android Q and later it inserts a pending
 * MediaStore Downloads entry, writes the bytes through a file descriptor, then clears the pending
 * flag. Older versions copy with File APIs and wrap the result through FileProvider under the
 * authority packageName + ".provider".
 */
package com.allalor.project.core.support.helpers

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File

import timber.log.Timber

object FilesHelper
{

    fun copyFileToDownload(context: Context, file: String, newFile: String): Uri? {
        val oldFile = File(context.getExternalFilesDir(null)?.absolutePath,file)
        var result: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values =
                ContentValues().apply {
                    put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        newFile
                    )
                    // A pending entry stays hidden from other apps until the flag is set back to
                    // 0, which must happen only after the write succeeds.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            val collection =
                MediaStore.Downloads.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
            val uri =
                context.contentResolver.insert(collection, values)
            if (uri != null) {
                try {
                    context.contentResolver.openFileDescriptor(uri, "w").use {
                        ParcelFileDescriptor.AutoCloseOutputStream(
                            it
                        ).write(oldFile.readBytes())
                    }
                } catch (e: Exception) {
                    Timber.e("Error ${e.message}")
                    // A failed write removes the half-made entry so no pending or partial item is
                    // left in Downloads.
                    context.contentResolver.delete(uri, null, null)
                    return null
                }
                // Cleared so the update changes only the pending flag and does not resend the
                // display name.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, values, null, null)
                result = uri
            }
        }
        else {
            val p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val destinationFile = File(p?.absolutePath,newFile)
            try {
                if (oldFile.exists()) {
                    // Overwrite true replaces a same-named file; a missing source skips the copy
                    // and leaves result null.
                    oldFile.copyTo(destinationFile, true)
                    result = FileProvider.getUriForFile(context, context.packageName+".provider",destinationFile)
                }
            } catch (e: Exception) {
                Timber.e("Error ${e.message}")
            }
        }
        return result
    }
}
