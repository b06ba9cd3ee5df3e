/*
 * Shows diet recommendations for one calculation result, identified by a result id from the saved
 * state or the launching intent. On creation it cancels the notification that opened the screen
 * and sets up the toolbar. It then routes the view model's progress, error and two success streams
 * to handlers and asks at once for the user's existing recommendations. If that result has no
 * recommendation list, the blank layout offers a request button only while the user's subscription
 * has recommendations left. Tapping the button asks the view model for new recommendations, and
 * their result fills the same list. The view model is disposed in onDestroy.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.app.NotificationManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.recommendations.DietEvent
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityDietBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.recommendations.adapters.DietAdapter
import com.allalor.project.presentation.activities.recommendations.entities.DietType
import com.allalor.project.presentation.activities.recommendations.models.DietModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.DietViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import timber.log.Timber
import javax.inject.Inject

class DietActivity : DaggerInternetActivity(), AsyncOperationView {

    lateinit var binding: ActivityDietBinding

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var viewModel: DietViewModel
    lateinit var dietAdapter: DietAdapter
    /**
     * -1 means no id was supplied; the value is written in onSaveInstanceState and read back in
     * onCreate, so it survives recreation.
     */
    var resultId: Long = -1

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) = binding.pbLoadingLayout.changeAppearance(args.content)

    override fun invokeLatestRequest() {
        // Repeats the interactor's latest request; with a null interactor nothing happens.
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onBackPressed() {
        // The metric is sent for both the hardware back key and toolbar up, because
        // onSupportNavigateUp calls this method.
        Metrics.send(this, DietEvent.BACK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("")
        if (intent != null) {
            // The safe cast yields null for a missing or non-NotificationType extra, which skips
            // the cancellation below.
            val type = intent.getSerializableExtra(ExtraKey.NOTIFICATION_TYPE.name) as? NotificationType
            val isFromNotification = intent.getBooleanExtra(ExtraKey.IS_FROM_NOTIFICATION.name, false)
            Timber.d("Type $type, isFromNotification $isFromNotification")
            if (type != null) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The type's value is used as the notification id, so the notification that
                // launched this screen is dismissed.
                notificationManager.cancel(type.value)
            }
        }
        // A restored bundle wins; if it lacks the key, getLong gives 0 rather than -1.
        savedInstanceState?.apply {
            resultId = getLong(ExtraKey.RESULT_ID.name)
        }
        // On a fresh start the id comes from the intent, with -1 when the extra is absent.
        if (savedInstanceState == null) {
            intent?.apply {
                resultId = getLongExtra(ExtraKey.RESULT_ID.name, -1)
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_diet)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val textView = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        textView.text = getString(R.string.recommendation_type_diet_title)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The empty title leaves only the custom toolbar_title text visible.
            title = ""
        }

        // The listener reads viewModel and resultId when clicked, so assigning viewModel further
        // down is enough; a null language is sent as an empty string.
        binding.btnRequire.setOnClickListener { viewModel.getRecommendations(resultId, language ?: "") }

        val vm = ViewModelProvider(this, vmFactory).get(DietViewModel::class.java).apply {
            progress(progressLiveData, ::onAsyncOperationProgress)
            error(errorLiveData, ::onAsyncOperationError)
            success(getRecommendationsLiveData, ::onBindResult)
            success(getUserRecommendationsLiveData, ::onBindUserResult)
        }

        viewModel = vm
        // The adapter starts with an empty list and is filled through update in the two bind
        // handlers.
        dietAdapter = DietAdapter(this, arrayListOf(), 53, R.layout.row_diet)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = dietAdapter
        }

        // The initial load passes language as it is, unlike the button, which replaces null with
        // an empty string.
        viewModel.getUserRecommendations(resultId, language)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // The failure is read from a FailureException. For example, server code 404 shows its
        // message as a toast, while 500 or 502 puts the server error fragment into
        // inner_container. Failures of other kinds produce no visible reaction.
        val failure = (args.content as FailureException).failure
        if (failure is Failure.ServerError) {
            if (failure.code != 500 && failure.code != 502) {
                showToast(failure.details.message)
            } else {
                replaceServerErrorFragment(R.id.inner_container)
            }
        } else if (failure == Failure.ConnectionError || failure == Failure.IoError) {
            replaceConnectionErrorFragment(R.id.inner_container)
        }
    }

    private fun onBindResult(args: EventArgs<CalcResult>) {
        val dietList = args.content.recommendations?.map {
            // Each recommendation code must equal some DietType value, because the !! throws when
            // firstOrNull finds none.
            DietModel(DietType.values().firstOrNull { type -> type.value == it.code }!!, it.title, it.description)
        }
        Timber.d("Update $dietList")
        // Only a null list shows the blank layout. An empty list counts as non-null, so the list
        // view is shown empty and the blank layout is hidden.
        if (dietList != null) {
            binding.recyclerView.changeAppearance(true)
            binding.layoutBlank.changeAppearance(false)
            dietAdapter.update(dietList)
        } else {
            binding.layoutBlank.changeAppearance(true)
        }
    }

    private fun onBindUserResult(args: EventArgs<Pair<User, CalcResult>>) {
        val currentUser = args.content.first
        val dietList = args.content.second.recommendations?.map {
            DietModel(DietType.values().firstOrNull { type -> type.value == it.code }!!, it.title, it.description)
        }
        if (dietList != null) {
            binding.recyclerView.changeAppearance(true)
            binding.layoutBlank.changeAppearance(false)
            dietAdapter.update(dietList)
        } else {
            // A null subscription counts as zero left. With 2 left, the button shows with the
            // available text; with 0, it is hidden and the prohibited text is shown.
            if ((currentUser.subscription?.recommendationsLeft ?: 0L) > 0L) {
                Timber.d("")
                binding.btnRequire.changeAppearance(true)
                binding.tvDescription.text = getString(R.string.diet_recomendations_available)
            } else {
                binding.btnRequire.changeAppearance(false)
                binding.tvDescription.text = getString(R.string.diet_recomendations_prohibited)
            }
            binding.layoutBlank.changeAppearance(true)
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // onBackPressed sends the back metric and closes the screen before the superclass result
        // is returned.
        return super.onSupportNavigateUp()
    }

}
