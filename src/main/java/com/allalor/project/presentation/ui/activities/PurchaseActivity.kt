/*
 * Shows a screen where the user chooses how many measurements to buy by picking a tab, and then
 * buys them. The unit price comes from the launching intent, or from saved state after recreation.
 * The selected tab scales the displayed price. A purchase subscribes the view model's observer to
 * a server call. Success closes the screen, progress toggles a loading overlay, and errors are
 * routed by type and HTTP code to error fragments, a toast or a consent dialog. The consent
 * dialog's positive button opens the payment screen with the current price.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.listeners.OnTabSelectedListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.models.MeasurementCostModelImpl
import com.allalor.project.databinding.ActivityMeasurementsPurchaseBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.domain.usecases.UserUseCase
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment
import com.allalor.project.presentation.ui.viewmodels.PurchaseViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_PAYMENT_REQUIRED

import javax.inject.Inject

import ru.nlpproject.omnio.R

class PurchaseActivity : DaggerInternetActivity(),
        AppDialogFragment.OnDialogButtonClickListener, OnTabSelectedListener, AsyncOperationView {

    /**
     * Unit price for one measurement; it stays 0 when neither the intent nor saved state supplies
     * one. Every tab multiplies from this value, so it is never overwritten with a scaled price.
     */
    var measurementPrice: Long = 0L
    lateinit var binding: ActivityMeasurementsPurchaseBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: PurchaseViewModel

    /**
     * Assigned only when a 402 response arrives, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogFragment: ConsentDialogFragment

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the unit price so a recreated activity can restore it without relying on the
        // intent.
        outState.putLong(ExtraKey.MEASUREMENT_PRICE.name, measurementPrice)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the saved value wins; on first creation it is replaced below by the intent
        // extra, which defaults to 0 if absent.
        var price = savedInstanceState?.getLong(ExtraKey.MEASUREMENT_PRICE.name) ?: 0L

        if (savedInstanceState == null) {
            val intent = intent
            if (intent != null) {
                price = intent.getLongExtra(ExtraKey.MEASUREMENT_PRICE.name, 0L)
                measurementPrice = price
            }
        } else {
            measurementPrice = price
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_measurements_purchase)
        // The model starts at the unit price; the onTabSelected call in onResume then scales it to
        // the selected tab.
        val model = MeasurementCostModelImpl(price)
        binding.measurementCostModel = model

        viewModel = ViewModelProvider(this, factory)[PurchaseViewModel::class.java]

        // Progress and error events go to the callbacks here, while a successful purchase arrives
        // on the observer below as a User.
        viewModel.observe(this, ::onAsyncOperationProgress, ::onAsyncOperationError)
        viewModel.observer.observe(this, ::onPurchaseMeasurementsSuccess)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MaterialButton>(R.id.btn_buy).setOnClickListener { purchaseMeasurements() }

        findViewById<TabLayout>(R.id.tab_layout).run {
            // A listener already added is skipped, so onResume running again before onPause
            // removes it registers it once.
            addOnTabSelectedListener(this@PurchaseActivity)
        }

        // Reapplies the current tab's multiplier on each resume, because the listener is not
        // notified for a tab that was already selected.
        val position = findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition
        val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)
        onTabSelected(tab!!)
    }

    override fun onPause() {
        super.onPause()
        findViewById<TabLayout>(R.id.tab_layout)!!.removeOnTabSelectedListener(this)
    }

    override fun onDialogButtonClick(dialog: DialogInterface, which: Int, id: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            binding.measurementCostModel?.let {
                val intent = Intent(this, SubscriptionPaymentsActivity::class.java)
                // Sends the tab-scaled price shown on screen, not the unit price.
                intent.putExtra(ExtraKey.COST.name, it.price)
                startActivity(intent)
            }
        }
    }

    // The selected tab index determines how many measurements are bought
    override fun onTabSelected(tab: TabLayout.Tab) {
        // For a unit price of 100, tab position 2 gives 100 * 3 = 300.
        binding.measurementCostModel?.let { it.price = measurementPrice * (tab.position + 1L) }
        // Flushes pending binding updates first, then marks every binding dirty so the changed
        // price is redrawn.
        binding.executePendingBindings()
        binding.invalidateAll()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            // The overlay stays visible while the no-internet fragment is shown, so that fragment
            // is not uncovered.
            val fragment = supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment")
            if (fragment == null) {
                findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
            }
        }
    }

    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // A 402 code opens the consent dialog, 500 and 502 show the server error fragment, and
        // other codes show the error message as a toast. IO and connection failures show the
        // connection error fragment.
        when (val error = args.content) {
            is ConnectionException -> {
                when (error.code) {
                    HTTP_PAYMENT_REQUIRED -> {
                        dialogFragment = createDialog()
                        dialogFragment.show(supportFragmentManager, "ConsentDialogFragment")
                    }
                    HTTP_INTERNAL_ERROR, HTTP_BAD_GATEWAY ->
                        replaceServerErrorFragment(R.id.container)
                    else -> {
                        val message = error.message
                        // The shared toast in MessageHelper is cancelled first, so only one error
                        // toast is visible; a null message leaves no toast at all.
                        MessageHelper.currentToast?.cancel()
                        MessageHelper.currentToast = null
                        if (message != null) {
                            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                            MessageHelper.currentToast = toast
                            toast.show()
                        }
                    }
                }
            }
            is IOException -> replaceConnectionErrorFragment(R.id.container)
            is FailureException -> {
                when (error.failure) {
                    is Failure.ConnectionError,
                    is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                    is Failure.ServerError -> {
                        when ((error.failure as Failure.ServerError).code) {
                            HTTP_PAYMENT_REQUIRED -> {
                                dialogFragment = createDialog()
                                dialogFragment.show(supportFragmentManager, "ConsentDialogFragment")
                            }
                            HTTP_INTERNAL_ERROR, HTTP_BAD_GATEWAY ->
                                replaceServerErrorFragment(R.id.container)
                            else -> {
                                val errorMessage = error.message
                                MessageHelper.currentToast?.cancel()
                                MessageHelper.currentToast = null
                                if (errorMessage != null) {
                                    val toast = Toast.makeText(this, errorMessage, Toast.LENGTH_LONG)
                                    MessageHelper.currentToast = toast
                                    toast.show()
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                val message = error.message
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                if (message != null) {
                    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                    MessageHelper.currentToast = toast
                    toast.show()
                }
            }
        }
    }

    private fun onPurchaseMeasurementsSuccess(@Suppress("UNUSED_PARAMETER") args: EventArgs<User>) {
        // The screen closes as soon as any purchase result arrives; the returned User is not read.
        finish()
    }

    fun purchaseMeasurements() {
        // Stores this method in internetRequest before every attempt.
        internetRequest = ::purchaseMeasurements
        // The quantity bought is the tab position plus one, the same multiplier used for the
        // displayed price.
        val extra = PurchaseExtra((findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition) + 1)
        // Clears the observer's current subscription before the new purchase stream is attached.
        viewModel.observer.unsubscribe(false)
        val useCase: UserUseCase = viewModel.useCase
        // The raw server call is passed through the use case's userTransformer before the observer
        // subscribes.
        viewModel.observer.subscribe(
                useCase.serverBoundary.purchaseMeasurements(extra).compose(useCase.userTransformer), true)
    }

    /**
     * Button clicks on this dialog come back through onDialogButtonClick, where only the positive
     * button acts.
     */
    fun createDialog(): ConsentDialogFragment {
        return ConsentDialogFragment.createInstance(R.string.intro_dialog_title_2,
                R.string.intro_dialog_message_2, android.R.string.yes, android.R.string.no)
    }
}
