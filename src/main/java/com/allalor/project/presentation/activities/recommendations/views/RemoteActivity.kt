/*
 * Shows the remote-recommendation screen for one calculation result. The result id comes from the
 * launch intent or from saved state. The view model is asked for the user and that result, and the
 * binding gets a new RemoteModel whenever data arrives. Clicks request a report, open the
 * subscription or payment screen, check an entered code, or share the report id. The
 * code-confirmed flag is loaded from default shared preferences in onCreate and written back there
 * when a correct code is entered, so it outlives the activity.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityRemoteBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.models.RemoteModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.RemoteViewModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.validatedtextview.extensions.validateInput
import com.allalor.project.validatedtextview.functions.PromoValidationFunction
import com.allalor.project.core.support.extensions.changeAppearance
import javax.inject.Inject
import ru.nlpproject.omnio.R
import timber.log.Timber

class RemoteActivity : DaggerInternetActivity(), AsyncOperationView, View.OnClickListener {

    /**
     * Filled from the loaded result or from a newly requested report. While it is null, the share
     * button sends an empty id.
     */
    private var reportId: String? = null
    /**
     * Once true, every later RemoteModel rebuild passes true as its last argument.
     */
    private var codeConfirmed: Boolean = false

    /** Модель данных привязки виджетов. */
    private lateinit var binding: ActivityRemoteBinding

    /** Идентификатор результата, по которому ищем */
    private var resultId: Long = -1L

    /**
     * Retries through the view model's interactor. Because of the ?. call, nothing runs when the
     * interactor is null.
     */
    override fun invokeLatestRequest() {

        viewModel.interactor?.invokeLatestRequest()

    }

    /** ViewModel данного экрана. */
    private lateinit var viewModel: RemoteViewModel

    /** Фабрика вьюмоделей */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // On a fresh launch the id is read from the intent, defaulting to -1 when it is absent. On
        // re-creation the value stored by onSaveInstanceState is used instead.
        if (savedInstanceState == null) {

            resultId = intent?.getLongExtra(ExtraKey.RESULT_ID.name, -1L) ?: -1

        } else {

            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)

        }

        // The binding must exist before any of the model assignments below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_remote)

        // подключаем туллбар и заголовок, настраиваем их
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)

        toolbarTitle.text = getString(R.string.recommendation_type_remote_title)

        supportActionBar?.apply {

            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The action-bar title is left empty so that only the custom toolbar_title text is
            // shown.
            title = ""

        }

        // настраиваем модель представления
        viewModel = ViewModelProvider(this, vmFactory)[RemoteViewModel::class.java]

        // Observers are registered before the first getUserRecommendations call. Loaded data goes
        // to onBindUserResult and report requests go to onReportRequired.
        with(viewModel) {

            this@RemoteActivity.progress(progressLiveData, ::onAsyncOperationProgress)
            this@RemoteActivity.error(errorLiveData, ::onAsyncOperationError)
            this@RemoteActivity.success(getUserRecommendationsLiveData, ::onBindUserResult)
            this@RemoteActivity.success(postReportRawLiveData, ::onReportRequired)

        }

        // восстанавливаем признак подтверждённого кода
        codeConfirmed =
                PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(CacheKey.TELEMEDICINE_CODE_CONFIRMED.name, false)

        // Placeholder state until recommendations load: service available, not checked, count 0,
        // empty report id and the last flag true.
        binding.model = RemoteModel(
            this,
            true,
            false,
            0L,
            "",
            true
        )
        // The activity handles clicks itself, and onClick dispatches them by view id.
        binding.onClickListener = this

        binding.etCode.validationFunction = PromoValidationFunction()

        // This call passes language even when it is null, whereas btn_require skips its request in
        // that case.
        viewModel.getUserRecommendations(resultId, language)

    }

    override fun onDestroy() {

        super.onDestroy()

        viewModel.dispose()

    }

    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()
        return super.onSupportNavigateUp()

    }

    /**
     * Saving resultId lets onCreate restore it after re-creation without relying on the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        outState.putLong(ExtraKey.RESULT_ID.name, resultId)

        super.onSaveInstanceState(outState)

    }

    override fun onClick(view: View) {

        when (view.id) {

            R.id.btn_require -> {

                // The report request is sent only when language is non-null; otherwise the click
                // does nothing.
                language?.also {

                    viewModel.postReportRaw(resultId, it)

                }

            }

            R.id.btn_update -> {

                startActivity(Intent(this, SubscriptionsActivity::class.java))
                // finish() removes this screen from the back stack after opening subscriptions.
                finish()

            }

            R.id.btn_buy -> {

                val intent = Intent(this, PaymentActivity::class.java)
                // The payment screen receives BillType.REMOTE under the BILL_TYPE extra key.
                intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.REMOTE)
                startActivity(intent)
                finish()

            }

            R.id.btn_code -> {

                // validateInput checks the fields in innerContainer, including etCode with the
                // PromoValidationFunction set in onCreate. Only valid input reaches the
                // comparison.
                if (validateInput(binding.innerContainer)) {

                    val code = binding.etCode.text.toString()

                    // The entered text is compared with a fixed literal. On a match, the flag is
                    // set in memory and also persisted to preferences.
                    if (code == "1206") {

                        Timber.d("Корректный код: $code")

                        codeConfirmed = true
                        val cacheName = CacheKey.TELEMEDICINE_CODE_CONFIRMED.name
                        PreferenceManager.getDefaultSharedPreferences(this)
                            .edit {
                                putBoolean(cacheName, true)
                            }
                        // The rebuild copies every value from the current model and forces only
                        // the last argument to true. The !! relies on onCreate having already
                        // assigned a model.
                        val model = binding.model!!
                        binding.model = RemoteModel(
                            this,
                            model.isServiceAvailable,
                            model.isChecked,
                            model.cnt,
                            model.reportId,
                            true
                        )

                    } else {

                        Timber.d("Код не верен: $code")
                        // A wrong code shows an error message on the input layout.
                        binding.etCodeLayout.error = getString(R.string.remote_code_wrong)
                        binding.etCodeLayout.isErrorEnabled = true

                    }

                } else {

                    Timber.d("validation is not correct: ${binding.etCode.text}")

                }

            }

            R.id.btn_share -> {

                // A null reportId is shared as an empty id inside the formatted message.
                val id = reportId ?: ""
                Timber.d("report id: $id")

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                val str = getString(R.string.remote_share_message, id)
                shareIntent.putExtra(Intent.EXTRA_TEXT, str)
                // The same formatted text is used as both the body and the subject.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, str)
                startActivity(Intent.createChooser(shareIntent, getText(R.string.share)))

            }

        }

    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {

        // Shows or hides the loading layout according to the boolean content.
        binding.pbLoadingLayout.changeAppearance(args.content)

    }

    private fun onAsyncOperationError(args: EventArgs<Throwable>) {

        // Each error is expected to arrive wrapped in a FailureException that carries a Failure.
        val failure = (args.content as FailureException).failure

        when (failure) {

            is Failure.ServerError -> when (failure.code) {
                409 -> TODO("Отчет отправлен ранее")

                // Codes 500 and 502 replace the inner container with the server-error fragment.
                // Other codes, apart from 409, show the server's message as a toast.
                500, 502 -> {

                    replaceServerErrorFragment(R.id.inner_container)

                }

                else -> {

                    showToast(failure.details.message)

                }

            }

            // Connection and I/O failures show the same connection-error fragment in the inner
            // container.
            Failure.ConnectionError, Failure.IoError -> {

                replaceConnectionErrorFragment(R.id.inner_container)

            }

        }

    }

    private fun onBindUserResult(args: EventArgs<Pair<User, CalcResult>>) {

        val user = args.content.first
        val result = args.content.second

        // A premium user, or a result that already has a report, counts as available. For example,
        // a non-premium user whose result has reportId "abc" gives available true, checked true,
        // cnt reportsLeft, id "abc" and last true. The same user without a report and with the
        // code unconfirmed gives false, false, reportsLeft, "" and false.
        binding.model = RemoteModel(
            this,
            user.subscription!!.subscriptionType == SubscriptionType.PREMIUM || result.reportId != null,
            result.reportId != null,
            user.subscription!!.reportsLeft,
            result.reportId ?: "",
            codeConfirmed || result.reportId != null
        )

        // Stored so the share button can include it.
        reportId = result.reportId

    }

    private fun onReportRequired(args: EventArgs<String>) {

        Timber.d("report id: ${args.content}")

        reportId = args.content

        // After a successful report request, the model marks the service available and checked,
        // sets the count to 0 and stores the new report id.
        binding.model =
                RemoteModel(
                    this,
                    true,
                    true,
                    0L,
                    args.content ?: "",
                    codeConfirmed || args.content != null
                )

    }

}
