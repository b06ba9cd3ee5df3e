/*
 * Shows the user's list of measurements (researches) and lets them open, re-send or delete each
 * one. onCreate connects the view model's progress, error and success streams to handlers.
 * onResume then asks the view model for the list, which arrives as a user plus row models that
 * fill the adapter. Tapping a local row starts a chain of dialogs chosen by the user's
 * subscription, while other rows open the results screen for the build flavor. All those dialogs
 * share the dialog field, so only one is built at a time, and network failures swap in error
 * fragments.
 */
package com.allalor.project.presentation.activities.history.views

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.allalor.project.core.decorations.HeaderDecoration
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.history.HistoryEvent
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityHistoryBinding
import com.allalor.project.databinding.RowResearchBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.adapters.HistoryAdapter
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.history.models.ResearchModel
import com.allalor.project.presentation.activities.history.viewmodels.HistoryViewModel
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.activities.results.views.ResultsYYActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.File
import java.net.HttpURLConnection
import javax.inject.Inject

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * The activity is its own row click listener, so every row tap lands in onItemClick; the
 * overridden invokeLatestRequest and onExtraAction come from its supertypes.
 */
class HistoryActivity : DaggerInternetActivity(),
    AsyncOperationView,
    HistoryAdapter.OnItemClickListener {

    /**
     * Must be set before onCreate builds the view model, or reading the lateinit property throws.
     */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var viewModel: HistoryViewModel

    lateinit var binding: ActivityHistoryBinding
    lateinit var adapter: HistoryAdapter

    /**
     * The one dialog this screen tracks; null means none is open. Every builder below checks it
     * first so taps can't stack dialogs, and each cancel listener, including
     * HistoryActivityCancelListener, sets it back to null.
     */
    var dialog: AlertDialog? = null

    /**
     * Set from the first half of each successful load; the re-send flow reads its subscription, so
     * that flow relies on a load having succeeded.
     */
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvCurrentTitle = findViewById<TextView>(R.id.toolbar_title)!!

        setSupportActionBar(toolbar)
        tvCurrentTitle.text = getString(R.string.measurement_history)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        // The handlers are attached here, before any request is sent, so the load started in
        // onResume always finds them in place.
        viewModel = ViewModelProvider(this, vmFactory).get(HistoryViewModel::class.java).apply {
            progress(progressLiveData, ::onAsyncOperationProgress)
            error(errorLiveData, ::onAsyncOperationError)
            success(getUserResearchesLiveData, ::onGetResearchItemModelsSuccess)
            success(deleteResearchLiveData, ::onDeleteResearchWithIdSuccess)
        }

        // The adapter starts empty and is refilled by onGetResearchItemModelsSuccess through
        // update.
        val researchModels: MutableList<ResearchModel> = mutableListOf()
        // 75 and 57 are data binding variable ids
        adapter = HistoryAdapter(
            this, researchModels,
            75, R.layout.row_research, 57, this
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@HistoryActivity.adapter
            addItemDecoration(HeaderDecoration(this@HistoryActivity.adapter, R.layout.row_research_result_header))
        }
    }

    /**
     * Reloading on every resume refreshes the list after returning from a results or subscriptions
     * screen, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        getUserResearches()
    }

    /**
     * Sends the stored pref_locale value, or an empty string when none is saved, together with the
     * variant derived from the build flavor.
     */
    fun getUserResearches() {
        val locale = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_locale", "")
        viewModel.getUserResearches(
            locale = locale,
            flavorsVariant = BuildConfig.FLAVOR.convertToFlavorsVariant()
        )
    }

    /**
     * Hands the Boolean from the progress stream to changeAppearance on the loading layout.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        binding.pbLoadingLayout.changeAppearance(args.content)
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
     * Retries through the view model's interactor; the safe call makes this a no-op when the
     * interactor is null.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    /**
     * Routes failures by kind. Server errors 500 and 502 replace inner_container with the
     * server-error fragment, and other server codes show the error details as a toast. Connection
     * and I/O errors show the connection-error fragment, and any other failure is ignored.
     */
    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // The cast throws ClassCastException if anything but a FailureException reaches this
        // handler.
        val throwable = args.content as FailureException
        when (throwable.failure) {
            is Failure.ServerError -> {
                when ((throwable.failure as Failure.ServerError).code) {
                    HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY -> {
                        replaceServerErrorFragment(R.id.inner_container)
                    }
                    else -> {
                        val error = (throwable.failure as Failure.ServerError).details
                        showToast(error.message)
                    }
                }
            }
            is Failure.ConnectionError, is Failure.IoError -> {
                // The offline hint is shown only when a recent result is cached and, for the SOUND
                // flavor, its wave file is still on disk.
                var isShowMessage = false
                // The elvis turns a stored null into an empty string, so both mean there is no
                // cached result.
                val cachedRecentCalcResult = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(CacheKey.RECENT_RESULT.name, "") ?: ""
                Timber.d("Recent calcResult: $cachedRecentCalcResult")
                val flavorVariant = BuildConfig.FLAVOR.convertToFlavorsVariant()

                if (cachedRecentCalcResult.isNotEmpty()) {
                    // Example: a cached result with waveId 42 makes this look for a file named
                    // 42.wav directly in the app's external files directory; subdirectories are
                    // not searched.
                    if (flavorVariant == FlavorsVariant.SOUND) {
                        var isFound = false
                        try {
                            val calcResult = Gson().fromJson(cachedRecentCalcResult, CalcResult::class.java)
                            val waveName = "${calcResult.waveId}.wav"
                            // getExternalFilesDir returns null when shared storage is unavailable,
                            // and that leaves isFound false.
                            val directoryPath = getExternalFilesDir(null)?.absolutePath
                            if (directoryPath != null) {
                                File(directoryPath).listFiles()?.forEach { file ->
                                    if (file.name == waveName) {
                                        isFound = true
                                        return@forEach
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            // an unreadable cached result shows no offline message
                        } finally {
                            if (isFound) {
                                isShowMessage = true
                            }
                        }
                    } else {
                        // Other flavors need only a cached result to show the hint.
                        isShowMessage = true
                    }
                }

                // The fragment is shown either way; only the message argument depends on the
                // checks above.
                replaceConnectionErrorFragment(
                    R.id.inner_container,
                    messageResId = if (isShowMessage) R.string.offline_history_message else null
                )
            }
            else -> {

            }
        }
    }

    /**
     * The pair is (user, rows): the user is kept for the re-send checks and the rows replace the
     * adapter contents.
     */
    private fun onGetResearchItemModelsSuccess(args: EventArgs<Pair<User, List<ResearchModel>>>) {
        user = args.content.first
        val researchModels = args.content.second
        adapter.update(researchModels)
        Timber.d("Loaded research count: ${researchModels.size}")
    }

    private fun onDeleteResearchWithIdSuccess(args: EventArgs<Unit>) {
        Timber.d("Successful delete!")
        // Refetches the whole list instead of removing one row, so what is shown comes from a
        // fresh load.
        getUserResearches()
    }

    /**
     * Opens the results screen for one row. Local rows pass their id as RESEARCH_ID and -1 as
     * RESULT_ID. Remote rows, successful or failed, pass waveId as RESEARCH_ID and id as
     * RESULT_ID, so id 10 with waveId 7 sends 7 and 10. Any other type sends -1 for both.
     */
    fun startGraphicKeyActivity(item: ResearchModel) {
        lateinit var researchType: ResearchType
        var calcId: Long = -1
        var measureId: Long = -1

        researchType = item.type
        when (researchType) {
            ResearchType.LOCAL_DATABASE -> calcId = item.id
            ResearchType.REMOTE_DATABASE_SUCCESS, ResearchType.REMOTE_DATABASE_FAIL -> {
                calcId = item.waveId
                measureId = item.id
            }
            else -> {
            }
        }

        // Matched on literal substrings checked in order, so a flavor containing both pulse and
        // sound opens ResultsYYActivity. Pulse and o2 share that screen, and anything else gets
        // ResultsActivity.
        val activityClass = when {
            BuildConfig.FLAVOR.contains("pulse") -> ResultsYYActivity::class.java
            BuildConfig.FLAVOR.contains("sound") -> ResultsSoundActivity::class.java
            BuildConfig.FLAVOR.contains("o2") -> ResultsYYActivity::class.java
            else -> ResultsActivity::class.java
        }

        val intent = Intent(this, activityClass).apply {
            putExtra(ExtraKey.RESEARCH_ID.name, calcId)
            putExtra(ExtraKey.RESULT_ID.name, measureId)
            putExtra(ExtraKey.RESEARCH_TYPE.name, researchType)
        }
        startActivity(intent)
    }

    /**
     * Rows of type LOCAL_DATABASE open a send/delete dialog; every other type goes straight to
     * results. A null model does nothing.
     */
    override fun onItemClick(firstArg: Any?, secondArg: Any?) {
        val researchModel = firstArg as ResearchModel?
        val binding = secondArg as RowResearchBinding?
        Timber.d("You clicked to ${researchModel?.id}")

        researchModel?.apply {
            when (researchModel.type) {
                ResearchType.LOCAL_DATABASE -> {
                    // Ignored while another dialog is tracked, so a double tap can't open two.
                    if (dialog == null) {
                        dialog = MaterialAlertDialogBuilder(this@HistoryActivity)
                            .setCancelable(true)
                            .setTitle(getString(R.string.history_send_title))
                            .setMessage(getString(R.string.history_send_body))
                            .setPositiveButton(R.string.history_btn_send) { dialogInterface, _ ->
                                dialogInterface.cancel()
                                // Cleared here rather than left to the cancel listener, so the
                                // dialog == null checks in the branches below pass and a follow-up
                                // dialog can open.
                                dialog = null

                                Metrics.send(this@HistoryActivity, HistoryEvent.RESEND)

                                // If the user has no subscription, nothing further happens after
                                // the metric is sent.
                                user.subscription?.let { subscription ->
                                    val measurementsLeft = subscription.measurementsLeft
                                    val type = subscription.subscriptionType
                                    val flavorsVariant = BuildConfig.FLAVOR.convertToFlavorsVariant()

                                    when {
                                        // SOUND and PULSE builds skip every subscription check and
                                        // open results at once.
                                        flavorsVariant == FlavorsVariant.SOUND || flavorsVariant == FlavorsVariant.PULSE -> {
                                            startGraphicKeyActivity(this)
                                        }

                                        // Branch order matters. Any type except FREE and PRO_FREE
                                        // with a non-zero measurementsLeft gets the spend
                                        // confirmation first, so the TRIAL branch below is reached
                                        // only when measurementsLeft is 0. The final else covers
                                        // the remaining types with none left.
                                        measurementsLeft != 0L && type != SubscriptionType.FREE &&
                                                type != SubscriptionType.PRO_FREE -> {
                                            if (dialog == null) {
                                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity)
                                                    .setCancelable(false)
                                                    .setTitle(R.string.dialog_spend_attempt_title)
                                                    .setMessage(R.string.dialog_spend_attempt_message)
                                                    .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                                                        startGraphicKeyActivity(this)
                                                        // Cancelling rather than dismissing fires the cancel
                                                        // listener, which clears the dialog field.
                                                        dialogInterface.cancel()
                                                    }
                                                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                                                        dialogInterface.cancel()
                                                    }
                                                    .setOnCancelListener { dialog = null }
                                                    .create()
                                                    .apply { show() }
                                            }
                                        }

                                        type == SubscriptionType.TRIAL -> {
                                            if (dialog == null) {
                                                // The isResize preference picks the larger dialog
                                                // theme overlay; the FREE, PRO_FREE and fallback
                                                // branches repeat the same choice.
                                                val themeOverlay = if (PreferenceManager.getDefaultSharedPreferences(this@HistoryActivity)
                                                        .getBoolean("isResize", false)) {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialogBig
                                                } else {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialog
                                                }

                                                // The positive button uses
                                                // HistoryActivityClickListener, which opens
                                                // subscriptions and cancels the dialog.
                                                // HistoryActivityCancelListener then clears the
                                                // dialog field, matching what the lambdas do in the
                                                // other branches.
                                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity, themeOverlay)
                                                    .setCancelable(false)
                                                    .setTitle(R.string.measurements_purchase_title)
                                                    .setMessage(getString(R.string.dialog_inappropriate_tariff_message_buy_short))
                                                    .setPositiveButton(R.string.change,
                                                        HistoryActivityClickListener(this@HistoryActivity)
                                                    )
                                                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                                                        dialogInterface.cancel()
                                                    }
                                                    .setOnCancelListener(HistoryActivityCancelListener(this@HistoryActivity))
                                                    .create()
                                                    .apply { show() }
                                            }
                                        }

                                        // FREE users get the tariff-change prompt, and its Change
                                        // button again goes through HistoryActivityClickListener
                                        // to the subscriptions screen.
                                        type == SubscriptionType.FREE -> {
                                            if (dialog == null) {
                                                val themeOverlay = if (PreferenceManager.getDefaultSharedPreferences(this@HistoryActivity)
                                                        .getBoolean("isResize", false)) {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialogBig
                                                } else {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialog
                                                }

                                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity, themeOverlay)
                                                    .setCancelable(false)
                                                    .setTitle(getString(R.string.dialog_inappropriate_tariff_title))
                                                    .setMessage(getString(R.string.dialog_inappropriate_tariff_message_short))
                                                    .setPositiveButton(R.string.change,
                                                        HistoryActivityClickListener(this@HistoryActivity)
                                                    )
                                                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                                                        dialogInterface.cancel()
                                                    }
                                                    .setOnCancelListener { dialog = null }
                                                    .create()
                                                    .apply { show() }
                                            }
                                        }

                                        // PRO_FREE has its own message text but reaches the same
                                        // subscriptions screen through a lambda.
                                        type == SubscriptionType.PRO_FREE -> {
                                            if (dialog == null) {
                                                val themeOverlay = if (PreferenceManager.getDefaultSharedPreferences(this@HistoryActivity)
                                                        .getBoolean("isResize", false)) {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialogBig
                                                } else {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialog
                                                }

                                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity, themeOverlay)
                                                    .setCancelable(false)
                                                    .setTitle(getString(R.string.dialog_inappropriate_tariff_title))
                                                    .setMessage(getString(R.string.dialog_inappropriate_tariff_message_short_pro))
                                                    .setPositiveButton(R.string.change) { dialogInterface, _ ->
                                                        startSubscriptionActivity()
                                                        dialogInterface.cancel()
                                                    }
                                                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                                                        dialogInterface.cancel()
                                                    }
                                                    .setOnCancelListener { dialog = null }
                                                    .create()
                                                    .apply { show() }
                                            }
                                        }

                                        else -> {
                                            // Reached by types other than FREE, PRO_FREE and TRIAL
                                            // whose measurementsLeft is 0; it offers a purchase.
                                            if (dialog == null) {
                                                val themeOverlay = if (PreferenceManager.getDefaultSharedPreferences(this@HistoryActivity)
                                                        .getBoolean("isResize", false)) {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialogBig
                                                } else {
                                                    R.style.ThemeOverlay_AppTheme_MaterialDialog
                                                }

                                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity, themeOverlay)
                                                    .setCancelable(false)
                                                    .setTitle(R.string.measurements_purchase_title)
                                                    .setMessage(R.string.measurements_purchase_description_short)
                                                    .setPositiveButton(R.string.buy) { dialogInterface, _ ->
                                                        startSubscriptionActivity()
                                                        dialogInterface.cancel()
                                                    }
                                                    .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                                                        dialogInterface.cancel()
                                                    }
                                                    .setOnCancelListener { dialog = null }
                                                    .create()
                                                    .apply {
                                                        show()
                                                    }
                                            }
                                        }
                                    }
                                }
                            }
                            .setNeutralButton(R.string.history_btn_delete) { dialogInterface, _ ->
                                dialogInterface.cancel()
                                dialog = null
                                // The send dialog is replaced by a delete confirmation held in the
                                // same field.
                                dialog = MaterialAlertDialogBuilder(this@HistoryActivity)
                                    .setCancelable(false)
                                    .setTitle(getString(R.string.dialog_delete_research_title))
                                    .setMessage(getString(R.string.dialog_delete_research_message))
                                    .setPositiveButton(R.string.yes) { dialogInterface, _ ->
                                        val researchId = researchModel.id
                                        Timber.d("Delete research $researchId")
                                        // On success the view model's delete stream calls
                                        // onDeleteResearchWithIdSuccess, which reloads the list.
                                        viewModel.deleteResearch(researchId)
                                        dialogInterface.cancel()
                                    }
                                    .setNegativeButton(R.string.no) { dialogInterface, _ ->
                                        dialogInterface.cancel()
                                    }
                                    .setOnCancelListener { dialog = null }
                                    .create()
                                    .apply { show() }
                            }
                            .setOnCancelListener { dialog = null }
                            .create()
                            .apply { show() }
                    }
                }
                else -> {
                    // Only non-local rows log OPEN here; the local path logs RESEND, and only when
                    // Send is pressed.
                    Metrics.send(this@HistoryActivity, HistoryEvent.OPEN)
                    startGraphicKeyActivity(this)
                }
            }
        }
    }

    /**
     * Used by the subscription dialogs here and by HistoryActivityClickListener in its
     * HistoryActivity case.
     */
    fun startSubscriptionActivity() {
        val intent = Intent(this@HistoryActivity, SubscriptionsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens the results screen for the current flavor with IS_RECENT_RESEARCH set and no ids,
     * unlike startGraphicKeyActivity.
     */
    override fun onExtraAction() {
        val flavorsVariant = BuildConfig.FLAVOR.convertToFlavorsVariant()
        // The when has no else, so adding a FlavorsVariant entry fails to compile until it is
        // mapped here.
        val activityClass = when (flavorsVariant) {
            FlavorsVariant.SOUND -> ResultsSoundActivity::class.java
            FlavorsVariant.PULSE -> ResultsYYActivity::class.java
            FlavorsVariant.OMNIO -> ResultsActivity::class.java
            FlavorsVariant.O2 -> ResultsYYActivity::class.java
        }

        val intent = Intent(this@HistoryActivity, activityClass).apply {
            putExtra(ExtraKey.IS_RECENT_RESEARCH.name, true)
        }
        startActivity(intent)
    }

}

/**
 * Picks the first variant whose value the build flavor contains, OMNIO if none does.
 */
private fun String.convertToFlavorsVariant(): FlavorsVariant = when {
    // Checked first, so a flavor string containing both the PULSE and SOUND values maps to PULSE.
    contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
    contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
    contains(FlavorsVariant.O2.value) -> FlavorsVariant.O2
    else -> FlavorsVariant.OMNIO
}
