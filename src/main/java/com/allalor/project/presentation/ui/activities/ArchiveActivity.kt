/*
 * Shows the measurement history screen: a toolbar with an up button and a tabbed view pager built
 * from a list of title resource and fragment pairs. Back presses, from either the system button or
 * the up arrow, first send a history back metric. Selecting a tab sends a metric chosen by its
 * position.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.adapters.ViewPagerAdapter
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.history.HistoryEvent
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.ui.fragments.ResearchesFragment
import ru.nlpproject.omnio.R

class ArchiveActivity : DaggerInternetActivity() , TabLayout.OnTabSelectedListener {

    /**
     * Each pair couples a tab title string resource with its page fragment. The list holds one
     * entry, the pulse wave research page, and is passed to ViewPagerAdapter in onCreate.
     */
    val dataSource = arrayListOf<Pair<Int, Fragment>>(Pair(R.string.pulse_wave, ResearchesFragment()))

    override fun onBackPressed() {
        Metrics.send(baseContext, HistoryEvent.BACK)
        super.onBackPressed()
    }

    override fun invokeLatestRequest() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_archive)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        title.text = getString(R.string.measurement_history)
        val actionBar = supportActionBar
        actionBar?.let { bar ->
            bar.setHomeButtonEnabled(true)
            bar.setDisplayHomeAsUpEnabled(true)
            bar.title = getString(R.string.measurement_history)
        }


        findViewById<ViewPager>(R.id.view_pager)!!.adapter =
            ViewPagerAdapter(this, dataSource, supportFragmentManager)
        findViewById<TabLayout>(R.id.tab_layout)!!.changeAppearance(false)

        var research = findViewById<TabLayout>(R.id.tab_layout)!!
        research.addOnTabSelectedListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the up arrow through onBackPressed so it also sends the back metric.
        onBackPressed()
        return true
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 0 reports an analysis event and position 1 a pulse event. Any other position
        // sends nothing.
        when (tab.position) {
            1 -> Metrics.send(baseContext, HistoryEvent.PULSE)
            0 -> Metrics.send(baseContext, HistoryEvent.ANALYSIS)
        }
    }
}
