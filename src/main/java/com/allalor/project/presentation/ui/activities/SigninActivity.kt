/*
 * Runs the sign-in screen. Email/password and Google sign-in requests go through LoginViewModel's
 * authObserver. Its success callback, onAuthSuccess, routes to profile setup or the home screen,
 * while the shared error callback maps HTTP-style codes to dialogs, error fragments or toasts.
 * When opened with the REMOTE_CONNECT extra, the activity registers a shared WatchCallbacks
 * instance between onResume and onPause; after sign-in it hands cached tokens to it and removes
 * its task instead of opening HomeActivity. The "isResize" preference switches a vision layout,
 * and toggling it rewrites the preference and recreates the activity, so setVisionMode reads it
 * again on each creation and once the menu exists.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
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
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.auth.AuthEvent
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.support.extensions.ActivityExtensions
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.validators.Validator
import com.allalor.project.core.support.validators.Validators
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.CacheHelper
import com.allalor.project.databinding.ActivitySigninBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.ui.viewmodels.LoginViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.IOException

import javax.inject.Inject

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Implements Validator through the two lists below, and AsyncOperationView through
 * onAsyncOperationProgress, which is passed to the view model's observe call as its progress
 * callback.
 */
class SigninActivity : DaggerInternetActivity(), Validator, AsyncOperationView {

    /**
     * Set in onCreate by DataBindingUtil; every later access goes through ?., so a call made while
     * it is still null changes nothing.
     */
    var binding: ActivitySigninBinding? = null
    lateinit var viewModel: LoginViewModel
    /**
     * Read from the "firstStart" preference with default true, so a device that never stored it
     * counts as a first start; this class reads it but never writes it. It decides whether the up
     * arrow shows, where back leads and whether MAIN_BACK is reported.
     */
    var isFirstAppStart = false
    /**
     * True only when the intent carries REMOTE_CONNECT; it switches onResume, onPause and
     * startIntroActivity to the WatchCallbacks path.
     */
    var remoteConnect = false
    /**
     * Null until onCreateOptionsMenu runs, so setVisionMode's menu changes are skipped during
     * onCreate and applied on its second call.
     */
    var topMenu: Menu? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Two validators, email then password, listed in the same order as errorTextResources.
     */
    override val validators get() = listOf(Validators::validateEmail, Validators::validatePassword)

    override val errorTextResources get() = listOf(
        R.string.error_email_format,
        R.string.error_password_format
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setVisionMode and the click listeners below, since both go
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin)

        remoteConnect = intent.getBooleanExtra(ExtraKey.REMOTE_CONNECT.name, false)

        isFirstAppStart = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
            "firstStart",
            true
        )

        // Runs before the menu exists, so only the Google and normal-mode buttons change here; the
        // resize item is handled when onCreateOptionsMenu calls this again.
        setVisionMode()

        // Stores the platform ANDROID_ID under CacheKey.DEVICE_ID on every creation, overwriting
        // any earlier value.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(
            CacheKey.DEVICE_ID.name,
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        ).apply()

        // Built by the injected factory and scoped to this activity; its observers are wired to
        // this activity's callbacks next.
        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)

        viewModel
            .apply {
                // The third callback handles failures. It hides the progress overlay, picks a
                // reaction from the exception type and code, then reports AuthEvent.FAIL in every
                // case. A null exception only clears the current toast, because showLongToast
                // receives a null message.
                observe(this@SigninActivity, this@SigninActivity::onAsyncOperationProgress, {
                    hideProgressBar()
                    val exception = it.content
                    when {
                        exception is ConnectionException -> {
                            // For example, 401 and 404 both show message_1, 409 shows the
                            // created-before message, 500 and 502 swap in the server-error
                            // fragment, and any other code becomes a toast of the exception text.
                            when (exception.code) {
                                401 -> showLoginFailedDialog(R.string.login_dialog_message_1, R.string.login_dialog_title)
                                403 -> showLoginFailedDialog(R.string.login_dialog_message_2, R.string.login_dialog_title)
                                404 -> showLoginFailedDialog(R.string.login_dialog_message_1, R.string.login_dialog_title)
                                409 -> showLoginFailedDialog(R.string.login_dialog_message_created_before, R.string.login_dialog_title)
                                429 -> showLoginFailedDialog(R.string.code_dialog_message_6, R.string.login_dialog_title)
                                500 -> replaceServerErrorFragment(R.id.container)
                                502 -> replaceServerErrorFragment(R.id.container)
                                else -> showLongToast(exception.message)
                            }
                        }
                        exception is IOException -> replaceConnectionErrorFragment(R.id.container)
                        // ServerError uses the same code table as ConnectionException. A
                        // FailureException carrying any failure other than the three types below
                        // matches no branch, so the user sees only the hidden progress bar while
                        // the FAIL metric is still sent.
                        exception is FailureException -> when {
                            exception.failure is Failure.ServerError -> {
                                when ((exception.failure as Failure.ServerError).code) {
                                    401 -> showLoginFailedDialog(R.string.login_dialog_message_1, R.string.login_dialog_title)
                                    403 -> showLoginFailedDialog(R.string.login_dialog_message_2, R.string.login_dialog_title)
                                    404 -> showLoginFailedDialog(R.string.login_dialog_message_1, R.string.login_dialog_title)
                                    409 -> showLoginFailedDialog(R.string.login_dialog_message_created_before, R.string.login_dialog_title)
                                    429 -> showLoginFailedDialog(R.string.code_dialog_message_6, R.string.login_dialog_title)
                                    500 -> replaceServerErrorFragment(R.id.container)
                                    502 -> replaceServerErrorFragment(R.id.container)
                                    else -> showLongToast(exception.message)
                                }
                            }
                            exception.failure is Failure.ConnectionError -> replaceConnectionErrorFragment(R.id.container)
                            exception.failure is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                        }
                        else -> showLongToast(exception?.message)
                    }
                    Metrics.send(baseContext, AuthEvent.FAIL)
                })

                // Email, Google and anonymous sign-in successes all end in onAuthSuccess.
                authObserver.observe(this@SigninActivity, this@SigninActivity::onAuthSuccess)

                anonymousAuthObserver.observe(
                    this@SigninActivity, this@SigninActivity::onAuthSuccess
                )
            }

        val toolBar: Toolbar = findViewById(R.id.toolbar)
        val toolBarTitle: TextView = findViewById(R.id.toolbar_title)

        setSupportActionBar(toolBar)

        toolBarTitle.text = getString(R.string.authorization)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        // Up is enabled just above and then overridden here, so the up arrow shows only on a first
        // app start; pressing it goes to registration through onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(isFirstAppStart)

        binding?.apply {
            // Opens registration with USE_REGISTRATION false for password restore and, unlike
            // startRegistrationActivity, keeps this activity open underneath.
            tvRestorePassword.setOnClickListener { startActivity(Intent(this@SigninActivity, RegistrationActivity::class.java).putExtra(ExtraKey.USE_REGISTRATION.name, false)) }
            btnRegistration.setOnClickListener {
                Metrics.send(baseContext, AuthEvent.SIGNUP)
                startRegistrationActivity(true)
            }
            btnLogin.setOnClickListener { auth() }
            toNormalMode.setOnClickListener { goToNormalMode() }
            // Both Google buttons start the same flow; setVisionMode decides which one is visible.
            googleAuth.setOnClickListener { getGoogleAccountToken() }
            googleAuthVision.setOnClickListener { getGoogleAccountToken() }
        }

        // A SESSION_EXPIRED extra shows a non-cancelable session dialog over the fresh form.
        if (intent.getBooleanExtra(ExtraKey.SESSION_EXPIRED.name, false)) {
            showLoginFailedDialog(R.string.session_dialog_message, R.string.session_dialog_title)
        }
    }

    /**
     * A user whose gender is null is sent to ProfileActivity without finishing this screen;
     * otherwise startIntroActivity either hands tokens to the watch or opens HomeActivity.
     */
    fun onAuthSuccess(args: EventArgs<User>) {
        Metrics.send(baseContext, AuthEvent.SUCCESS)
        if (args.content.gender == null) {
            startActivity(Intent(this@SigninActivity, ProfileActivity::class.java))
        } else {
            startIntroActivity()
        }
    }

    /**
     * On a first start, back leads to registration, which also finishes this activity, instead of
     * simply closing the screen.
     */
    override fun onBackPressed() {
        if (isFirstAppStart) {
            startRegistrationActivity(true)
        } else {
            finish()
        }
    }

    /**
     * Unregisters before super, pairing with registerCallbacks in onResume so the registration
     * only spans the resumed period.
     */
    override fun onPause() {
        if (remoteConnect) {
            watchCallbacks().unregisterCallbacks(this)
        }
        super.onPause()
    }

    override fun onResume() {
        // Clears any toast left from an earlier error, and the loading overlay, every time the
        // screen returns.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        hideProgressBar()
        if (remoteConnect) {
            watchCallbacks().registerCallbacks(this)
            // Sends the literal string "null" for all three tokens right after registering.
            watchCallbacks().sendTokens("null", "null", "null")
        } else {
            // With the auto_auth preference on and both stored tokens non-empty, the form is
            // skipped and startIntroActivity runs; orEmpty treats a null result from getString as
            // empty.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(
                    "auto_auth",
                    false
                )
            ) {
                val accessToken = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    CacheKey.ACCESS_TOKEN.name,
                    ""
                )
                val refreshToken = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    CacheKey.REFRESH_TOKEN.name,
                    ""
                )

                if (accessToken.orEmpty().isNotEmpty() && refreshToken.orEmpty().isNotEmpty()) {
                    startIntroActivity()
                }
            }
        }

        super.onResume()
    }

    /**
     * Only ever shows the overlay; a false value leaves it as it is, and hiding happens through
     * hideProgressBar in the error callback and in onResume.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            binding?.pbLoadingLayout?.visibility = View.VISIBLE
        }
    }
    /**
     * Up always goes to registration, which finishes this screen; returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        startRegistrationActivity(true)
        return true
    }

    /**
     * Stores the menu so that setVisionMode, called again here, can now show or hide the resize
     * item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.resize_menu, menu)
        topMenu = menu
        setVisionMode()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Flips the stored isResize flag and recreates the activity so it lays out the other
            // mode. The AUTHORIZATION_TURN_ON metric is sent for both directions of the toggle,
            // and every item, handled or not, still falls through to super.
            R.id.nav_resize -> {
                Metrics.send(baseContext, VisionEvent.AUTHORIZATION_TURN_ON)

                val booleanVision = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    "isResize",
                    false
                )
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
                    "isResize",
                    booleanVision
                ).apply()

                recreate()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When validateInput rejects the fields inside container, only AuthEvent.FAIL is reported.
     * Otherwise it builds credentials from the two text fields and Build's manufacturer and model.
     */
    fun auth() {
        binding?.apply {

            if (ActivityExtensions.validateInput(this@SigninActivity, container)) {

                val email = etLogin.text.toString()
                val password = etPassword.text.toString()

                // Records this method in the internetRequest property inherited from
                // DaggerInternetActivity; the anonymous path stores its own function in the same
                // property.
                internetRequest = ::auth
                val credentials = AuthCredentials(
                    deviceDetails = DeviceDetails(
                        manufacturer = Build.MANUFACTURER,
                        model = Build.MODEL
                    ),
                    login = email,
                    password = password
                )
                // Calls unsubscribe(false) before subscribing the new request, the same order the
                // anonymous path uses; results reach onAuthSuccess or the observe error callback.
                viewModel.authObserver.unsubscribe(false)
                viewModel.authObserver.subscribe(viewModel.useCase.auth(credentials), true)
            } else {
                Metrics.send(baseContext, AuthEvent.FAIL)
            }
        }
    }

    /**
     * Requests email, ID, profile and the "profile" scope, using the same client ID for both the
     * ID token and the server auth code.
     */
    private fun getGoogleAccountToken() {
        val googleClientId = BuildConfig.SECURE_G_API_2 // Client ID, на который авторизоваться
        val googleRequestedScopes = Scope("profile") // Области разрешений

        val signInClient = GoogleSignIn.getClient(
            this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken(googleClientId)
                .requestProfile()
                .requestServerAuthCode(googleClientId)
                .requestScopes(googleRequestedScopes)
                .build()
        )

        // Request code handled in onActivityResult
        startActivityForResult(
            signInClient.signInIntent, 1100
        )
    }

    /**
     * Only request code 1100, the one getGoogleAccountToken starts with, is handled. getResult
     * throws ApiException when sign-in failed, and the catch turns that into a toast carrying its
     * status code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag("file").d("GoogleAuth: OnResultActivity")
        if (requestCode == 1100) {
            Timber.tag("file").d("GoogleAuth: OnResultActivity with RC_AUTH_CODE")
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            Timber.tag("file").d("GoogleAuth: Get Task: $task")
            try {
                val account = task.getResult(ApiException::class.java) as GoogleSignInAccount
                Timber.tag("file").d("GoogleAuth: GetAccount: $account")
                val accountToken = account.idToken

                // Logs only whether the ID token arrived, not its value.
                Timber.tag("file").d("GoogleAuth: GetToken: " + if (accountToken != null) "received" else "null")

                val deviceInfo = DeviceDetails(Build.MANUFACTURER, Build.MODEL)

                Timber.tag("file").d("GoogleAuth: Get Device Info: $deviceInfo")

                // Sends the Google ID token with the device details through the same authObserver
                // as email login, so success and errors follow the same callbacks.
                viewModel.authObserver.subscribe(
                    viewModel.useCase.googleAuth(
                        GoogleAuthCredentials(
                            googleToken = accountToken.toString(),
                            deviceDetails = deviceInfo
                        )
                    ),
                    true
                )
                Timber.tag("file").d("GoogleAuth: Send data to back")
            } catch (e: Exception) {
                // An ApiException shows its status code; any other exception thrown in the try
                // block shows its message instead.
                if (e is ApiException) {
                    Timber.tag("file").d("GoogleAuth: signInResult:failed code=  " + e.statusCode)

                    showLongToast("GoogleAuth error: " + e.statusCode)
                } else {
                    val unexpectedException = "Unexpected Exception: " + e.message
                    Timber.tag("file").d("GoogleAuth: $unexpectedException")

                    showLongToast(unexpectedException)
                }
            }
        }
    }

    /**
     * Leaves the overlay untouched while a fragment tagged "NoInternetConnectionFragment" is
     * present in the fragment manager.
     */
    fun hideProgressBar() {
        if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null) {
            binding?.pbLoadingLayout?.visibility = View.GONE
        }
    }

    // Replaces the currently shown toast with a long one; a null message only clears it
    private fun showLongToast(message: String?) {
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            // Kept in MessageHelper.currentToast so that onResume and the next call can cancel it.
            MessageHelper.currentToast = toast
            toast?.show()
        }
    }

    // Shared WatchCallbacks instance, created on first use
    private fun watchCallbacks(): WatchCallbacks =
        WatchCallbacks.callbacks ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }

    /**
     * Always finishes this activity after starting registration. MAIN_BACK is reported only on a
     * first app start, which covers the back, up and register-button paths alike.
     */
    fun startRegistrationActivity(useRegistration: Boolean) {
        val regIntent = Intent(this, RegistrationActivity::class.java)
        regIntent.putExtra(ExtraKey.USE_REGISTRATION.name, useRegistration)
        startActivity(regIntent)
        finish()
        if (isFirstAppStart) Metrics.send(baseContext, AuthEvent.MAIN_BACK)
    }

    /**
     * In remote mode, it reads the access token, refresh token and back URL through CacheHelper,
     * passes them to the shared WatchCallbacks and closes the whole task. Otherwise it finishes
     * and opens HomeActivity.
     */
    fun startIntroActivity() {
        if (remoteConnect) {
            val accessTokens = CacheHelper.readData(CacheKey.ACCESS_TOKEN.name, this)
            val refreshToken = CacheHelper.readData(CacheKey.REFRESH_TOKEN.name, this)
            val backUrl = CacheHelper.readData(CacheKey.BACK_URL.name, this)

            watchCallbacks().sendTokens(accessTokens, refreshToken, backUrl) // Отсылаем токены
            finishAndRemoveTask()
        } else {
            finish()
            val intro = Intent(this, HomeActivity::class.java)
            startActivity(intro)
        }
    }

    /**
     * Takes string resource IDs. The dialog cannot be dismissed by back or an outside tap, only by
     * its positive button, whose empty handler just lets it close.
     */
    fun showLoginFailedDialog(msg: Int, title: Int) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes) { _, _ -> }
            .create()
            .show()
    }

    /**
     * With isResize on, it shows the normal-mode and vision Google buttons, hides the regular one,
     * and hides the resize item unless this is a first start. With it off, the reverse applies and
     * the item is shown.
     */
    fun setVisionMode() {
        binding?.apply {

            if (PreferenceManager.getDefaultSharedPreferences(this@SigninActivity).getBoolean(
                    "isResize",
                    false
                )
            ) {
                toNormalMode.visibility = View.VISIBLE
                googleAuthVision.visibility = View.VISIBLE
                googleAuth.visibility = View.GONE
                if (!isFirstAppStart) {
                    topMenu?.findItem(R.id.nav_resize)?.isVisible = false
                }
            } else {
                topMenu?.findItem(R.id.nav_resize)?.isVisible = true
                googleAuth.visibility = View.VISIBLE
                toNormalMode.visibility = View.GONE
                googleAuthVision.visibility = View.GONE
            }
        }
    }

    /**
     * Clears isResize and recreates, the counterpart of the menu toggle for leaving vision mode.
     */
    private fun goToNormalMode() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(
            "isResize",
            false
        ).apply()
        recreate()
    }
}
