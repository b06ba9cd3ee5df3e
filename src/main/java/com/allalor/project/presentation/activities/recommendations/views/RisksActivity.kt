/*
 * Shows the risks screen for one calculation result, identified by resultId from the launching
 * intent or from saved state. On creation the activity subscribes to the view model's progress,
 * error and success streams, then requests the user's recommendations. The returned user and
 * result pair decides whether a precritical check is allowed and whether an alert shows. The check
 * button requests precritical data, and that answer rebinds the model. The other buttons log a
 * metric and open the payment, symptoms or subscription screens, while errors become fragments or
 * toasts.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.recommendations.RisksEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityRisksBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.entities.Risk
import com.allalor.project.presentation.activities.recommendations.models.RisksModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.RisksViewModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.activities.symptoms.views.SymptomsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

class RisksActivity : DaggerInternetActivity(), AsyncOperationView, View.OnClickListener {

	/**
	 * Stays -1 when neither saved state nor intent carries an id, and is still passed to the view
	 * model and to the symptoms screen.
	 */
	var resultId: Long = -1L
	@Inject lateinit var vmFactory: ViewModelProvider.Factory
	lateinit var viewModel: RisksViewModel
	lateinit var binding: ActivityRisksBinding
	lateinit var organs: List<OrganItem>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A recreated activity reads the id from its saved bundle and ignores the intent; only a
		// fresh start reads the intent extra.
		if (savedInstanceState != null) resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
		if (savedInstanceState == null) intent?.let { resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L) }
		binding = DataBindingUtil.setContentView(this, R.layout.activity_risks)
		val toolbar: Toolbar = findViewById(R.id.toolbar)
		val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
		setSupportActionBar(toolbar)
		toolbarTitle.text = getString(R.string.recommendation_type_risks_title)
		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
			title = ""
		}

		// Observers are attached before the first request at the end of onCreate, so its progress,
		// error and result reach this screen.
		viewModel = ViewModelProvider(this, vmFactory).get(RisksViewModel::class.java).apply {
			this@RisksActivity.progress(progressLiveData, ::onAsyncOperationProgress)
			this@RisksActivity.error(errorLiveData, ::onAsyncOperationError)
			this@RisksActivity.success(getUserRecommendationsLiveData, ::onBindUserResult)
			this@RisksActivity.success(getPrecriticalLiveData, ::onBindRisks)
		}

		// Placeholder state until the user result arrives: check not allowed, no alert, no risk,
		// zero risks left.
		binding.model = RisksModel(false, false, null, 0L, 0, false)
		binding.onClickListener = this
		viewModel.getUserRecommendations(resultId, language)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Saved so that onCreate can restore the same id after the activity is recreated.
		outState.putLong(ExtraKey.RESULT_ID.name, resultId)
		super.onSaveInstanceState(outState)
	}

	override fun onSupportNavigateUp(): Boolean {
		// Routes through onBackPressed so the BACK metric is also sent for the toolbar arrow.
		onBackPressed()
		return super.onSupportNavigateUp()
	}

	override fun onClick(view: View) {
		when (view.id) {
			R.id.btn_buy -> {
				Timber.w("CLICK")
				Metrics.send(this, RisksEvent.BUY)
				startActivity(Intent(this, PaymentActivity::class.java).apply {
					putExtra(ExtraKey.BILL_TYPE.name, BillType.RISKS)
				})
				// The buy and plan buttons finish this screen after starting the next one, so
				// going back from there does not return here.
				finish()
			}
			R.id.btn_check -> {
				Metrics.send(this, RisksEvent.START)
				// The precritical request is skipped while language is null.
				language?.let {
					viewModel.getPrecritical(resultId, it)
				}
			}
			R.id.btn_symptoms -> {
				Metrics.send(this, RisksEvent.SYMPTOMS)
				startActivity(Intent(this, SymptomsActivity::class.java).apply {
					putExtra(ExtraKey.RESULT_ID.name, resultId)
				})
			}
			R.id.btn_update -> {
				Timber.w("CLICK")
				Metrics.send(this, RisksEvent.PLAN)
				startActivity(Intent(this, SubscriptionsActivity::class.java))
				finish()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the view model's work together with the activity.
		viewModel.dispose()
	}

	override fun onBackPressed() {
		Metrics.send(this, RisksEvent.BACK)
		super.onBackPressed()
	}

	override fun invokeLatestRequest() {
		viewModel.interactor?.invokeLatestRequest()
	}

	override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
		binding.pbLoadingLayout.changeAppearance(args.content)
	}

	private fun onAsyncOperationError(args: EventArgs<Throwable>) {
		// Every error delivered here is cast to FailureException. Codes 500 and 502 replace the
		// inner container with the server error screen, and other server codes show their message
		// as a toast. Connection and I/O failures show the connection error screen, and any other
		// failure leaves the screen unchanged.
		when (val failure = (args.content as FailureException).failure) {
			is Failure.ServerError -> {
				when (failure.code) {
					500, 502 -> replaceServerErrorFragment(R.id.inner_container)
					else -> showToast(failure.details.message)
				}
			}
			Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(R.id.inner_container)
		}
	}

	private fun onBindRisks(args: EventArgs<Precritical>) {
		val precritical = args.content
		// A precritical with an empty code yields no risk; a missing title or description becomes
		// an empty string.
		val risk = with(precritical) { if (code.isNotEmpty()) Risk(title ?: "", description ?: "") else null }
		Timber.w("Risks: $risk")
		// Both the allowed and the alert flags are set whether or not a risk was found.
		binding.model = RisksModel(true, true, risk, 0L, 0, false)
	}

	private fun onBindUserResult(args: EventArgs<Pair<User, CalcResult>>) {
		val (user, result) = args.content
		organs = result.organs!!

		Timber.w("Subscription: ${user.subscription}")
		Timber.w("Risk: ${result.risk}")
		val risk = with(result.risk) {
			when {
				this == null -> null
				code.isNotEmpty() -> Risk(title ?: "", description ?: "")
				else -> null
			}
		}
		val subscription = user.subscription!!
		val risksCount = subscription.risksCount
		// For example, risksCount 0 with no risk in the result disables the check, while
		// risksCount 0 with a stored risk, or risksCount 2 without one, enables it.
		val isPrecriticalAllowed = risksCount > 0 || result.risk != null
		val risksLeft = subscription.risksLeft
		// The alert depends only on result.risk existing, so it shows even when an empty code left
		// the displayed risk null.
		val isAlertVisible = result.risk != null
		val isProfession = user.userRole == UserRole.PROFESSIONAL

		binding.model = RisksModel(isPrecriticalAllowed, isAlertVisible, risk, risksLeft, 6, isProfession)
	}
}
