/*
 * Shows the drug recommendations for one result id and sends the user on to payment or
 * subscriptions. onCreate reads resultId, binds the layout and sets up the toolbar. It then
 * registers observers on the view model's progress, error and two success LiveData fields, and
 * finally requests the user's recommendations. Each success callback replaces binding.model with a
 * new ExtraModel that the bound layout reads, and passes the mapped DrugModel list to drugAdapter.
 * resultId is saved in onSaveInstanceState, so a recreated activity queries the same result.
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
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityExtraBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.adapters.DrugAdapter
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.activities.recommendations.models.DrugModel
import com.allalor.project.presentation.activities.recommendations.models.ExtraModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.DrugsViewModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.core.support.extensions.changeAppearance
import ru.nlpproject.omnio.R
import timber.log.Timber
import javax.inject.Inject

class DrugsActivity : DaggerInternetActivity(), View.OnClickListener, AsyncOperationView {

    /**
     * Re-runs the last request made through the view model's interactor; with a null interactor
     * nothing happens.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    /**
     * The Boolean carried by the event is handed to changeAppearance on the loading layout.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        binding.pbLoadingLayout.changeAppearance(args.content)
    }

    /**
     * -1L stands for no result id, matching the default used when reading the intent extra.
     */
    var resultId = -1L
    /**
     * Stays false until the user-recommendations callback reads the role, so the first model built
     * in onCreate always gets false.
     */
    var isPro = false

    @Inject
    lateinit var vmFactory : ViewModelProvider.Factory
    lateinit var viewModel : DrugsViewModel
    lateinit var binding : ActivityExtraBinding
    lateinit var drugAdapter : DrugAdapter

    /**
     * btn_buy and btn_update finish this activity after starting the next one, so coming back
     * creates a new instance that loads again.
     */
    override fun onClick(view : View) {
        when (view.id) {
            R.id.btn_check -> viewModel.getDrugs(resultId, language)
            R.id.btn_buy -> {
                val intent = Intent(this, PaymentActivity::class.java)
                intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.DRUGS)
                startActivity(intent)
                finish()
            }

            R.id.btn_update -> {
                startActivity(Intent(this, SubscriptionsActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority, so a recreated activity keeps the id written by
        // onSaveInstanceState; only a first launch reads the intent extra.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
        }

        if (savedInstanceState == null) {
            intent?.apply {
                resultId = getLongExtra(ExtraKey.RESULT_ID.name, -1L)
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.recommendation_type_china_title)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Placeholder model with zero drugs left, kept until one of the success callbacks replaces
        // it.
        binding.model = ExtraModel(RecommendationType.CHINA, true, true, false, 0L, isPro)
        binding.setOnClickListener(this)
        // Must be created before the observer registrations below, which read its LiveData fields.
        viewModel = ViewModelProvider(this, vmFactory)[DrugsViewModel::class.java]

        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        // Casts every error content to FailureException. A 500 or 502 server error puts the
        // server-error fragment into inner_container, other server codes only show a toast, and
        // connection or IO failures show the connection-error fragment. Any other failure gets no
        // action.
        error(viewModel.errorLiveData) { errorArgs ->
            (errorArgs.content as FailureException).failure.let { failure ->
                when (failure) {
                    is Failure.ServerError -> {
                        when (failure.code) {
                            500, 502 -> replaceServerErrorFragment(R.id.inner_container)
                            else -> showToast(failure.details.message)
                        }
                    }

                    Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(
                        R.id.inner_container
                    )
                }
            }
        }
        // Only the fourth ExtraModel argument differs between the branches. The adapter is updated
        // only for a non-empty list, so an empty response leaves the adapter's existing rows in
        // place.
        success(viewModel.getDrugsLiveData, { drugsArgs ->
            val drugs = drugsArgs.content.map { DrugModel(it.title, it.titleOriginal, it.description, baseContext) }

            Timber.d("Update $drugs")
            if (drugs.isEmpty()) {
                binding.model = ExtraModel(RecommendationType.CHINA, true, true, false, 0L, isPro)
                Timber.d("No data: ${binding.model}")
            }
            else {
                binding.model = ExtraModel(RecommendationType.CHINA, true, true, true, 0L, isPro)
                Timber.d("${drugs.size} total ${binding.model}")
                drugAdapter.update(drugs)
            }
        })
        // The content is a user and recommendation pair, and the recommendation is asserted
        // non-null.
        success(viewModel.getUserRecommendationsLiveData, { drugsArgs ->
            val user = drugsArgs.content.first
            val recommendation = drugsArgs.content.second!!

            var drugs =
                recommendation.chineseDrugs?.map { DrugModel(it.title, it.titleOriginal, it.description, baseContext) }

            // Set before either model below is built, so both branches use the fresh role.
            isPro = user.userRole == UserRole.PROFESSIONAL

            // A non-null chineseDrugs list, even an empty one, takes this branch; a null list
            // falls through to the run block.
            drugs
                ?.also {
                    binding.model = ExtraModel(
                        RecommendationType.CHINA,
                        true,
                        true,
                        it.isNotEmpty(),
                        user.subscription!!.drugsLeft,
                        isPro
                    )
                    Timber.d("${it.size} total ${binding.model}")
                    drugAdapter.update(it)
                }
                ?: run {
                    // Here chineseDrugs is null, so the second argument reduces to drugsCount > 0
                    // and the third is always false. For example, drugsCount 3 gives true, false,
                    // false.
                    binding.model = ExtraModel(
                        RecommendationType.CHINA,
                        user.subscription!!.drugsCount > 0 || recommendation.chineseDrugs != null,
                        recommendation.chineseDrugs != null,
                        false,
                        user.subscription!!.drugsLeft,
                        isPro
                    )
                    Timber.d("No data: ${binding.model}")
                }
        })
        // Starts with an empty list; rows arrive only through update from the callbacks above.
        drugAdapter = DrugAdapter(this, ArrayList(), 53, layoutResourceId = R.layout.row_drug)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = drugAdapter
        }

        // First load; its callback sets isPro and the model that enables the buttons.
        viewModel.getUserRecommendations(resultId, language)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    override fun onSupportNavigateUp() : Boolean {
        // Up navigation behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onSaveInstanceState(outState : Bundle) {
        // Read back in onCreate when the activity is recreated.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }
}
