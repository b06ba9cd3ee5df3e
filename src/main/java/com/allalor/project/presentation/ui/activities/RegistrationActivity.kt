/*
 * Runs the email sign-up and password recovery screens, with useRegistration choosing the mode.
 * The user enters a login and password in SignupFragment. codeRequest sends them with device
 * details, and on success codeRequestObserver swaps in ConfirmFragment. The typed code then goes
 * through password(), and its result or a Google sign-in result finishes the activity and opens
 * HomeActivity when the user has a gender, else ProfileActivity. The fields login, password, code
 * and useRegistration are shared by these steps and kept across recreation through
 * onSaveInstanceState. Errors from the view model become dialogs, error fragments or toasts.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.auth.AuthEvent
import com.allalor.project.core.metrics.entities.restore.RestoreCodeEvent
import com.allalor.project.core.metrics.entities.restore.RestoreConfirmEvent
import com.allalor.project.core.metrics.entities.restore.RestorePasswordEvent
import com.allalor.project.core.metrics.entities.signup.SignupCodeEvent
import com.allalor.project.core.metrics.entities.signup.SignupConfirmEvent
import com.allalor.project.core.metrics.entities.signup.SignupEmailEvent
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.validators.Validator
import com.allalor.project.core.support.validators.Validators
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityRegistrationBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.auth.ConfirmCredentials
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.ui.fragments.ConfirmFragment
import com.allalor.project.presentation.ui.fragments.SignupFragment
import com.allalor.project.presentation.ui.viewmodels.RegistrationViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Acts as the click listener for the buttons handled in onClick, as the Validator whose lists feed
 * input checks, and as the AsyncOperationView whose progress callback toggles the loading layout.
 */
class RegistrationActivity : DaggerInternetActivity(), View.OnClickListener, Validator, AsyncOperationView {

    /* ****************************************************** FIELDS ********************************************************************** */

    override val errorTextResources: List<Int>
        get() = listOf(
            R.string.error_empty_field,
            R.string.error_email_format,
            R.string.error_password_format
        )

    /**
     * Listed in the same order as the three messages in errorTextResources: empty field, email
     * format, password format.
     */
    override val validators: List<(String?) -> Boolean>
        get() = listOf(
            Validators::validateEmpty,
            Validators::validateEmail,
            Validators::validatePassword
        )

    /**
     * Set in onCreate; setVisionMode skips its menu work while this is null.
     */
    var binding: ActivityRegistrationBinding? = null

    /**
     * Injected; used once in onCreate to obtain the RegistrationViewModel.
     */
    @Inject lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: RegistrationViewModel
    /**
     * Fetched in onCreate, so codeRequest, which reads the SIM country from it, needs onCreate to
     * have run first.
     */
    lateinit var telephonyManager: TelephonyManager

    /**
     * Request inputs shared by codeRequest, password and AuthAction. They are filled from saved
     * state or the launching intent in onCreate and written back in onSaveInstanceState.
     */
    var login: String? = null
    var password: String? = null
    /**
     * Filled from the code field when btn_confirm_code passes validation, just before password()
     * runs.
     */
    var code: String? = null

    /**
     * Read from the firstStart preference, where a missing key reads as true. Together with
     * useRegistration, it hides the up arrow on SignupFragment and makes back finish the activity.
     */
    var isFirstAppStart = false

    /**
     * True for sign-up, false for password recovery. It picks the endpoint in codeRequest, the
     * toolbar title, menu visibility and which metrics events are sent.
     */
    var useRegistration = false

    /**
     * Kept from onCreateOptionsMenu so setVisionMode can show or hide nav_resize; null until the
     * menu is created.
     */
    var topMenu: Menu? = null

    /* ****************************************************** FUN ********************************************************************** */

    fun codeRequest() {
        // Reads the current field text on each call; if a field is not in the layout, the value
        // held from before is kept.
        findViewById<TextInputEditText>(R.id.et_login)?.let { login = it.text.toString() }
        findViewById<TextInputEditText>(R.id.et_password)?.let { password = it.text.toString() }

        // With no login field and no earlier login, login stays null and the elvis at the end
        // throws IllegalArgumentException. Otherwise codeRequest records itself in internetRequest
        // before sending.
        login?.also { login ->
            internetRequest = ::codeRequest

            // The SIM country is upper-cased with Locale.US, so "ru" becomes "RU". An empty result
            // is sent as null rather than as an empty string.
            var countryCode: String? = telephonyManager.simCountryIso!!.uppercase(Locale.US)
            if (countryCode?.isEmpty() == true)
                countryCode = null

            val deviceDetails = DeviceDetails(Build.MANUFACTURER, Build.MODEL)
            val credentials = Credentials(deviceDetails, null, login,  countryCode)

            val useCase = viewModel.useCase
            viewModel.codeRequestObserver.unsubscribe(false)
            // onCreate writes ANDROID_ID to the default preferences under this same DEVICE_ID key
            // name.
            credentials.deviceId = useCase.cacheBoundary.readData(CacheKey.DEVICE_ID.name)

            // Sign-up sends codeRequest and recovery sends forgot. Both go through unitTransformer
            // into codeRequestObserver, whose success handler in onCreate shows ConfirmFragment.
            if (useRegistration) {
                viewModel.codeRequestObserver.subscribe(
                    useCase.balancerBoundary.codeRequest(credentials).compose(useCase.unitTransformer),
                    true
                )
            } else {
                viewModel.codeRequestObserver.subscribe(
                    useCase.balancerBoundary.forgot(credentials).compose(useCase.unitTransformer),
                    true
                )
            }

        } ?: throw IllegalArgumentException(getString(R.string.exception_null_request_parameter))
    }

    /**
     * Confirms the typed code and needs login, password and code all non-null, else it throws
     * IllegalArgumentException. It records itself in internetRequest, and on success
     * passwordObserver in onCreate finishes the activity and opens the next screen.
     */
    fun password() {

        login?.also { login ->

            password?.also { password ->

                this.code?.also { code ->
                    internetRequest = ::password

                    val deviceDetails = DeviceDetails(Build.MANUFACTURER, Build.MODEL)
                    val credentials = ConfirmCredentials(deviceDetails, null, code, login, password)

                    val useCase = viewModel.useCase
                    viewModel.passwordObserver.unsubscribe(false)
                    // Tokens are saved in doOnSuccess before the 50 ms delay, so loadUser runs
                    // only after they are stored.
                    credentials.deviceId = useCase.cacheBoundary.readData(CacheKey.DEVICE_ID.name)

                    // Confirms the code, then loads the user after a short delay
                    viewModel.passwordObserver.subscribe(
                        useCase.balancerBoundary.password(credentials)
                            .doOnSuccess { useCase.saveTokens(it) }
                            .delay(50L, TimeUnit.MILLISECONDS)
                            .flatMap { useCase.loadUser() }
                            .compose(useCase.userTransformer),
                        true
                    )

                } ?: throw IllegalArgumentException(getString(R.string.exception_null_request_parameter))
            } ?: throw IllegalArgumentException(getString(R.string.exception_null_request_parameter))
        } ?: throw IllegalArgumentException(getString(R.string.exception_null_request_parameter))
    }

    /**
     * Sends a BACK metric for whichever fragment is showing, in its sign-up or recovery variant.
     * From SignupFragment it opens SigninActivity and finishes; from any other fragment it calls
     * the parent class's onBackPressed, not this class's override.
     */
    fun startSigningActivity() {

        supportFragmentManager.findFragmentById(R.id.container).also {

            when (it) {
                is SignupFragment -> {

                    if (useRegistration)
                        Metrics.send(baseContext, SignupEmailEvent.BACK)
                    else
                        Metrics.send(baseContext, RestorePasswordEvent.BACK)
                }
                is ConfirmFragment -> {

                    if (useRegistration)
                        Metrics.send(baseContext, SignupCodeEvent.BACK)
                    else
                        Metrics.send(baseContext, RestoreCodeEvent.BACK)
                }
            }
        }

        if (supportFragmentManager.findFragmentById(R.id.container) is SignupFragment) {
            startActivity(Intent(this, SigninActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
        // Runs after the back step so the up arrow and nav_resize visibility match the fragment
        // now in the container.
        setVisionMode()
    }

    /**
     * nav_resize flips the isResize preference and recreates the activity to rebuild it in the
     * other mode. login, password, code and useRegistration survive the recreation through
     * onSaveInstanceState.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_resize -> {
                Metrics.send(baseContext, VisionEvent.REGISTRATION_TURN_ON)

                // Example: a missing or false value is written as true, and true is written as
                // false.
                val val_bool = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)

                PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
                    putBoolean("isResize", val_bool)
                    apply()
                }

                recreate()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the menu and applies setVisionMode at once, because earlier setVisionMode calls found
     * topMenu null and could not set nav_resize.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.resize_menu, menu)
        topMenu = menu
        setVisionMode()

        return true
    }

    /**
     * Request code 1100 matches the startActivityForResult calls for google_auth and
     * google_auth_vision in onClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1100) {

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in failed. That case is only logged with its
            // status code, and no request is sent.
            try {
                val account = task.getResult(ApiException::class.java)!!

                // The ID token is sent with device details. Success reaches the authObserver
                // handler in onCreate, the same path as AuthAction.
                val googleAuthCredentials = GoogleAuthCredentials(
                    account.idToken.toString(),
                    null,
                    DeviceDetails(Build.MANUFACTURER, Build.MODEL),
                    null
                )

                viewModel.authObserver.unsubscribe(false)
                viewModel.authObserver.subscribe(viewModel.useCase.googleAuth(googleAuthCredentials), true)

            } catch (e: ApiException) {
                Timber.d("Sign In: signInResult:failed code=  ${e.statusCode}")
            }
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btn_registration -> {
                // When validateInput returns true, codeRequest reads and sends the fields;
                // otherwise only the FAIL metric for the current mode is sent.
                if (ActivityExtensions.validateInput(this, findViewById(R.id.root))) {
                    codeRequest()
                } else {
                    if (useRegistration)
                        Metrics.send(baseContext, SignupEmailEvent.FAIL)
                    else
                        Metrics.send(baseContext, RestorePasswordEvent.FAIL)
                }
            }

            // Sends BACK_FROM_AUTH, then leaves the same way as back from SignupFragment, opening
            // SigninActivity.
            R.id.btn_i_have_account -> {
                Metrics.send(baseContext, SignupEmailEvent.BACK_FROM_AUTH)
                startSigningActivity()
            }

            R.id.btn_confirm_code -> {
                // The code comes from the ConfirmFragment found by the tag used in the
                // codeRequestObserver handler; if no fragment has that tag, nothing is sent. The
                // field is cleared before sending, so a retry needs the code typed again.
                if (ActivityExtensions.validateInput(this, findViewById(R.id.root))) {
                    (supportFragmentManager.findFragmentByTag("ConfirmFragment") as? ConfirmFragment)?.let {
                        val codeView = it.requireView().findViewById<TextInputEditText>(R.id.et_code)
                        code = codeView.text.toString()
                        codeView.setText("")
                        password()
                    }
                } else {
                    if (useRegistration)
                        Metrics.send(baseContext, SignupCodeEvent.FAIL)
                    else
                        Metrics.send(baseContext, RestoreCodeEvent.FAIL)
                }
            }

            // Asks Google sign-in for an ID token for the client id in BuildConfig plus the email,
            // then starts the sign-in screen. The result comes back in onActivityResult with code
            // 1100.
            R.id.google_auth -> {
                Metrics.send(baseContext, AuthEvent.GOOGLE_AUTH_REGISTRATION)

                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(BuildConfig.SECURE_G_API_2)
                    .requestEmail()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, 1100)
            }

            // Same sign-in flow and metric event as google_auth.
            R.id.google_auth_vision -> {
                Metrics.send(baseContext, AuthEvent.GOOGLE_AUTH_REGISTRATION)

                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(BuildConfig.SECURE_G_API_2)
                    .requestEmail()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, 1100) }

            // Sends the SUPPORT metric for the mode, then opens a chooser for a mailto: intent, so
            // only email apps answer. The intent is prefilled with the address and subject from
            // resources and an empty body.
            R.id.tv_support -> {
                if (useRegistration) {
                    Metrics.send(baseContext, SignupConfirmEvent.SUPPORT)
                } else {
                    Metrics.send(baseContext, RestoreConfirmEvent.SUPPORT)
                }
                val email = getString(R.string.code_did_not_come_email)

                val subject = getString(R.string.email_subject)

                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "")
                }

                startActivity(Intent.createChooser(intent, getText(R.string.select_email_app)))
            }

            // Same isResize toggle and recreate as nav_resize in onOptionsItemSelected, sending
            // the turn-off metric instead.
            R.id.to_normal_mode -> {
                Metrics.send(baseContext, VisionEvent.REGISTRATION_TURN_OF)

                val val_bool = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)
                PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
                    putBoolean("isResize", val_bool)
                    apply()
                }

                this.recreate()
            }
        }
    }

    /**
     * true shows the progress layout. false hides it unless NoInternetConnectionFragment is
     * attached, in which case the layout stays visible.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            binding?.pbLayout?.visibility = View.VISIBLE
        } else {
            if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null)
                binding?.pbLayout?.visibility = View.GONE
        }
    }

    /**
     * On SignupFragment during the first sign-up the activity just finishes. Otherwise
     * SignupFragment goes through startSigningActivity with its BACK metric, and other fragments
     * pop through the parent handler and then refresh the toolbar.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.container) is SignupFragment) {
            if (isFirstAppStart && useRegistration) {
                finish()
            } else {
                startSigningActivity()
            }
        } else {
            super.onBackPressed()
            setVisionMode()
        }
    }

    /**
     * The toolbar up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /* ****************************************************** LIFECYCLE ********************************************************************** */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)

        // A missing firstStart key reads as true; this activity only reads it.
        isFirstAppStart = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstStart", true)

        // Saved state takes precedence over the intent. On a fresh start the extras under the
        // ExtraKey names fill the fields, with useRegistration false when absent.
        savedInstanceState?.also {

            this.login = it.getString(ExtraKey.LOGIN.name)
            this.password = it.getString(ExtraKey.PASSWORD.name)
            this.code = it.getString(ExtraKey.CODE.name)
            this.useRegistration = it.getBoolean(ExtraKey.USE_REGISTRATION.name)

        } ?: intent?.also {

            this.login = it.getStringExtra(ExtraKey.LOGIN.name)
            this.password = it.getStringExtra(ExtraKey.PASSWORD.name)
            this.code = it.getStringExtra(ExtraKey.CODE.name)
            this.useRegistration = it.getBooleanExtra(ExtraKey.USE_REGISTRATION.name, false)
        }

        // SignupFragment is built only on a fresh start; after recreation the fragment manager
        // restores the fragment that was showing.
        if (savedInstanceState == null) {
            val useRegistration = this.useRegistration
            val isResize = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)

            val fragment = SignupFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ExtraKey.USE_REGISTRATION.name, useRegistration)
                    putBoolean("isVision", isResize)
                }
            }

            // Reuse an already attached fragment with the same tag, if any
            val tag = fragment.javaClass.simpleName
            val previous = supportFragmentManager.findFragmentByTag(tag)
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, previous ?: fragment, tag)
            }.commit()
            // Runs the replace now, so the findFragmentById checks in setVisionMode further down
            // already see SignupFragment.
            supportFragmentManager.executePendingTransactions()
        }

        // ANDROID_ID is stored under DEVICE_ID on every create, and codeRequest and password read
        // the device id back through cacheBoundary with that key name.
        val deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putString(CacheKey.DEVICE_ID.name, deviceID)
            apply()
        }

        // The title follows the mode. The action bar's own title is blanked so only toolbar_title
        // shows text.
        val title = if (useRegistration) R.string.registration else R.string.password_recovery
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(title)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            this.title = ""
        }

        // Only sign-up mode adjusts the up arrow here. Recovery keeps the up arrow enabled above
        // until setVisionMode runs from the menu or a fragment change.
        if (useRegistration) {
            setVisionMode()
        }

        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        viewModel = ViewModelProvider(this, factory).get(RegistrationViewModel::class.java)
        // Error handler. 401 and 404 ConnectionExceptions get a dialog offering sign-up, and the
        // listed codes get fixed message dialogs. 500 and 502 get a server error fragment,
        // IOException a connection error fragment, and anything else a toast of its message.
        viewModel.observe(this, ::onAsyncOperationProgress, { args ->
            val signUpError = args.content

            // Cancels the toast held in MessageHelper.currentToast before showing a new one, so
            // errors replace each other rather than queue; a null message only cancels.
            fun toast(message: String?) {
                val lastToast = MessageHelper.currentToast
                lastToast?.cancel()
                MessageHelper.currentToast = null

                if (message != null)
                    MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                MessageHelper.currentToast?.show()
            }

            // Example: a ConnectionException with code 404 counts as an auth error and skips the
            // when below. Code 403 shows message 3 and also sends a code FAIL metric further down.
            val isAuthError = signUpError is ConnectionException &&
                    (signUpError.code == 401 || signUpError.code == 404)

            if (!isAuthError) {
                when (signUpError) {
                    is ConnectionException -> when (signUpError.code) {
                        409 -> {
                            showRegistrationFailedDialog(R.string.code_dialog_message_5)
                        }
                        403 -> {
                            showRegistrationFailedDialog(R.string.code_dialog_message_3)
                        }
                        406 -> {
                            showRegistrationFailedDialog(R.string.code_dialog_message_4)
                        }
                        400 -> {
                            showRegistrationFailedDialog(R.string.code_dialog_message_2)
                        }
                        429 -> {
                            showRegistrationFailedDialog(R.string.code_dialog_message_6)
                        }

                        500, 502 -> {
                            replaceServerErrorFragment(R.id.container)
                        }

                        else -> {
                            toast(signUpError.message)
                        }
                    }

                    is IOException -> replaceConnectionErrorFragment(R.id.container)

                    else -> {
                        toast(signUpError.message)
                    }
                }
            }

            if (isAuthError) {
                // The literal key equals ExtraKey.USE_REGISTRATION.name, which onCreate reads, so
                // Yes restarts this screen in sign-up mode and finishes the current one; No only
                // closes the dialog.
                MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.code_dialog_title)
                    .setMessage(R.string.code_dialog_message_1)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        val intent = Intent(baseContext, RegistrationActivity::class.java)
                        intent.putExtra("USE_REGISTRATION", true)
                        startActivity(intent)
                        finish()
                    }
                    .setNegativeButton(android.R.string.no) { _, _ ->
                    }
                    .create().show()
            }

            // A code FAIL metric is sent only for 401, 404 and 403.
            if (isAuthError || (signUpError is ConnectionException && signUpError.code == 403)) {
                if (useRegistration) {
                    Metrics.send(baseContext, SignupCodeEvent.FAIL)
                } else {
                    Metrics.send(baseContext, RestoreCodeEvent.FAIL)
                }
            }
        })

        // After a successful code request, ConfirmFragment fills the container. A new one is
        // pushed on the back stack so back returns to SignupFragment, while an existing tagged one
        // is shown again without another entry.
        viewModel.codeRequestObserver.observe(this, {
            val fragment = ConfirmFragment()
            val tag = "ConfirmFragment"
            val previous = supportFragmentManager.findFragmentByTag(tag)

            supportFragmentManager.beginTransaction().apply {
                if (previous != null) {
                    replace(R.id.container, previous, tag)
                } else {
                    replace(R.id.container, fragment, tag)
                    addToBackStack(tag)
                }
            }.commit()
            supportFragmentManager.executePendingTransactions()

            // Called after executePendingTransactions so it sees ConfirmFragment and hides
            // nav_resize in sign-up mode.
            setVisionMode()

            if (useRegistration) {
                Metrics.send(baseContext, SignupEmailEvent.SUCCESS)
            } else {
                Metrics.send(baseContext, RestorePasswordEvent.SUCCESS)
            }
        })

        // Code confirmation succeeded: sends SUCCESS for the mode and finishes. It then opens
        // HomeActivity when the loaded user has a gender, else ProfileActivity.
        viewModel.passwordObserver.observe(this, {
            if (useRegistration) {
                Metrics.send(baseContext, SignupCodeEvent.SUCCESS)
            } else {
                Metrics.send(baseContext, RestoreCodeEvent.SUCCESS)
            }

            finish()
            it.content.gender?.run { startActivity(Intent(this@RegistrationActivity, HomeActivity::class.java)) }
                ?: startActivity(Intent(this@RegistrationActivity, ProfileActivity::class.java))
        })

        // Google or AuthAction login result: same gender check as above, with no metrics.
        viewModel.authObserver.observe(this, {
            finish()

            it.content.gender?.run { startActivity(Intent(this@RegistrationActivity, HomeActivity::class.java)) }
                ?: startActivity(Intent(this@RegistrationActivity, ProfileActivity::class.java))
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same ExtraKey names that onCreate reads back, before super stores the
        // view state.
        outState.putString(ExtraKey.LOGIN.name, login)
        outState.putString(ExtraKey.PASSWORD.name, password)
        outState.putString(ExtraKey.CODE.name, code)
        outState.putBoolean(ExtraKey.USE_REGISTRATION.name, useRegistration)
        super.onSaveInstanceState(outState)
    }


    /**
     * Recomputes the up arrow and nav_resize from the mode and the fragment now in the container,
     * so callers run it after each fragment change. Example: sign-up on ConfirmFragment hides
     * nav_resize, sign-up on SignupFragment shows it only while isResize is false, and recovery
     * always hides it.
     */
    fun setVisionMode() {
        if (isFirstAppStart && useRegistration && supportFragmentManager.findFragmentById(R.id.container) is SignupFragment) {
            supportActionBar?.apply { setDisplayHomeAsUpEnabled(false) }
        } else {
            supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
        }

        // Skipped before binding is set; while topMenu is null, the safe calls leave the menu
        // unchanged.
        if (binding != null) {
            if (useRegistration) {
                if (supportFragmentManager.findFragmentById(R.id.container) is ConfirmFragment) {
                    topMenu?.findItem(R.id.nav_resize)?.apply { isVisible = false }
                } else {
                    topMenu?.findItem(R.id.nav_resize)?.apply { isVisible = !PreferenceManager.getDefaultSharedPreferences(this@RegistrationActivity).getBoolean("isResize", false) }
                }
            } else {
                topMenu?.findItem(R.id.nav_resize)?.apply { isVisible = false }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with the given message resource id and one button that only
     * closes it.
     */
    fun showRegistrationFailedDialog(text: Int){
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setTitle(R.string.code_dialog_title)
            .setMessage(text)
            .setPositiveButton(android.R.string.yes) { _, _ ->
            }.create().show()
    }
}
