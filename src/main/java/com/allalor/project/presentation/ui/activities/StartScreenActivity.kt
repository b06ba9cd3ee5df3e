/*
 * Runs a five-step welcome walkthrough, showing one fragment at a time in fragment_container and
 * starting with StartScreensFragment1. replaceHelpFragment(step) rebuilds the "Step N" toolbar
 * title, sends the matching forward metric and swaps in that step's fragment. startMeasurement
 * leaves the walkthrough for MeasurementInstructionActivity and records which screen it was left
 * from. The isLocalResearch flag comes from saved state or from the intent, survives recreation
 * through onSaveInstanceState and is passed on to the measurement screen. Back and Up presses are
 * handed to whatever fragment is currently in the container.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.welcome.WelcomeEvent
import com.allalor.project.core.support.extensions.replaceFragment
import com.allalor.project.databinding.ActivityStartScreensBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.ui.fragments.StartScreensFragment1
import com.allalor.project.presentation.ui.fragments.StartScreensFragment2
import com.allalor.project.presentation.ui.fragments.StartScreensFragment3
import com.allalor.project.presentation.ui.fragments.StartScreensFragment4
import com.allalor.project.presentation.ui.fragments.StartScreensFragment5
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.presentation.ui.views.IStartScreensFragmentsBackPressed

import ru.nlpproject.omnio.R

class StartScreenActivity : TextResizeAppCompatActivity(), IHelpActivityNavigation, IHelpStartMeasurementView {

    private var binding: ActivityStartScreensBinding? = null

    /**
     * Taken from saved state first, then from the launching intent's extra, then false; it is
     * forwarded unchanged to MeasurementInstructionActivity.
     */
    var isLocalResearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_screens)

        isLocalResearch = savedInstanceState?.getBoolean(ExtraKey.IS_LOCAL_RESEARCH.name)
            ?: intent?.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)
            ?: false

        // The first fragment is put in place on every onCreate, including after recreation; the
        // toolbar title is not set until replaceHelpFragment is called.
        binding?.run {
            val fragment = StartScreensFragment1()
            this@StartScreenActivity.replaceFragment(
                fragmentContainer.id,
                fragment,
                false
            )
        }
    }

    /**
     * Requires the fragment in the container to implement IStartScreensFragmentsBackPressed. super
     * is not called, so whether Back moves a step or leaves is decided entirely by that fragment.
     */
    override fun onBackPressed() {
        val fragment =
            this.supportFragmentManager.findFragmentById(R.id.fragment_container) as IStartScreensFragmentsBackPressed
        fragment.onBackPressedFragment()
    }

    /**
     * Sends the toolbar Up arrow through the same fragment back handler.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        super.onSaveInstanceState(outState)
    }

    override fun replaceHelpFragment(screenNumber: Int) {
        val screenNumberStr = screenNumber.toString()

        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Only the first character gets the 24dp size; for step 3 the title is the step string, a
        // space, a large "3", then the five_step text.
        val s1 = SpannableStringBuilder(screenNumberStr)
        val isFirstScreen = screenNumberStr == "1"
        s1.setSpan(AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val concatenation1 =
            if (isFirstScreen)
                StringBuilder("  ").append(getString(R.string.step)).append(' ').toString()
            else getString(R.string.step) + " "
        val s3 = SpannableStringBuilder(concatenation1).append(s1).append(getString(R.string.five_step))

        val actionBar = supportActionBar
        if (actionBar != null) {
            // The Up arrow is shown on every screen except the first.
            actionBar.setDisplayHomeAsUpEnabled(!isFirstScreen)
            actionBar.setDisplayShowHomeEnabled(!isFirstScreen)
            // The action bar title is cleared because the custom toolbar_title TextView shows the
            // step text instead.
            actionBar.title = ""
        }
        findViewById<TextView>(R.id.toolbar_title).text = s3

        binding?.run {
            // Each forward metric is named for the screen being left: opening screen 2 sends
            // WELCOME_FORWARD_FIRST. A number that matches no StartScreens value updates only the
            // title.
            when (screenNumber) {
                StartScreens.FIRST.value -> {
                    val fragmentA = StartScreensFragment1()
                    this@StartScreenActivity.replaceFragment(
                        fragmentContainer.id,
                        fragmentA,
                        false
                    )
                }
                StartScreens.SECOND.value -> {
                    ////////////////////////metrics//////////////////////////
                    Metrics.send(this@StartScreenActivity.baseContext, WelcomeEvent.WELCOME_FORWARD_FIRST)
                    val fragmentB = StartScreensFragment2()
                    this@StartScreenActivity.replaceFragment(
                        fragmentContainer.id,
                        fragmentB,
                        false
                    )
                }
                StartScreens.THIRD.value -> {
                    ////////////////////////metrics//////////////////////////
                    Metrics.send(this@StartScreenActivity.baseContext, WelcomeEvent.WELCOME_FORWARD_SECOND)
                    val fragmentC = StartScreensFragment3()
                    this@StartScreenActivity.replaceFragment(
                        fragmentContainer.id,
                        fragmentC,
                        false
                    )
                }
                StartScreens.FOURTH.value -> {
                    ////////////////////////metrics//////////////////////////
                    Metrics.send(this@StartScreenActivity.baseContext, WelcomeEvent.WELCOME_FORWARD_THIRD)
                    val fragmentD = StartScreensFragment4()
                    this@StartScreenActivity.replaceFragment(
                        fragmentContainer.id,
                        fragmentD,
                        false
                    )
                }
                StartScreens.FIFTH.value -> {
                    ////////////////////////metrics//////////////////////////
                    Metrics.send(this@StartScreenActivity.baseContext, WelcomeEvent.WELCOME_FORWARD_FOURTH)
                    val fragmentE = StartScreensFragment5()
                    this@StartScreenActivity.replaceFragment(
                        fragmentContainer.id,
                        fragmentE,
                        false
                    )
                }
            }
        }
    }

    /**
     * Finishes the walkthrough so Back from the measurement screen does not return here. The
     * metric is still sent after finish(), because finish() does not stop this method.
     */
    override fun startMeasurement(currentPosition: Int) {
        val intent = Intent(this, MeasurementInstructionActivity::class.java)
        intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, isLocalResearch)
        startActivity(intent)
        finish()
        /////////////////////////////metrics/////////////////////////////
        if(currentPosition == StartScreens.FIRST.value) Metrics.send(this.baseContext, WelcomeEvent.WELCOME_SKIP_FIRST)
        else if(currentPosition == StartScreens.SECOND.value) Metrics.send(this.baseContext, WelcomeEvent.WELCOME_SKIP_SECOND)
        else if(currentPosition == StartScreens.THIRD.value) Metrics.send(this.baseContext, WelcomeEvent.WELCOME_SKIP_THIRD)
        else if(currentPosition == StartScreens.FOURTH.value) Metrics.send(this.baseContext, WelcomeEvent.WELCOME_SKIP_FOURTH)
        else if(currentPosition == StartScreens.FIFTH.value) Metrics.send(this.baseContext, WelcomeEvent.WELCOME_FORWARD_FIVES)
    }
}
