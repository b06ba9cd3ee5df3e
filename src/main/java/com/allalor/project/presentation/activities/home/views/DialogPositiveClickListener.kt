/*
 * Handles the Yes button of the update prompt: it shows a start toast, reports agreement, cancels
 * the dialog, deletes earlier update files from the app's external files directory and then queues
 * the package download with the system DownloadManager.
 */
package com.allalor.project.presentation.activities.home.views

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.system.SystemUpdateEvent
import com.allalor.project.core.support.helpers.MessageHelper
import java.io.File
import ru.nlpproject.omnio.R
import timber.log.Timber

class DialogPositiveClickListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, choice: Int) {
    // Any toast still held in MessageHelper's shared field is cancelled first, so the new one
    // replaces it instead of queuing behind it.
    MessageHelper.currentToast?.cancel()
    MessageHelper.currentToast = null
    MessageHelper.currentToast = Toast.makeText(activity, R.string.update_dialog_start, Toast.LENGTH_LONG)
    MessageHelper.currentToast?.setGravity((Gravity.TOP or Gravity.CENTER_HORIZONTAL), 0, 0)
    MessageHelper.currentToast?.show()
    Metrics.send(activity.baseContext, SystemUpdateEvent.AGREE)
    // Cancelling runs the cancel listener that HomeActivity attached, which stores
    // APK_UPDATE_READY as false, so the prompt is not shown on the next start.
    dialog?.cancel()
    val pathName = activity.getExternalFilesDir(null)?.absolutePath
    if (pathName != null) {
      // Every file whose name starts with omnio_update is removed so that the new download can use
      // the same name; a null result from listFiles counts as an empty list.
      for (file in File(pathName).listFiles()?.asList().orEmpty()) {
        if (file.name.startsWith("omnio_update")) {
          file.delete()
        }
      }
    }
    // With no external files directory there is no destination, so nothing is queued, although the
    // toast and the metric have already gone out.
    if (pathName == null) return
    val outputFIle = Uri.fromFile(File(pathName, "omnio_update.apk"))
    with(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager) {
      val uri = Uri.parse("https://downloads.example/apk")
      val request = DownloadManager.Request(uri).apply {
        setMimeType("application/vnd.android.package-archive")
        setTitle("Omnio Update")
        setDescription("Downloading")
        // Both Wi-Fi and mobile data are allowed, and the later calls allow metered and roaming
        // networks too, so the download is not held back by the network type.
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        addRequestHeader("User-Agent", "Omnio Application")
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        setDestinationUri(outputFIle)
        setAllowedOverMetered(true)
        setAllowedOverRoaming(true)
      }
      this.enqueue(request)
      Timber.d("Start Downloading: https://downloads.example/apk")
    }
  }
}
