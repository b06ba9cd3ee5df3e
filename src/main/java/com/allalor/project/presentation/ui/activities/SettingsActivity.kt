/*
 * Hosts the settings screen. It sets up the toolbar with the settings title and an up arrow, then
 * places a SettingsFragment in the container.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.settings.SettingsNavigationEvent
import com.allalor.project.presentation.ui.fragments.SettingsFragment

import ru.nlpproject.omnio.R

class SettingsActivity : TextResizeAppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        run {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
            setSupportActionBar(toolbar)
            toolbarTitle!!.text = getString(R.string.settings)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.title = getString(R.string.settings)
            }
        }
        val fragment = SettingsFragment()
        val tag = SettingsFragment::class.java.simpleName
        // A fragment already registered under the class-name tag, as after recreation, is put back
        // in place of the new instance, which then goes unused.
        val currentFragment = supportFragmentManager.findFragmentByTag(tag)
        supportFragmentManager.beginTransaction().also {
            if (currentFragment != null) {
                it.replace(R.id.container, currentFragment, tag)
            } else {
                it.replace(R.id.container, fragment, tag)
            }
            it.commit()
            // Runs the committed transaction at once instead of later on the main thread, so the
            // fragment is attached when onCreate returns.
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onBackPressed() = baseContext.run {
        Metrics.send(this, SettingsNavigationEvent.BACK)
        super.onBackPressed()
    }

    /**
     * The up arrow goes through onBackPressed, so it also sends the BACK metric before the default
     * up handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
