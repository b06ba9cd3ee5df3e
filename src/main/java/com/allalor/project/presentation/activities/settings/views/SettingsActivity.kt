/*
 * Hosts the settings screen. It sets up the toolbar, gets SettingsViewModel from the injected
 * factory, observes its progress, error and version streams, and places a SettingsFragment in
 * R.id.container. A call to checkVersion asks the view model for the version. The result arrives
 * in the success observer, which compares it with 155 and shows either an update prompt or an
 * up-to-date notice. The error observer re-runs the latest request of the interactor the view
 * model last stored.
 */
package com.allalor.project.presentation.activities.settings.views

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.settings.SettingsNavigationEvent
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.settings.viewmodels.SettingsViewModel
import com.allalor.project.presentation.ui.fragments.SettingsFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import timber.log.Timber
import javax.inject.Inject

class SettingsActivity : DaggerInternetActivity(), AsyncOperationView, SettingsView {
    override fun invokeLatestRequest() {
        TODO("Not yet implemented")
    }

    /**
     * Reached through SettingsView; the result arrives later in the success observer set up in
     * onCreate.
     */
    override fun checkVersion() {
        Timber.d("check version")
        viewModel.getVersion()
    }

    private lateinit var viewModel: SettingsViewModel

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initToolbar()
        // vmFactory must already be injected here; ViewModelProvider keeps the same view model
        // across configuration changes of this activity.
        viewModel = ViewModelProvider(this, vmFactory).get(SettingsViewModel::class.java)
        progress(viewModel.progressLiveData, ::onAsyncOperationProgress)
        error(viewModel.errorLiveData, {
            viewModel.interactor?.invokeLatestRequest()
        })
        success(viewModel.getVersionLiveData, {
            val version = it.content
            Timber.d("Latest version: $version")
            // For "1.2.160" the split gives three parts, the third parses to 160, and since 155 <
            // 160 the update dialog appears. "1.2" has only two parts and is only logged.
            val versionParts = version.split(".")
            if (versionParts.size > 2) {
                try {
                    // Only the third dot-separated part is compared. A non-numeric part, as in
                    // "1.2.x", throws NumberFormatException, which is caught below.
                    val latestRelease = Integer.parseInt(versionParts[2])
                    // 155 is the version code of this build
                    Timber.d("Compare current version 155 and $latestRelease")
                    // An equal or lower release, such as 155 or 150, shows the "latest" dialog
                    // instead; both dialogs are non-cancelable, so a button must be pressed.
                    if (155 < latestRelease)
                        MaterialAlertDialogBuilder(this)
                            .setCancelable(false)
                            .setTitle(R.string.update_dialog_title)
                            .setMessage(R.string.update_dialog_body)
                            .setNegativeButton(R.string.no) { dialogInterface: DialogInterface, i: Int ->
                                dialogInterface.cancel()
                            }
                            .setPositiveButton(R.string.yes) { dialogInterface: DialogInterface, i: Int ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                // Opens the site_link string with any app that handles
                                // ACTION_VIEW.
                                intent.data = Uri.parse(getString(R.string.site_link))
                                startActivity(intent)
                            }
                            .create()
                            .show()
                    else
                        MaterialAlertDialogBuilder(this)
                            .setCancelable(false)
                            .setTitle(R.string.update_dialog_title)
                            .setMessage(R.string.update_dialog_latest)
                            .setNegativeButton(R.string.ok) { dialogInterface: DialogInterface, i: Int -> dialogInterface.cancel() }
                            .create()
                            .show()
                } catch (e: Exception) {
                    Timber.d("Version parsing error: $version")
                }
            } else Timber.d("Version parsing error: $version")
        }
        )
        // Created on every onCreate but attached only when no fragment tagged "SettingsFragment"
        // exists.
        val settingsFragment = SettingsFragment()

        // After recreation the fragment manager already holds the tagged fragment, so that
        // instance is reused and keeps its state.
        if (supportFragmentManager.findFragmentByTag("SettingsFragment") != null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    supportFragmentManager.findFragmentByTag("SettingsFragment")!!,
                    "SettingsFragment"
                )
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, settingsFragment, "SettingsFragment")
                .commit()
        }
        // Runs the commit at once, so the fragment is attached before onCreate returns.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onBackPressed() {
        // Sent before super.onBackPressed, which may finish the activity.
        Metrics.send(baseContext, SettingsNavigationEvent.BACK)
        super.onBackPressed()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle!!.text = getString(R.string.settings)

        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // The title is shown in the custom toolbar_title view, so the action bar's own title
            // is blanked to avoid showing it twice.
            it.title = ""
        }
    }

    /**
     * Progress updates are observed, but nothing on screen changes.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the up arrow through onBackPressed, so it also sends the BACK metric.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
