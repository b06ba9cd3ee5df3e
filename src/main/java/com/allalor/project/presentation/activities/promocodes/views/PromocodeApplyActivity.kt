/*
 * Lets the user type a promo code and submit it through PromocodeApplyViewModel, whose progress,
 * error and success LiveData drive this screen. The launching screen's index, read from saved
 * state or the intent, decides which success or fail metric is sent. Server errors become toasts
 * or a server error screen, and network errors a connection error screen. On success the activity
 * returns RESULT_OK with the activation flag and finishes.
 */
package com.allalor.project.presentation.activities.promocodes.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPromoEvent
import com.allalor.project.core.support.extensions.setup
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodeApplyViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.validatedtextview.ValidatedTextInputEditText
import com.allalor.project.validatedtextview.functions.PromoValidationFunction

import com.allalor.project.core.support.extensions.changeAppearance

import javax.inject.Inject

import ru.nlpproject.omnio.R

class PromocodeApplyActivity : DaggerInternetActivity(), AsyncOperationView {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Created in onCreate only after the views are wired; the click handler and onDestroy read it,
     * so nothing may touch it before onCreate.
     */
    private lateinit var viewModel: PromocodeApplyViewModel

    // Screen this one was opened from: 0 main, 1 analysis, 2 plan
    private var parentId: Int = 0

    /**
     * Retries the last request through the view model's interactor; does nothing when the
     * interactor is null.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        findViewById<FrameLayout>(R.id.pb_loading_layout).changeAppearance(args.content)
    }

    fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // Expects every error to be a FailureException; the type of the nested failure chooses the
        // reaction.
        val failure = (args.content as FailureException).failure
        when (failure) {
            is Failure.ServerError -> {
                // Codes 400, 404, 406 and 409 get their own messages, while 500 and 502 replace
                // the container with a server error screen. Any other code shows the server's
                // detail message; for example, a 403 toasts failure.details?.message.
                when (failure.code) {
                    400 -> showToast(R.string.subscriptions_promo_error_400)
                    404 -> showToast(R.string.subscriptions_promo_error_404)
                    406 -> showToast(R.string.subscriptions_promo_error_406)
                    409 -> showToast(R.string.subscriptions_promo_error_409)
                    500, 502 -> replaceServerErrorFragment(R.id.container)
                    else -> showToast(failure.details?.message)
                }
                // The fail metric is sent for every server error code, 500 and 502 included; a
                // parentId outside 0..2 sends none.
                when (parentId) {
                    0 -> Metrics.send(baseContext, SubscriptionPromoEvent.MAIN_FAIL)
                    1 -> Metrics.send(baseContext, SubscriptionPromoEvent.ANALYSIS_FAIL)
                    2 -> Metrics.send(baseContext, SubscriptionPromoEvent.PLAN_FAIL)
                }
            }
            // Network and I/O failures show the connection error screen with no metric; any other
            // failure type is ignored.
            Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
            else -> {
            }
        }
    }

    private fun onPromocodeApplied(args: EventArgs<Boolean>) {
        showToast(R.string.subscriptions_promo_activated)
        when (parentId) {
            0 -> Metrics.send(baseContext, SubscriptionPromoEvent.MAIN_SUCCESS)
            1 -> Metrics.send(baseContext, SubscriptionPromoEvent.ANALYSIS_SUCCESS)
            2 -> Metrics.send(baseContext, SubscriptionPromoEvent.PLAN_SUCCESS)
        }
        // The result Intent replaces the activity's own intent property, so the ACTIVATED flag
        // from the success event is what setResult hands back.
        with(Intent()) {
            putExtra(ExtraKey.ACTIVATED.name, args.content)
            intent = this
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Sent before super, so it is recorded for the back key and for toolbar Up, which routes
        // here.
        Metrics.send(baseContext, SubscriptionPromoEvent.ADD_BACK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After super, parentId is read from saved state first, then from the launch intent's
        // PARENT extra with a default of 0; a bundle without the key also yields 0.
        super.onCreate(savedInstanceState)

        (savedInstanceState?.getInt(ExtraKey.PARENT.name) ?: intent?.getIntExtra(
            ExtraKey.PARENT.name,
            0
        ))?.let { parentId = it }

        setContentView(R.layout.activity_promocode_apply)

        // Attaches the promo-specific validation function to the input field.
        findViewById<ValidatedTextInputEditText>(R.id.et_promo)!!.validationFunction = PromoValidationFunction()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.subscriptions_promo_new)
        // The visible title comes from the toolbar_title TextView, so the action bar's own title
        // is left empty.
        supportActionBar?.setup(true, true, "")
        findViewById<MaterialButton>(R.id.btn_apply).setOnClickListener {
            // Uses let, not ?.let, so null text is passed on as an empty code rather than skipped.
            findViewById<ValidatedTextInputEditText>(R.id.et_promo).text?.toString().let { promocode ->
                viewModel.postPromocode(promocode.orEmpty())
            }
        }

        // Observers are registered only once the view model exists; the click handler reads
        // viewModel only when a click happens.
        viewModel = ViewModelProvider(this, vmFactory).get(PromocodeApplyViewModel::class.java)
        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        error(viewModel.errorLiveData, this::onAsyncOperationError)
        success(viewModel.postPromocodeLiveData, this::onPromocodeApplied)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work when the screen is destroyed.
        viewModel.dispose()
    }

    /**
     * Routes Up through onBackPressed so the ADD_BACK metric is sent just as for the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets a recreated activity take parentId from the bundle rather than the launch intent.
        outState.putInt(ExtraKey.PARENT.name, parentId)
        super.onSaveInstanceState(outState)
    }
}
