/*
 * Shows an organ's symptoms and recommendations as a set of swipeable tabs. onCreate restores a
 * result id and an organ list from saved state or from the launching intent. delayedInitComponents
 * then turns every organ whose state is not NORMAL and that has symptoms into one tab, ordered by
 * severity and then by a fixed organ order. onGetRecommendationsSuccess replaces the shared organs
 * and isManyOrgans fields and rebuilds the tabs the same way. Async progress toggles a loading
 * overlay, while errors lead either to an error fragment in the container or to a toast.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.adapters.ViewPagerAdapter
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.OrganItemModel
import com.allalor.project.presentation.ui.fragments.SymptomsRecommendationsFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.presentation.ui.viewmodels.SymptomsRecommendationsViewModel

import java.io.IOException

import ru.nlpproject.omnio.R

class SymptomsRecommendationsActivity : DaggerInternetActivity(), AsyncOperationView {

    /**
     * Stays -1 when the intent has no RESULT_ID extra, since -1 is also the default passed to
     * getLongExtra.
     */
    private var resultId = -1L
    /**
     * Must be assigned before delayedInitComponents runs, and is written back to the saved-state
     * bundle so it survives recreation.
     */
    private lateinit var organs: List<OrganItem>
    /**
     * Each pair holds a string resource id used as the tab title and the fragment shown in that
     * tab, and is handed to ViewPagerAdapter.
     */
    private lateinit var dataSource: List<Pair<Int, SymptomsRecommendationsFragment>>
    private lateinit var viewModel: SymptomsRecommendationsViewModel

    /**
     * Orders items by state rank first and uses organ rank only to break ties. For example, LIVER
     * at HIGH_EXCESS (1, 2) against HEART at MEDIUM_POOR (2, 0) gives 1 - 2 < 0, so liver comes
     * first despite heart's lower organ rank.
     */
    private val organItemComparator = object : Comparator<OrganItem> {
        override fun compare(o1: OrganItem, o2: OrganItem): Int {
            val o1State = resolveOrganState(o1)
            val o2State = resolveOrganState(o2)
            val stateDiff = o1State.compareTo(o2State)
            return if (stateDiff == 0) {
                val o1Organ = resolveOrgan(o1)
                val o2Organ = resolveOrgan(o2)
                o1Organ.compareTo(o2Organ)
            } else {
                stateDiff
            }
        }

        // Ranks HIGH before MEDIUM before LOW, and POOR before EXCESS within a level. NORMAL would
        // throw, but the filter in delayedInitComponents removes NORMAL items before sorting.
        private fun resolveOrganState(item: OrganItem): Int = when (item.state) {
            OrganState.HIGH_POOR -> 0
            OrganState.HIGH_EXCESS -> 1
            OrganState.MEDIUM_POOR -> 2
            OrganState.MEDIUM_EXCESS -> 3
            OrganState.LOW_POOR -> 4
            OrganState.LOW_EXCESS -> 5
            else -> throw IllegalArgumentException("Not yet implemented")
        }

        // Gives a fixed display order; any organ not listed throws.
        private fun resolveOrgan(item: OrganItem): Int = when (item.organ) {
            Organ.HEART -> 0
            Organ.SMALL_INTESTINE -> 1
            Organ.LIVER -> 2
            Organ.GALLBLADDER -> 3
            Organ.LEFT_KIDNEY -> 4
            Organ.BLADDER -> 5
            Organ.LUNGS -> 6
            Organ.COLON -> 7
            Organ.STOMACH -> 8
            Organ.PANCREAS_SPLEEN -> 9
            Organ.CAPILLARY -> 10
            Organ.RIGHT_KIDNEY -> 11
            Organ.KIDNEY -> 12
            else -> throw IllegalArgumentException("Not yet implemented")
        }
    }

    /**
     * True only when the list holds exactly 12 items, and copied into every OrganItemModel.
     */
    private var isManyOrgans: Boolean = false

    /**
     * While NoInternetConnectionFragment is present, the overlay is left visible when progress
     * ends.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null) {
                findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
            }
        }
    }

    /**
     * Codes 500 and 502, from a ConnectionException or a Failure.ServerError, swap in the
     * server-error fragment, and other codes show the message as a toast. IOException,
     * Failure.ConnectionError and Failure.IoError swap in the connection-error fragment. Any other
     * throwable shows its message as a toast.
     */
    fun onAsyncOperationError(args: EventArgs<out Throwable>) {
        val exceptionContent = args.content
        when (exceptionContent) {
            is ConnectionException -> {
                when (exceptionContent.code) {
                    500, 502 -> {
                        //SERVER ERROR
                        replaceServerErrorFragment(R.id.container)
                    }
                    else -> {
                        val message = exceptionContent.message
                        // The previous shared toast is cancelled first so messages do not queue.
                        // If the message is null, nothing is shown and currentToast stays null.
                        MessageHelper.currentToast?.cancel()
                        MessageHelper.currentToast = null
                        message?.let {
                            MessageHelper.currentToast = Toast.makeText(this,
                                message,
                                Toast.LENGTH_LONG)
                            MessageHelper.currentToast?.show()
                        }
                    }
                }
            }
            is IOException -> {
                //INTERNET ERROR
                replaceConnectionErrorFragment(R.id.container)
            }
            is FailureException -> {
                // Failure kinds other than these three cause no UI change here.
                when (exceptionContent.failure) {
                    is Failure.ConnectionError, is Failure.IoError -> {
                        replaceConnectionErrorFragment(R.id.container)
                    }
                    is Failure.ServerError -> {
                        when ((exceptionContent.failure as Failure.ServerError).code) {
                            500, 502 -> {
                                //SERVER ERROR
                                replaceServerErrorFragment(R.id.container)
                            }
                            else -> {
                                val message = exceptionContent.message
                                MessageHelper.currentToast?.cancel()
                                MessageHelper.currentToast = null
                                message?.let {
                                    MessageHelper.currentToast = Toast.makeText(this,
                                        message,
                                        Toast.LENGTH_LONG)
                                    MessageHelper.currentToast?.show()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val message = exceptionContent.message
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                message?.let {
                    MessageHelper.currentToast = Toast.makeText(this,
                        message,
                        Toast.LENGTH_LONG)
                    MessageHelper.currentToast?.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the intent, so after recreation the last saved organ
        // list is used rather than the launch extras.
        savedInstanceState?.let {
            resultId = it.getLong(ExtraKey.RESULT_ID.name)
            organs = it.getSerializable(ExtraKey.ORGANS.name) as List<OrganItem>
            isManyOrgans = if (organs.size == 12) true else false
        } ?: run {
            intent?.let {
                resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L)
                organs = it.getSerializableExtra(ExtraKey.ORGANS.name) as List<OrganItem>
                isManyOrgans = if (organs.size == 12) true else false
            }
        }

        // Must run before delayedInitComponents, which looks up the view pager and tab layout in
        // this layout.
        setContentView(R.layout.activity_symptoms_recommendations)

        //set the toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.symptoms)

        //set up the app bar
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Left empty because the separate toolbar_title TextView shows the title.
            title = ""
        }

        delayedInitComponents()
    }

    private fun getRecommendations() {
        // retried after the connection comes back
        internetRequest = ::getRecommendations
        // The result arrives asynchronously through the view model, not as a return value.
        viewModel.getRecommendation(resultId)
    }

    /**
     * The whole tab set is rebuilt from the new list with a fresh adapter, and isManyOrgans is
     * recomputed first so the new models carry the right flag.
     */
    private fun onGetRecommendationsSuccess(args: EventArgs<CalcResult>) {
        organs = args.content.organs!!
        isManyOrgans = if (organs.size == 12) true else false
        delayedInitComponents()
    }

    private fun delayedInitComponents() {

        val viewPager = findViewById<ViewPager>(R.id.view_pager)

        // Filter, then sort, then wrap and build fragments. For example, three organs in the
        // states NORMAL, LOW_POOR with symptoms, and HIGH_POOR with an empty symptom list yield a
        // single tab for the LOW_POOR organ.
        dataSource = organs
            .asSequence()
            .filter {
                it.state != OrganState.NORMAL
                        && !it.symptoms.isNullOrEmpty()
            }
            .sortedWith(comparator = organItemComparator)
            .map { OrganItemModel(it.organ, it.state, it.symptoms!!, isManyOrgans) }
            .map {
                // Picks the tab title resource for each organ; any other organ throws.
                val organ = when (it.organ) {
                    Organ.HEART -> R.string.heart
                    Organ.SMALL_INTESTINE -> R.string.small_intestine
                    Organ.LIVER -> R.string.liver
                    Organ.GALLBLADDER ->  R.string.gallbladder
                    Organ.LEFT_KIDNEY -> R.string.kidney_function
                    Organ.BLADDER ->  R.string.bladder
                    Organ.KIDNEY ->  R.string.kidney
                    Organ.LUNGS ->  R.string.lungs
                    Organ.COLON -> R.string.colon
                    Organ.STOMACH -> R.string.stomach
                    Organ.PANCREAS_SPLEEN ->  R.string.pancreas_spleen
                    Organ.CAPILLARY -> R.string.pericard
                    Organ.RIGHT_KIDNEY ->  R.string.triple_burner
                    else -> throw IllegalArgumentException("Not yet implemented")
                }
                // The model travels in the fragment's arguments under ORGAN_ITEM_MODEL, so the
                // fragment can read it back after being recreated.
                organ to SymptomsRecommendationsFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("ORGAN_ITEM_MODEL", it)
                    }
                }
            }
            .toList()

        val adapter = ViewPagerAdapter(
            context = this,
            dataSource = dataSource,
            fragmentManager = supportFragmentManager
        )

        viewPager.adapter = adapter

        // Tab titles come from the adapter for the pager's pages.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //save the data
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        // The list is cast to ArrayList so it can be stored as a Serializable; onCreate reads it
        // back under the same key.
        outState.putSerializable(ExtraKey.ORGANS.name, organs as ArrayList<OrganItem>)

        super.onSaveInstanceState(outState)
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
