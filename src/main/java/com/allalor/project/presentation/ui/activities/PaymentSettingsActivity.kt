/*
 * Screen for switching subscription auto-renewal on or off, starting from a prolongation flag read
 * from saved state or else from the launching intent. Back or Up navigation compares the switch
 * with that flag: if it is unchanged the screen closes, otherwise a confirmation dialog either
 * discards the change with RESULT_CANCELED or calls patchSubscription. patchSubscription sends a
 * metric and subscribes the server patch request to the view model's patchSubscriptionObserver,
 * whose success callback set in onCreate returns RESULT_OK and finishes. Progress events show or
 * hide a loading overlay, and errors are routed to connection-error or server-error fragments or
 * to a toast.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAutoEvent
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.user.ProlongSubscription
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.ui.viewmodels.PaymentSettingsViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import java.io.IOException
import javax.inject.Inject

class PaymentSettingsActivity : DaggerInternetActivity(), AsyncOperationView {

    lateinit var viewModel: PaymentSettingsViewModel

    /**
     * Stops repeated back presses from stacking confirmation dialogs; the dialog's dismiss
     * listener sets it back to false.
     */
    var hasActiveDialog = false

    /**
     * Auto-renewal state the screen was opened with; the switch is compared against it on back and
     * it is written to the saved state bundle.
     */
    var prolongation = false

    @Inject
    lateinit var factory: ViewModelProvider.Factory


    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout)!!.visibility = View.VISIBLE
        } else {
            // The overlay is left visible while a fragment tagged NoInternetConnectionFragment is
            // present.
            if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null) {
                findViewById<FrameLayout>(R.id.pb_loading_layout)!!.visibility = View.GONE
            }
        }
    }


    override fun onBackPressed() {
        // Example: opened with prolongation true and the switch still checked gives a plain back;
        // if the switch was unchecked, the dialog is shown instead.
        if (findViewById<SwitchMaterial>(R.id.switch_auto)!!.isChecked == prolongation) {
            super.onBackPressed()
        } else {
            if (!hasActiveDialog) {
                hasActiveDialog = true
                MaterialAlertDialogBuilder(this).apply {
                    setCancelable(true)
                    setTitle(R.string.attention)
                    setMessage(R.string.dialog_user_devices_finishing_message)
                    // patchSubscription does not close the screen itself; closing happens only
                    // when the patch observer registered in onCreate receives a result.
                    setPositiveButton(R.string.yes) { _, _ -> patchSubscription() }
                    // Discards the toggled switch and reports RESULT_CANCELED to the caller.
                    setNegativeButton(R.string.no) { _, _ ->
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                    setOnDismissListener { hasActiveDialog = false }
                }.create().show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state wins over the intent extra, so the flag survives recreation; both sources
        // default to false.
        savedInstanceState?.let {
            prolongation = it.getBoolean(ExtraKey.PROLONGATION.name, false)
        }
        // The intent is only consulted when no state was restored
        if (savedInstanceState == null) {
            intent?.let {
                prolongation = it.getBooleanExtra(ExtraKey.PROLONGATION.name, false)
            }
        }
        setContentView(R.layout.activity_payment_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.subscriptions_account_settings)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        // Runs after setContentView, since the switch exists only once the layout is inflated.
        findViewById<SwitchMaterial>(R.id.switch_auto)!!.isChecked = prolongation

        viewModel = ViewModelProvider(this, factory).get(PaymentSettingsViewModel::class.java)
        // IOException and Failure.ConnectionError or IoError show the connection-error fragment;
        // ServerError and ConnectionException with code 500 or 502 show the server-error fragment,
        // and any other code toasts the message (for example 404). Other Failure types do nothing,
        // and any other error type toasts its message.
        viewModel.observe(this, ::onAsyncOperationProgress, { args ->
            when (val error = args.content) {
                is IOException -> replaceConnectionErrorFragment(R.id.container)
                is FailureException -> {
                    (error.failure as? Failure)?.let { f ->
                        when (f) {
                            is Failure.ConnectionError, is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                            is Failure.ServerError -> when ((f as Failure.ServerError).code) {
                                500, 502 -> replaceServerErrorFragment(R.id.container)
                                else -> showToast(error.message)
                            }
                            else -> {}
                        }
                    }
                }
                is ConnectionException -> {
                    when (error.code) {
                        500, 502 -> replaceServerErrorFragment(R.id.container)
                        else -> showToast(error.message)
                    }
                }
                else -> showToast(error.message)

            }

        })
        // A successful patch reports RESULT_OK and closes the screen.
        viewModel.patchSubscriptionObserver.observe(this, { setResult(RESULT_OK); finish() })
    }

    // Cancels any toast still on screen, then shows the message if there is one
    private fun showToast(message: String?) {
        // The toast is shared through MessageHelper, so any earlier one is cancelled first; a null
        // message only clears it.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            toast?.show()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // The flag goes into the bundle under the same key that onCreate reads back.
        outState.putBoolean(ExtraKey.PROLONGATION.name, prolongation)
        super.onSaveInstanceState(outState)
    }

    /**
     * Up goes through the same unsaved-change check as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }


    fun patchSubscription() {
        // Stores this method as the base activity's internetRequest.
        internetRequest = ::patchSubscription
        // Sends ON or OFF depending on the switch at the moment of confirming.
        when (findViewById<SwitchMaterial>(R.id.switch_auto)!!.isChecked) {
            true -> Metrics.send(baseContext, SubscriptionAutoEvent.ON)
            false -> Metrics.send(baseContext, SubscriptionAutoEvent.OFF)
        }
        // The request carries the switch state as it is when the call is made, not the original
        // prolongation value.
        val prolongSubscription = ProlongSubscription(findViewById<SwitchMaterial>(R.id.switch_auto)!!.isChecked)
        // The observer is unsubscribed before the new request, composed with the use case's
        // unitTransformer, is subscribed to it.
        viewModel.patchSubscriptionObserver.unsubscribe(false)
        viewModel.patchSubscriptionObserver.subscribe(
            viewModel.useCase.serverBoundary.patchSubscription(prolongSubscription)
                .compose(viewModel.useCase.unitTransformer),
            true
        )
    }
}
