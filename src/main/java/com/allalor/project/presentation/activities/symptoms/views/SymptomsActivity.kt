/*
 * Shows one result's symptom recommendations as tabs in a view pager. onCreate takes the result id
 * from saved state or the launch intent, registers view-model observers, may show a disclaimer,
 * and then requests the data. On success an optional risks tab comes first, then one tab per organ
 * with symptoms, produced by filtering, sorting and mapping through the helper classes into
 * dataSource. Errors either replace the container with an error fragment or show a toast. Tab
 * selections and back presses send metrics events keyed by each tab's title resource id.
 */
package com.allalor.project.presentation.activities.symptoms.views

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.adapters.ViewPagerAdapter
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.symptoms.SymptomsEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.support.listeners.OnTabSelectedListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivitySymptomsBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.views.HistoryActivityClickListener
import com.allalor.project.presentation.activities.symptoms.viewmodels.SymptomsViewModel
import com.allalor.project.presentation.fragments.risksymptoms.views.RiskSymptomsFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.core.support.extensions.changeAppearance
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R
import timber.log.Timber
import javax.inject.Inject

class SymptomsActivity : DaggerInternetActivity(), AsyncOperationView, OnTabSelectedListener {

    companion object {
        /**
         * Key under which the risk description is passed to RiskSymptomsFragment.
         */
        private const val RISK_DESCRIPTION_ARG = "RISK_DESCRIPTION"
    }

    @Inject lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var viewModel: SymptomsViewModel
    lateinit var binding: ActivitySymptomsBinding
    /**
     * -1 marks a missing id; onSaveInstanceState keeps the value across recreation.
     */
    var resultId = -1L

    val organItemComparator = OrganItemComparator()
    /**
     * Tab list in pager order, holding a title resource id and a fragment; a tab position indexes
     * straight into it.
     */
    val dataSource = mutableListOf<Pair<Int, Fragment>>()
    /**
     * True only when exactly 12 organs arrive. It is set before the mapping step in the success
     * callback, because OrganItemToModelMapper reads it.
     */
    var isManyOrgans = false
    /**
     * Set only in the success callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var organs: List<OrganItem>

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Saved state takes priority over the intent, so a recreated screen keeps the id it was
        // showing.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
        } else {
            intent?.let { resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L) }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_symptoms)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)

        setSupportActionBar(toolbar)

        toolbarTitle.text = getString(R.string.symptoms)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The action bar title is cleared because the text goes in the toolbar_title view
            // instead.
            title = ""
        }

        viewModel = ViewModelProvider(this, vmFactory).get(SymptomsViewModel::class.java)

        progress(viewModel.progressLiveData, ::onAsyncOperationProgress)

        error(viewModel.errorLiveData) {
            // The cast assumes every error event wraps a FailureException; any other content
            // throws ClassCastException.
            val failure = (it.content as FailureException).failure
            // Server codes 500 and 502 swap in the server-error fragment, while other codes only
            // toast the message; connection and IO failures swap in the connection-error fragment.
            when (failure) {
                is Failure.ServerError -> if (failure.code == 500 || failure.code == 502) replaceServerErrorFragment(R.id.container) else showToast(failure.details.message)
                Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                else -> { /* do nothing */ }
            }
        }

        success(viewModel.getUserRecommendationsLiveData) {

            val data = it.content
            // Each !! throws if the response's second element or its organ list is null.
            organs = data.second!!.organs!!
            val risk = data.second!!.risk
            isManyOrgans = organs.size == 12

            // The risks tab needs a non-null risk with a non-empty code; because it is added
            // before the organ tabs, it is the first tab.
            if (risk != null && risk.code.isNotEmpty()) {
                dataSource.add(
                    Pair(
                        R.string.recommendation_type_risks_title,
                        RiskSymptomsFragment().apply {
                            arguments = Bundle().apply {
                                // A null description is passed on as an empty string.
                                putSerializable(RISK_DESCRIPTION_ARG, risk.description ?: "")
                            }
                        }
                    )
                )
            }

            // The filter must run first: it drops NORMAL states and empty symptom lists, which
            // would otherwise make the comparator or model mapper throw. Example: LIVER at
            // HIGH_POOR gets its tab before HEART at LOW_POOR.
            dataSource.addAll(
                organs
                    .asSequence()
                    .filter(HasSymptomsPredicate)
                    .sortedWith(organItemComparator)
                    .map(OrganItemToModelMapper(this))
                    .map(OrganItemModelToPairMapper(this))
                    .toList())

            // The adapter is created only after dataSource is filled, so pager pages and tabs
            // match its order.
            binding.viewPager.adapter = ViewPagerAdapter(baseContext, dataSource, supportFragmentManager)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // onDestroy removes this listener.
            binding.tabLayout.addOnTabSelectedListener(this)
        }

        // Both sides of the expiry check use UTC, so the comparison does not depend on the device
        // time zone.
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val expireDate = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(CacheKey.DISCLAIMER_SYMPTOMS_SKIP_DATE_EXPIRE.name, "") ?: ""

        // The stored text is parsed as an ISO date-time and treated as UTC; a missing or malformed
        // value fails parsing and falls back to now, which shows the dialog.
        val actualExpireDate = try {
            OffsetDateTime.of(
                LocalDateTime.parse(expireDate, DateTimeFormatter.ISO_DATE_TIME),
                ZoneOffset.UTC
            )
        } catch (e: Exception) {
            now
        }.also { Timber.d("Actual expire date of symptoms is $it") }

        Timber.d("Now is $now")

        // The disclaimer is shown unless a stored skip date is still in the future
        if (actualExpireDate <= now) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.attention)
                .setMessage(R.string.symptoms_disclaimer)
                .setNeutralButton(R.string.recommendation_dialog_skip, HistoryActivityClickListener(this))
                .setNegativeButton(R.string.recommendation_dialog_ok, null)
                .create()
                .show()
        }

        // The request is sent last, after all observers are registered; results arrive through
        // getUserRecommendationsLiveData.
        viewModel.getUserRecommendations(resultId, language)
    }

    override fun invokeLatestRequest() {
        // Repeats the last request the interactor made; if the interactor is null, nothing
        // happens.
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // args.content is the flag that shows or hides the loading layout.
        binding.pbLoadingLayout.changeAppearance(args.content)
    }

    override fun onBackPressed() {
        // The metric is sent before the default handling closes the screen.
        Metrics.send(this, SymptomsEvent.BACK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Removes the listener added in the success callback.
        binding.tabLayout.removeOnTabSelectedListener(this)
        Timber.d("Remove this from selected listeners")
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed, so it also sends the BACK metric.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // getOrNull returns null for a position outside dataSource, so the lookup cannot throw.
        // The tab's title resource id picks the event, and ids without a branch send nothing.
        when (dataSource.getOrNull(tab.position)?.first) {
            R.string.bladder -> Metrics.send(this, SymptomsEvent.BLADDER)
            R.string.capillary -> Metrics.send(this, SymptomsEvent.CAPILLARY)
            R.string.colon -> Metrics.send(this, SymptomsEvent.COLON)
            R.string.gallbladder -> Metrics.send(this, SymptomsEvent.GALLBLADDER)
            R.string.heart -> Metrics.send(this, SymptomsEvent.HEART)
            R.string.kidney -> Metrics.send(this, SymptomsEvent.KIDNEY)
            R.string.left_kidney -> Metrics.send(this, SymptomsEvent.LEFT_KIDNEY)
            R.string.liver -> Metrics.send(this, SymptomsEvent.LIVER)
            R.string.lungs -> Metrics.send(this, SymptomsEvent.LUNGS)
            R.string.pancreas_spleen -> Metrics.send(this, SymptomsEvent.PANCREAS_SPLEEN)
            R.string.recommendation_type_risks_title -> Metrics.send(this, SymptomsEvent.RISKS)
            R.string.right_kidney -> Metrics.send(this, SymptomsEvent.RIGHT_KIDNEY)
            R.string.small_intestine -> Metrics.send(this, SymptomsEvent.SMALL_INTESTINE)
            R.string.stomach -> Metrics.send(this, SymptomsEvent.STOMACH)
            else -> { /* do nothing */ }
        }
    }
}
