/*
 * Hosts the help screens in one fragment container and switches them by an integer screen code
 * that comes from the launching intent, the back button or the fragments through the navigation
 * interface. Requests run through the view model and their results arrive by LiveData observers. A
 * question list opens its fragment. A user profile stores the subscription, clears offline mode
 * and, if a measurement start is pending, runs diagnostics. Errors from the same requests may show
 * a server or connection error screen or a toast. During a pending measurement start with no
 * connection, an error instead switches to offline mode and runs diagnostics. Diagnostics either
 * offer to continue offline or check measurement availability before opening the measurement
 * instructions.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.helpers.CheckMeasurementAvailableHelper
import com.allalor.project.core.support.extensions.*
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityHelpBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.HelpScreens
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.fragments.HelpChooseCameraFragment
import com.allalor.project.presentation.ui.fragments.HelpMainFragment
import com.allalor.project.presentation.ui.fragments.HelpMeasurementFragment
import com.allalor.project.presentation.ui.fragments.HelpOmnioFragment
import com.allalor.project.presentation.ui.fragments.HelpQuestionsFragment
import com.allalor.project.presentation.ui.fragments.HelpStatesFragment
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.viewmodels.HelpViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import java.io.IOException
import javax.inject.Inject
import ru.nlpproject.omnio.R
import timber.log.Timber

class HelpActivity : DaggerInternetActivity(), AsyncOperationView,
    IHelpActivityNavigation, IHelpStartMeasurementView,
    AppDialogFragment.OnDialogButtonClickListener {
    /**
     * Set in onCreate and read only through safe calls, so a progress update with no binding does
     * nothing.
     */
    private var binding: ActivityHelpBinding? = null
    /**
     * True only between startMeasurement and the first profile success or connection failure that
     * follows, so diagnostics run once per start; opening the main screen resets it.
     */
    private var checkingConnectionProcess: Boolean = false
    /**
     * Stays null until the first profile load succeeds, and is passed as is to the availability
     * check.
     */
    private var subscription: Subscription? = null
    private lateinit var viewModel: HelpViewModel
    /**
     * Defaults to "en" and is replaced by the stored pref_locale value in onCreate; it is sent
     * with every question request.
     */
    private var locale: String = "en"
    /**
     * Holds the last screen code passed to replaceHelpFragment, even when no branch matched; the
     * error handler uses it to decide how to treat a connection failure.
     */
    private var currentHelpFragment: Int = HelpScreens.MAIN.value

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)
        viewModel = ViewModelProvider(this, vmFactory).get(HelpViewModel::class.java)
        // Observers are registered before the first screen is chosen at the end of onCreate, and
        // choosing the main screen starts a profile request.
        progress(viewModel.progressLiveData, ::onAsyncOperationProgress)
        error(viewModel.errorLiveData, ::onAsyncOperationError)
        success(viewModel.getQuestionsAnswersLiveData) {
            initNewToolbar(R.string.question_answer)
            val fragment = HelpQuestionsFragment()
            val bundle = Bundle()
            // The list is stored as a Serializable under the key "questions", so the content must
            // really be an ArrayList for this cast to hold.
            bundle.putSerializable("questions", it.content as ArrayList<QuestionsAnswers>)
            fragment.arguments = bundle
            replaceFragment(R.id.fragment_container, fragment, false)
        }
        success(viewModel.getUserProfileLiveData) {
            subscription = it.content.subscription
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val editor = preferences.edit()
            // A profile that loaded means the network works, so offline mode is switched off
            // before any diagnostics read it.
            editor.putBoolean("pref_offline_mode", false)
            editor.apply()

            // Profile loads started by the main screen only refresh the subscription; only a load
            // started by startMeasurement goes on to diagnostics.
            if (checkingConnectionProcess) {
                checkingConnectionProcess = false
                startDiagnostics()
            }
        }
        initNewToolbar(R.string.help)
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val localeValue = preferences.getString("pref_locale", "")
        if (localeValue != null) {
            locale = localeValue
        }
        // The getIntExtra default covers a missing extra and the elvis covers a null intent, so
        // both cases open the main screen.
        replaceHelpFragment(intent?.getIntExtra(ExtraKey.ITEM.name, HelpScreens.MAIN.value)
                ?: HelpScreens.MAIN.value)
    }

    private fun initNewToolbar(toolbarTitle: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        // Called after every screen switch; the layout must contain toolbar_title or the non-null
        // assertion throws.
        tvTitle!!.text = getString(toolbarTitle)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
    }

    override fun invokeLatestRequest() {
        // When the view model has no interactor this does nothing.
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        Timber.d("onAsyncOperationProgress: ${args.content}")
        binding?.pbLoadingLayout?.changeAppearance(args.content)
    }

    private fun onAsyncOperationError(event: EventArgs<Throwable>) {
        Timber.d("onAsyncOperationError: ${event.content.message}")
        event.content.let { ex ->
            if (ex is ConnectionException) {
                // Codes 500 and 502 replace the content with the server error screen; any other
                // code only shows its message as a toast.
                if (ex.code == 500 || ex.code == 502) {
                    replaceServerErrorFragment(R.id.fragment_container)
                } else {
                    showToastError(ex.message)
                }
            } else if (ex is IOException) {
                replaceConnectionErrorFragment(R.id.fragment_container)
            } else if (ex is FailureException) {
                when (ex.failure) {
                    is Failure.ServerError -> {
                        val failure = ex.failure as Failure.ServerError
                        if (failure.code == 500 || failure.code == 502) {
                            replaceServerErrorFragment(R.id.fragment_container)
                        } else {
                            showToastError(ex.message)
                        }
                    }

                    is Failure.ConnectionError, is Failure.IoError -> {
                        // On the questions screen a lost connection shows the error screen.
                        // Elsewhere it matters only while a measurement start is pending, and
                        // otherwise it is ignored. For example, start measurement with no network,
                        // the profile request fails, the flag is cleared, pref_offline_mode
                        // becomes true and the offline dialog appears. Failure subtypes not listed
                        // fall through the when with no action.
                        if (currentHelpFragment == HelpScreens.QUESTIONS.value) {
                            replaceConnectionErrorFragment(R.id.fragment_container)
                        } else {
                            if (checkingConnectionProcess) {
                                checkingConnectionProcess = false
                                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                                val editor = preferences.edit()
                                editor.putBoolean("pref_offline_mode", true)
                                editor.apply()
                                startDiagnostics()
                            }
                        }
                    }
                }
            } else {
                showToastError(ex.message)
            }
        }
    }

    // Replaces any toast currently shown with a long toast holding the message
    private fun showToastError(message: String?) {
        // Shared through MessageHelper so that only one error toast is visible; a null message
        // still cancels the previous toast.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            MessageHelper.currentToast = toast
            toast.show()
        }
    }

    override fun onBackPressed() {
        // No fragment back stack is used: any screen but the main one returns straight to main,
        // which also reloads the profile, and from main the activity closes.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is HelpMainFragment) finish()
        else replaceHelpFragment(HelpScreens.MAIN.value)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun replaceHelpFragment(screen: Int) {
        currentHelpFragment = screen
        if (screen == HelpScreens.WHAT_IS_OMNIO.value) {
            replaceFragment(R.id.fragment_container, HelpOmnioFragment(), true)
            initNewToolbar(R.string.what_is_omnio)
        } else if (screen == HelpScreens.HOW_MAKE_MEASUREMENT.value) {
            replaceFragment(R.id.fragment_container, HelpMeasurementFragment(), false)
            initNewToolbar(R.string.make_measurement)
        } else if (screen == HelpScreens.HOW_CHOSE_CAMERA.value) {
            replaceFragment(R.id.fragment_container, HelpChooseCameraFragment(), false)
            initNewToolbar(R.string.how_choose_camera_right)
        } else if (screen == HelpScreens.STATES_DESCRIPTION.value) {
            replaceFragment(R.id.fragment_container, HelpStatesFragment(), false)
            initNewToolbar(R.string.points_title)
        } else if (screen == HelpScreens.QUESTIONS.value) {
            // No fragment is placed here; the question screen and its title appear only when
            // getQuestionsAnswersLiveData reports success, and on failure the connection error
            // screen is shown instead.
            viewModel.getQuestionsAnswers(locale)
        } else if (screen == HelpScreens.MAIN.value) {
            replaceFragment(R.id.fragment_container, HelpMainFragment(), false)
            initNewToolbar(R.string.help)
            // Clears any pending measurement start so this profile load does not trigger
            // diagnostics.
            checkingConnectionProcess = false
            viewModel.getUserProfile()
        }
    }

    override fun startMeasurement(typeBiometrics: Int) {
        // The profile request decides the path: success leads to the online check, while a
        // connection failure leads to the offline dialog.
        checkingConnectionProcess = true
        viewModel.getUserProfile()
    }

    private fun startIntroActivity() {
        val startMeasurementIntent = Intent(this, MeasurementInstructionActivity::class.java)
        startMeasurementIntent.putExtra(ExtraKey.USE_RESEARCH.name, true)
        startActivity(startMeasurementIntent)
        // The help screen closes once the instructions are open.
        finish()
    }

    private fun startDiagnostics() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val isOfflineMode = preferences.getBoolean("pref_offline_mode", false)
        // Reads the flag that the profile success or failure handler has just written; isResize
        // only picks the larger dialog theme.
        if (isOfflineMode) {
            val resEditor = PreferenceManager.getDefaultSharedPreferences(this)
            val isResize = resEditor.getBoolean("isResize", false)
            val theme = if (isResize) R.style.ThemeOverlay_AppTheme_MaterialDialogBig else R.style.ThemeOverlay_AppTheme_MaterialDialog

            MaterialAlertDialogBuilder(this, theme).apply {
                setCancelable(true)
                setTitle(R.string.no_internet_connection)
                setMessage(R.string.offline_dialog_message)
                setPositiveButton(R.string.yes) { _, _ ->
                    startIntroActivity()
                }
                // Choosing "no" just dismisses the dialog and leaves the user on the current
                // screen.
                setNegativeButton(R.string.no) { _, _ -> }
            }.create().show()
        } else {
            // The helper gets the stored subscription and the fragment manager, and it calls the
            // lambda to open the instructions when it allows the measurement.
            CheckMeasurementAvailableHelper.checkMeasurementAvailable(null,
                    subscription, supportFragmentManager) {
                startIntroActivity()
            }
        }
    }

    override fun onDialogButtonClick(dialog: DialogInterface, which: Int, choice: Int) {
        // Only the neutral and positive buttons act; any other button is ignored.
        when (which) {
            DialogInterface.BUTTON_NEUTRAL -> {
                // A choice of 1 opens subscriptions; any other value opens payment for an analysis
                // bill, expecting a result under the subscription payments request code.
                if (choice == 1) {
                    val subscriptionsIntent = Intent(this, SubscriptionsActivity::class.java)
                    startActivity(subscriptionsIntent)
                } else {
                    val payIntent = Intent(this, PaymentActivity::class.java)
                    payIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ANALYSIS)
                    startActivityForResult(payIntent, RequestCode.SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.code)
                }
            }
            DialogInterface.BUTTON_POSITIVE -> {
                val startMeasurementIntent = Intent(this, MeasurementInstructionActivity::class.java)
                // Unlike startIntroActivity, this path marks the research as local with
                // IS_LOCAL_RESEARCH instead of USE_RESEARCH.
                startMeasurementIntent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true)
                startActivity(startMeasurementIntent)
                finish()
            }
        }
    }
}
