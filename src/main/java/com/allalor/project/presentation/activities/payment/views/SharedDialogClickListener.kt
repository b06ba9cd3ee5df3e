/*
 * Serves as one dialog click listener for three hosts: each constructor records a numeric kind and
 * the host object, and onClick casts the host back by that kind. Kind 0 opens the states
 * description help screen from a PointInfoDialogFragment, kind 1 starts an update download for
 * SettingsActivity, and kind 2 closes PaymentActivity with RESULT_OK. The pressed button is never
 * checked, so every button wired to this listener runs the same action.
 */
package com.allalor.project.presentation.activities.payment.views

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.HelpScreens
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.fragments.pointinfo.views.PointInfoDialogFragment
import com.allalor.project.presentation.ui.activities.HelpActivity
import ru.nlpproject.omnio.R
import timber.log.Timber
import java.io.File

class SharedDialogClickListener : DialogInterface.OnClickListener {

    /**
     * Holds the host given to the constructor; its runtime type matches classId, so the casts in
     * onClick hold.
     */
    private val value: Any;

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(this.classId) {
            0->{
                // The help screen is started from the fragment, with the item passed as the
                // integer form of STATES_DESCRIPTION's value.
                val fragment: PointInfoDialogFragment = this.value as PointInfoDialogFragment;
                val intent = Intent(fragment.requireActivity(), HelpActivity::class.java)
                intent.putExtra(
                    ExtraKey.ITEM.name,
                    HelpScreens.STATES_DESCRIPTION.value.toInt()
                )
                fragment.startActivity(intent)
                dialog.dismiss()
            }
            1->{
                val activity: SettingsActivity = this.value as SettingsActivity;

                // The shared MessageHelper.currentToast is cancelled and replaced, so repeated
                // clicks do not stack update toasts; the new one appears at the top center.
                MessageHelper.currentToast?.cancel();
                MessageHelper.currentToast = null;
                MessageHelper.currentToast = Toast.makeText(activity, R.string.update_dialog_start, Toast.LENGTH_LONG);
                MessageHelper.currentToast?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0);
                MessageHelper.currentToast?.show();
                dialog.cancel();
                // Files in the app's external files directory whose names start with the update
                // prefix are deleted, so the fixed destination name is free for the new download.
                val dataPath: String? = activity.getExternalFilesDir(null)?.absolutePath
                // remove previously downloaded update files
                if(dataPath!=null){
                    val files = File(dataPath).listFiles()
                    files?.let {
                        it.forEach { file ->
                            if (file.name.startsWith("sampleapp_update")) {
                                file.delete()
                            }
                        }
                    }
                }
                // Without an external files directory nothing is downloaded, although the toast
                // has already been shown.
                if (dataPath == null) return
                val finalUri = Uri.fromFile(File(dataPath, "sampleapp_update.apk"));
                val downloader = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager;
                val updateUri = Uri.parse("https://downloads.example/apk")
                // DownloadManager saves the package archive to that fixed file and shows a
                // notification while it runs; the download may use Wi-Fi, mobile, metered or
                // roaming networks.
                val request: DownloadManager.Request = DownloadManager.Request(updateUri).apply {
                    setMimeType("application/vnd.android.package-archive")
                    setTitle("Sampleapp Update")
                    setDescription("Downloading")
                    setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    addRequestHeader("User-Agent", "Sampleapp Application")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    setDestinationUri(finalUri)
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                }
                downloader.enqueue(request);
                Timber.d("Start Downloading: ${"https://downloads.example/apk"}");
            }
            2->{
                // Finishes the payment screen with the same RESULT_OK that its own success dialog
                // gives.
                val activity: PaymentActivity = this.value as PaymentActivity;
                dialog.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /**
     * Set to 0, 1 or 2, and only by the constructors below.
     */
    private val classId: Int;
    constructor(fragment: PointInfoDialogFragment){ this.classId = 0; this.value = fragment };
    constructor(activity: SettingsActivity){ this.classId = 1; this.value = activity };
    constructor(activity: PaymentActivity){ this.classId = 2; this.value = activity };
}
