/*
 * Collects a name, age and gender, sends them as a profile update through ProfileViewModel, and
 * moves on to HomeActivity. The radio group sets gender, and the next button runs
 * patchUserProfile, which checks the form and then subscribes the view model's observer to an
 * updateUser stream. The callbacks wired in onCreate handle the loading overlay, the error
 * fragments or toasts, and navigation on success. Gender is kept across recreation in the
 * saved-state bundle, and the launching intent's extra supplies it on first creation.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.signup.SignupProfileEvent
import com.allalor.project.core.metrics.entities.signup.SignupSexEvent
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.validators.Validator
import com.allalor.project.core.support.validators.Validators
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.ui.viewmodels.ProfileViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R
import java.io.IOException
import javax.inject.Inject

class ProfileActivity : DaggerInternetActivity(), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener, Validator, AsyncOperationView {

    private lateinit var viewModel: ProfileViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var gender: Gender? = null

    /**
     * These checks are in the same order as errorTextResources below: the empty-field check comes
     * first and the age check second.
     */
    override val validators: List<(String?) -> Boolean> get() =
        listOf(
            Validators::validateEmpty,
            Validators::validateAge
        )

    override val errorTextResources: List<Int> get() =
        listOf(
            R.string.error_empty_field,
            R.string.error_incorrect_age
        )

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // A true value shows the overlay. A false value hides it only when no
        // NoInternetConnectionFragment is attached, so the overlay stays up behind that fragment.
        if (args.content)
            findViewById<View>(R.id.pb_loading_layout).visibility = View.VISIBLE
        else if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null)
            findViewById<View>(R.id.pb_loading_layout).visibility = View.GONE
    }

    fun onAsyncOperationError(args: EventArgs<Throwable>) {

        val exception = args.content

        when (exception) {
            is ConnectionException -> {
                // Codes 500 and 502 swap in the server error fragment, and any other code shows
                // the exception message as a toast.
                when (exception.code) {
                    500, 502 -> replaceServerErrorFragment(R.id.container)
                    else -> showMessage(exception.message)
                }
            }
            is IOException -> replaceConnectionErrorFragment(R.id.container)
            is FailureException ->
                when (exception.failure) {
                    is Failure.ConnectionError, is Failure.IoError ->
                        replaceConnectionErrorFragment(R.id.container)
                    is Failure.ServerError ->
                        when ((exception.failure as Failure.ServerError).code) {
                            // This mirrors the ConnectionException branch, so a ServerError with
                            // code 502 also gets the server error fragment.
                            500, 502 -> replaceServerErrorFragment(R.id.container)
                            else -> showMessage(exception.message)
                        }
                }
            else -> showMessage(exception.message)
        }

        // The failure event is sent after the UI reaction, for every error whichever branch ran.
        Metrics.send(baseContext, SignupProfileEvent.FAIL)
    }

    // Replaces the currently shown toast with a long one, if there is a message
    private fun showMessage(message: String?) {
        // The previous toast is cancelled even when message is null, so a null message just clears
        // the screen.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            toast?.show()
        }
    }

    private fun onPatchUserProfileSuccess(args: EventArgs<User>) {
        Metrics.send(baseContext, SignupProfileEvent.SUCCESS)
        // finish runs before Home starts, so this screen is dropped from the back stack.
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun onBackPressed() {
        // Back does not return to the previous screen. It logs the event and opens HomeActivity
        // like a successful submit does.
        Metrics.send(baseContext, SignupSexEvent.BACK)
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        // Any checked id other than the male button counts as female.
        gender = if (id == R.id.btn_radio_male) {
            Metrics.send(baseContext, SignupSexEvent.MALE)
            Gender.MALE
        } else {
            Metrics.send(baseContext, SignupSexEvent.FEMALE)
            Gender.FEMALE
        }
    }

    override fun onClick(view: View) {
        patchUserProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)

        // Restored state takes priority. For example, after picking female and rotating, the
        // bundle holds FEMALE and the intent extra is not read.
        gender = savedInstanceState?.getSerializable(ExtraKey.GENDER.name) as? Gender

        if (savedInstanceState == null)
            gender = intent?.getSerializableExtra(ExtraKey.GENDER.name) as? Gender

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.profile_data)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The blank title leaves toolbar_title as the only visible heading.
            title = ""
        }

        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(this)

        findViewById<View>(R.id.btn_next).setOnClickListener(this)

        // observe registers the progress and error handlers, and observer.observe registers the
        // success handler that navigates home.
        viewModel = ViewModelProvider(this, factory)[ProfileViewModel::class.java].apply {
            observe(
                this@ProfileActivity,
                ::onAsyncOperationProgress,
                ::onAsyncOperationError
            )
            observer.observe(this@ProfileActivity, ::onPatchUserProfileSuccess)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Gender is written before the super call, and it can be null if no choice was made yet.
        outState.putSerializable(ExtraKey.GENDER.name, gender)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow follows the same path as the back button.
        onBackPressed()
        return true
    }

    fun patchUserProfile() {
        // Nothing is sent unless validation of the fields inside the container passes.
        if (ActivityExtensions.validateInput(this, findViewById(R.id.container))) {
            if (gender == null) {
                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null
                MessageHelper.currentToast = Toast.makeText(
                    this, R.string.profile_message_choose_gender, Toast.LENGTH_LONG
                )
                MessageHelper.currentToast?.show()
                // Submitting without a gender is recorded as a failed profile step.
                Metrics.send(baseContext, SignupProfileEvent.FAIL)
            } else {
                internetRequest = ::patchUserProfile
                val name = findViewById<TextView>(R.id.et_name).text.toString()
                // The age text is parsed as a Byte, so "30" becomes 30. Kotlin's toByte only
                // accepts -128 to 127.
                val age = findViewById<TextView>(R.id.et_age).text.toString().toByte()
                val user = User(age, name, gender as Gender)
                // unsubscribe(false) runs on every tap before the new updateUser stream is
                // attached through userTransformer.
                viewModel.observer.unsubscribe(false)
                viewModel.observer.subscribe(
                    viewModel.useCase.userBoundary.updateUser(user)
                        .compose(viewModel.useCase.userTransformer),
                    true
                )
            }
        }
    }
}
