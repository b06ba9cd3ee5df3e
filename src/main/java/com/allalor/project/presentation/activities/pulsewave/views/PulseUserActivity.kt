/*
 * Collects a profile for a measurement: whether it is for the device owner or for a client, and
 * for a client the name, age and gender. The radio group callbacks keep the isClient and gender
 * fields current, and the Next button reads them. An owner goes straight to startResultsActivity.
 * A client's form is validated and passed to the view model, and the activity moves on only when
 * updateResearchLiveData reports success. The isLocalResearch flag, together with the offline
 * preference, decides whether that step opens ResultsActivity or just closes with a toast.
 */
package com.allalor.project.presentation.activities.pulsewave.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.signup.SignupProfileEvent
import com.allalor.project.core.metrics.entities.signup.SignupSexEvent
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.validators.Validator
import com.allalor.project.core.support.validators.Validators
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityPulseUserBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.pulsewave.viewmodels.PulseUserViewModel
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Acts as its own listener for both radio groups and the Next button, and as the Validator and
 * AsyncOperationView for its view model.
 */
class PulseUserActivity : DaggerInternetActivity(), AsyncOperationView
    , RadioGroup.OnCheckedChangeListener, View.OnClickListener, Validator {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PulseUserViewModel
    private lateinit var binding: ActivityPulseUserBinding

    // Starts false, so pressing Next before touching rg_client takes the owner path.
    private var isClient = false
    private var isLocalResearch = false
    // Stays null until a gender button is checked, and onClick refuses to persist client data
    // while it is null.
    private var gender: Gender? = null

    // Two messages, listed in the same order as the two functions in validators.
    override val errorTextResources: List<Int> = listOf(
            R.string.error_empty_field
            , R.string.error_incorrect_age
    )

    override val validators = listOf(
        Validators::validateEmpty,
        Validators::validateAge
    )

    /* Activity events */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore the research flag from the saved state, otherwise take it from the intent
        if (savedInstanceState != null) {
            // A saved bundle wins over the intent, so a recreated activity keeps the value written
            // in onSaveInstanceState.
            isLocalResearch =
                savedInstanceState.getBoolean(ExtraKey.IS_LOCAL_RESEARCH.name)
        }
        if (savedInstanceState == null) {
            intent?.let {
                // With no extra present the flag stays false.
                isLocalResearch =
                    it.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false)
            }
        }

        Timber.d("Local Research? " + isLocalResearch)

        // The binding must exist before the listeners are attached through it below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pulse_user)

        // Setup ViewModel
        viewModel = ViewModelProvider(this, vmFactory)[PulseUserViewModel::class.java]
        // Progress events reach onAsyncOperationProgress, which ignores them.
        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        error(viewModel.errorLiveData) {
            val message = it.content.message
            // The shared toast is cancelled first so messages do not pile up; a null message only
            // clears the old toast.
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null
            if (message != null) {
                MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                MessageHelper.currentToast?.show()
            }
        }

        // On the client path, navigation happens only here, after the view model reports that the
        // data was stored.
        success(viewModel.updateResearchLiveData) {
            Timber.d("has heard back from pref storage")

            startResultsActivity()
        }

        // Setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitleTextView = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitleTextView.text = getString(R.string.profile_profi_data)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // The visible title comes from toolbar_title, so the action bar's own title is blanked
            // to avoid showing it twice.
            it.title = ""
        }

        binding.rgGender.setOnCheckedChangeListener(this)
        binding.rgClient.setOnCheckedChangeListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    /* Save bundle */

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is saved so that onCreate can restore it rather than reading the intent again.
        outState.putBoolean(
                ExtraKey.IS_LOCAL_RESEARCH.name,
                isLocalResearch
        )
        super.onSaveInstanceState(outState)
    }

    /* Async operation view */

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // Do nothing
    }

    override fun invokeLatestRequest() {
        // A retry is passed to the view model's interactor, and nothing happens when there is
        // none.
        viewModel.interactor?.let {
            it.invokeLatestRequest()
        }
    }

    /* RadioGroup's click events */

    override fun onCheckedChanged(group: RadioGroup, btn_radio: Int) {
        // One callback serves both groups, so the group id decides which field is updated.
        if (group.id == R.id.rg_client) {
            if (btn_radio == R.id.rb_owner) {
                Timber.d("Owner!")
                isClient = false
            }
            if (btn_radio == R.id.rb_client) {
                isClient = true
                Timber.d("Client!")
            }

            val container = binding.layoutClient
            // The client layout's appearance is refreshed on every change in this group, even for
            // an id that matches neither button.
            container.changeAppearance(isClient)
        } else if (group.id == R.id.rg_gender) {
            // Any checked id other than btn_radio_male selects FEMALE and sends the FEMALE metric
            // event.
            gender = if (btn_radio == R.id.btn_radio_male) {
                Metrics.send(baseContext, SignupSexEvent.MALE)
                Gender.MALE
            } else {
                Metrics.send(baseContext, SignupSexEvent.FEMALE)
                Gender.FEMALE
            }
            Timber.d("You Selected gender $gender")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_next -> {
                // isClient is read here as it was last set by onCheckedChanged.
                if (isClient) {
                    Timber.d("I know client!")
                    val container =
                        findViewById<LinearLayout>(R.id.container)
                    // Verify input
                    if (ActivityExtensions.validateInput(this, container)) {
                        // Create data
                        val name = binding.etName.text.toString()
                        // Age is parsed only after validateInput has returned true for the
                        // container.
                        val age =
                            binding.etAge.text.toString().toInt()
                        val gender = this.gender
                        // For example, name "Ann" and age 30 with no gender chosen show a toast,
                        // send a FAIL event and return, so nothing is stored.
                        if (null == gender) {
                            MessageHelper.currentToast?.cancel()
                            MessageHelper.currentToast = null
                            MessageHelper.currentToast = Toast.makeText(
                                    this,
                                    R.string.profile_message_choose_gender,
                                    Toast.LENGTH_LONG
                            )
                            MessageHelper.currentToast?.show()
                            Metrics.send(baseContext, SignupProfileEvent.FAIL)
                            return
                        }
                        Timber.d("Valid input!? $name, $age, $gender")
                        // Persist input
                        viewModel.updateLastResearchUserData(
                            name,
                            gender,
                            age
                        )
                    }
                } else { // isClient == false, used app as Owner
                    Timber.d("I know owner")
                    // The owner path skips validation and storage.
                    startResultsActivity()
                }
            }
        }
    }

    /* Navigation */

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }

    fun startResultsActivity() {
        val prefs =
                PreferenceManager.getDefaultSharedPreferences(this)
        // For example, with pref_offline_mode off and isLocalResearch true, the toast branch runs
        // and ResultsActivity is never opened.
        if (prefs.getBoolean("pref_offline_mode", false) || isLocalResearch) {
            // Inform user about saving
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null
            val toast = Toast.makeText(this, R.string.message_analysis_saved, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            // The toast is placed at the top centre with no offset.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            MessageHelper.currentToast?.show()
            // The activity closes without starting another screen.
            finish()
        } else {
            finish()
            // finish runs first, but the new activity is still started from this context.
            startActivity(Intent(this, ResultsActivity::class.java))
        }
    }
}
