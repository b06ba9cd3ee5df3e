/*
 * Builds an ACTION_SEND intent that shares a file through FileProvider, typed by its extension's
 * MIME type, with an optional message added as subject and text.
 */
package com.allalor.project.core.support.extensions

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileExtensions {

    fun File.getShareIntent(context: Context, message: String?): Intent {

        // Takes the text after the last dot, so "log.csv" gives "csv"; with no dot, lastIndexOf
        // returns -1, so the whole name is used.
        val extension = name.substring(name.lastIndexOf(".") + 1)

        val fileUri = FileProvider.getUriForFile(context, context.packageName + ".provider", this)
        val mimeTypeMap = MimeTypeMap.getSingleton()

        return Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeTypeMap.getMimeTypeFromExtension(extension)
            putExtra(Intent.EXTRA_STREAM, fileUri)
            if (message != null) {
                putExtra(Intent.EXTRA_SUBJECT, message)
                putExtra(Intent.EXTRA_TEXT, message)

            }
        }
    }
}
