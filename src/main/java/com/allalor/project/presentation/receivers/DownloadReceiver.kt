/*
 * Handles a download broadcast by looking the download up by id. If the download came from the
 * expected APK link and its local file exists, the code launches the system installer on it and
 * reports success or failure to Metrics. The file is exposed through a FileProvider with authority
 * packageName + ".provider", so a provider with that authority and a path covering the download
 * location must be declared.
 */
package com.allalor.project.presentation.receivers

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.system.SystemUpdateEvent
import java.io.File
import java.net.URI
import timber.log.Timber

/**
 * Class for update apk
 */
class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The id is -1 when the broadcast carries no download id extra.
        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1).let { modelId ->
            Timber.d("Download id : $modelId")
            // filter for items received by DownloadManager
            val query = DownloadManager.Query()
                .setFilterById(modelId)
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor = manager.query(query)
            // if the download was found
            if (cursor.moveToFirst()) {
                // COLUMN_URI is the remote source link, used for the check below; COLUMN_LOCAL_URI
                // is the saved file's location, which File(URI(...)) turns into a File.
                val link = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                // Only a download from this exact link triggers an install; any other completed
                // download is ignored.
                if (link == "https://downloads.example/apk") {
                    Timber.d("Correct url. Start to install: $uri")
                    val file = File(URI(uri))
                    if (file.exists()) {
                        try {
                            // Shadows the local path string with a content Uri, so the installer
                            // reads the file through the granted read permission rather than a raw
                            // path.
                            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                            val install: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                                    data = uri
                                }
                            } else {
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    setDataAndType(uri, "application/vnd.android.package-archive")
                                }
                            }
                            // NEW_TASK is needed because the activity is started from a receiver
                            // context, not from an Activity.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(install)
                            // SUCCESS means the installer activity was started, not that the
                            // package was installed.
                            Metrics.send(context, SystemUpdateEvent.SUCCESS)
                        } catch (ex: Exception) {
                            // Failures here, such as a file path not covered by the provider or no
                            // activity to handle the intent, are shown to the user and reported as
                            // FAIL.
                            Toast.makeText(context, "InstallError: " + ex.message, Toast.LENGTH_LONG).show()
                            Metrics.send(context, SystemUpdateEvent.FAIL)
                        }
                    }
                }
            }
            // Closed after the lookup whether or not a matching row was found.
            cursor.close()
        }
    }
}
