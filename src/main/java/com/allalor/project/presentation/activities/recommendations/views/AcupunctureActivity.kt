/*
 * Shows the acupuncture recommendations tied to one result id as a list, using
 * AcupunctureViewModel as the data source. onCreate first works out the result id, then binds the
 * layout and subscribes to the view model's progress, error and two success streams. Only after
 * that does it create the adapter and request the user's recommendations. Each response replaces
 * binding.model with a new ExtraModel, which decides what the layout shows. isPro is set by the
 * user-recommendations response and reused by the later check response. onClick sends the buy,
 * check and update buttons to payment, a fresh fetch or subscriptions.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityExtraBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.adapters.AcupunctureAdapter
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.activities.recommendations.models.AcupunctureModel
import com.allalor.project.presentation.activities.recommendations.models.ExtraModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.AcupunctureViewModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import java.io.Serializable
import java.net.HttpURLConnection

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

class AcupunctureActivity : DaggerInternetActivity(), AsyncOperationView, View.OnClickListener {

    /**
     * Stays -1 when no id was passed in; onSaveInstanceState keeps it across recreation.
     */
    var resultId: Long = -1L
    /**
     * Stays false until the user-recommendations response arrives, so a check result handled
     * before then is built with a non-pro model.
     */
    var isPro: Boolean = false

    lateinit var binding: ActivityExtraBinding
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var viewModel: AcupunctureViewModel
    lateinit var acupunctureAdapter: AcupunctureAdapter

    // ------------------------------------    Callbacks    ------------------------------------- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved id wins over the intent extra, so recreation does not read the extra again; the
        // intent path below runs only on first creation.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
        }

        if (savedInstanceState == null) {
            resultId = intent?.getLongExtra(ExtraKey.RESULT_ID.name, -1L) ?: -1L
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val toolbarTitle = findViewById<View>(R.id.toolbar_title) as TextView

        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.recommendation_type_acupuncture_title)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // Starting model before any data arrives: the fourth flag is false, the count is 0 and the
        // last flag is false.
        binding.model = ExtraModel(RecommendationType.ACUPUNCTURE, true, true, false, 0, false)
        binding.onClickListener = this

        val model = ViewModelProvider(this, vmFactory).get(AcupunctureViewModel::class.java)

        progress(model.progressLiveData) { onAsyncOperationProgress(it) }
        error(model.errorLiveData) {
            // The handler casts the content to FailureException, so error events are expected to
            // carry one.
            val e = (it.content as FailureException).failure
            when (e) {
                is Failure.ServerError -> {
                    when (e.code) {
                        // Codes 500 and 502 swap a server-error fragment into inner_container; any
                        // other code, such as 404, only shows a toast with the details message.
                        HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY ->
                            replaceServerErrorFragment(R.id.inner_container)
                        else ->
                            showToast(e.details.message)
                    }
                }
                // Failure subtypes not matched here produce no visible reaction.
                Failure.ConnectionError, Failure.IoError -> {
                    replaceConnectionErrorFragment(R.id.inner_container)
                }
            }
        }
        // Receives the result of btn_check. An empty list only sets the fourth flag to false and
        // skips adapter.update, so rows already shown stay on screen.
        success(model.getAcupunctureLiveData) { event ->
            val acupunctures =
                    (event.content as List<Acupuncture>).map {
                        AcupunctureModel(it.title, it.titleOriginal, it.code, baseContext)
                    }

            Timber.i("Update $acupunctures")

            if (acupunctures.isEmpty()) {
                binding.model = ExtraModel(RecommendationType.ACUPUNCTURE, true, true, false, 0, isPro)

                Timber.w("No data: ${binding.model}")
            } else {
                binding.model = ExtraModel(RecommendationType.ACUPUNCTURE, true, true, true, 0, isPro)

                Timber.d("Data: ${acupunctures.size} ${binding.model}")

                acupunctureAdapter.update(acupunctures)
            }
        }
        // The content is a pair of the user first and the recommendation result second.
        success(model.getUserRecommendationsLiveData) { event ->

            val result = event.content.second

            // This is null when the result has no acupunctures list, while an empty list stays
            // non-null and takes the also branch.
            val acupunctures =
                    result.acupunctures
                            ?.map {
                                AcupunctureModel(it.title, it.titleOriginal, it.code, baseContext)
                            }

            val user = event.content.first
            isPro = user.userRole == UserRole.PROFESSIONAL

            acupunctures
                    ?.also {
                        // For a non-null list, the fourth flag shows whether it has items and the
                        // count comes from acupunctureLeft; a null subscription makes the !!
                        // throw.
                        binding.model = ExtraModel(RecommendationType.ACUPUNCTURE, true, true, it.isNotEmpty(), user.subscription!!.acupunctureLeft, isPro)

                        Timber.d("Data: ${it.size} ${binding.model}")

                        acupunctureAdapter.update(it)
                    }
                    ?: run {
                        // This branch runs only when result.acupunctures is null, so the third
                        // flag is false and the second flag reduces to acupunctureCount > 0. For
                        // example, a count of 3 with 1 left gives true, false, false, 1.
                        binding.model = ExtraModel(RecommendationType.ACUPUNCTURE,
                                                   user.subscription!!.acupunctureCount > 0 || result.acupunctures != null,
                                                   result.acupunctures != null,
                                                   false,
                                                   user.subscription!!.acupunctureLeft, isPro)

                        Timber.w("No data: ${binding.model}")
                    }
        }
        // The view model is stored and the adapter created after the observers are registered but
        // before the first request starts.
        viewModel = model
        // 53 is the data-binding variable id of the row item
        acupunctureAdapter = AcupunctureAdapter(this, mutableListOf(), 53, R.layout.row_acupuncture)

        with(binding) {
            recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = acupunctureAdapter
        }

        // The response comes back through getUserRecommendationsLiveData; language comes from the
        // base activity.
        viewModel.getUserRecommendations(resultId, language)
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the id that onCreate reads back on recreation.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    // ----------------------------------    Async operation    --------------------------------- //

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // true shows the loading layout and false hides it.
        binding.pbLoadingLayout.changeAppearance(args.content)
    }

    override fun invokeLatestRequest() {
        // Repeats the last request through the interactor; nothing happens when the interactor is
        // null.
        viewModel.interactor?.invokeLatestRequest()
    }


    // ----------------------------------------  onClick  ------------------------------------- //

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_buy -> {
                Timber.i("Click buy")

                val intent = Intent(this, PaymentActivity::class.java)
                // The cast picks the Serializable overload of putExtra.
                intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ACUPUNCTURE as Serializable)
                startActivity(intent)
                // Finishing here means backing out of payment does not return to this screen.
                finish()
            }
            // Fetches the plain acupuncture list; the result goes to the getAcupunctureLiveData
            // handler above.
            R.id.btn_check ->
                viewModel.getAcupuncture(resultId, language)
            R.id.btn_update -> {
                Timber.i("Click update")

                // This finishes too, so the screen is rebuilt from scratch if the user opens it
                // again.
                startActivity(Intent(this, SubscriptionsActivity::class.java))
                finish()
            }
        }
    }
}
