/*
 * Runs the home screen: a drawer of support, settings, history and logout entries, a top menu that
 * depends on the measurement source, and a diagnostics button that leads to measurement. onCreate
 * builds the layout, may offer an app update, wires view model live data to the handlers, sets
 * analytics user properties and schedules a repeating reminder alarm. onResume reloads the user
 * profile and the stored source, and for the watch source it registers watch callbacks that
 * onPause removes again. Profile and error results arrive in onGetUserProfileSuccess and
 * onAsyncOperationError, which share state through default SharedPreferences keys (isResize,
 * pref_offline_mode, badGuys, firstStart) and the checkingConnectionProcess flag.
 */
package com.allalor.project.presentation.activities.home.views

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.allalor.project.background.receivers.AlarmReceiver
import com.allalor.project.core.helpers.CheckMeasurementAvailableHelper
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.history.HistoryEvent
import com.allalor.project.core.metrics.entities.measure.MeasureMainEvent
import com.allalor.project.core.metrics.entities.method.TakingMethod
import com.allalor.project.core.metrics.entities.profile.ProfileEditEvent
import com.allalor.project.core.metrics.entities.settings.SettingsNavigationEvent
import com.allalor.project.core.metrics.entities.signout.SignoutEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionNavigationEvent
import com.allalor.project.core.metrics.entities.support.SupportEvent
import com.allalor.project.core.metrics.entities.vision.VisionEvent
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.support.extensions.showMaterialDialog
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityMainBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SourceType
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.views.HistoryActivity
import com.allalor.project.presentation.activities.home.viewmodels.HomeViewModel
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity
import com.allalor.project.presentation.ui.activities.HelpActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.core.support.extensions.changeAppearance
import java.util.Calendar
import javax.inject.Inject
import ru.nlpproject.omnio.R
import timber.log.Timber

/**
 * Also serves as the listener for AppDialogFragment buttons and for async progress callbacks that
 * the view model reports.
 */
class HomeActivity : DaggerInternetActivity(),
                     NavigationView.OnNavigationItemSelectedListener,
                     AppDialogFragment.OnDialogButtonClickListener,
                     AsyncOperationView
{
  // Assigned only inside onCreate's binding block; onResume calls syncState on it and onDestroy
  // removes it from the drawer.
  lateinit var onDrawerListener: ActionBarDrawerToggle

  lateinit var viewModel: HomeViewModel

  // Must be injected before onCreate reaches the ViewModelProvider call, since the view model is
  // built from it there.
  @Inject
  lateinit var factory: ViewModelProvider.Factory

  // CAMERA holds only until onCreate reads PrefKey.SOURCE; onCreate and onResume both replace it
  // with the stored source, falling back to BERRY.
  var sensorType: SourceType = SourceType.CAMERA

  // Null until setContentView in onCreate; each later use goes through a null check, so views are
  // left untouched while it is null.
  var binding: ActivityMainBinding? = null

  // Comes from the most recent profile load and is passed to CheckMeasurementAvailableHelper by
  // startDiagnostics; it is null until the first load succeeds.
  var subscription: Subscription? = null

  // Null until onCreateOptionsMenu runs, so setMenuItems and setVisionMode skip the menu before
  // then.
  var topMenu: Menu? = null

  // Shared singleton instance, created on first use
  val watchCallbacks: WatchCallbacks =
    WatchCallbacks.callbacks ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }

  // Read once, when the activity is built, from the shared callbacks object, so it is the same
  // live data that the watch callbacks post to.
  val watchConnectionStatus: PendingLiveData<EventArgs<Int>> = watchCallbacks.connectionStatusLiveData

  // While true, the next profile success or connection failure continues into startDiagnostics;
  // both handlers and onResume set it back to false.
  var checkingConnectionProcess: Boolean = false

  // <editor-fold defaultstate="collapsed" desc="Hooks">
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must exist before setVisionMode, which does nothing without it; at this point
    // topMenu is still null, so only the toNormalMode button is updated.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
    setVisionMode()

    if ("web".contains("web")) {
      // When APK_UPDATE_READY is set, a prompt that cannot be cancelled is shown; the Yes and No
      // listeners both cancel it, so its cancel listener clears the flag whichever button is
      // pressed.
      val checkUpdateEnable =
        PreferenceManager.getDefaultSharedPreferences(this)
          .getBoolean(CacheKey.APK_UPDATE_READY.name, false)
      Timber.d("Can Update? $checkUpdateEnable")
      if (checkUpdateEnable) {
        MaterialAlertDialogBuilder(this)
          .setCancelable(false)
          .setTitle(R.string.update_dialog_title)
          .setMessage(R.string.update_dialog_body)
          .setNegativeButton(R.string.no, DialogNegativeClickListener(this))
          .setPositiveButton(R.string.yes, DialogPositiveClickListener(this))
          .setOnCancelListener {
            // Clearing the flag keeps the prompt from coming back on the next onCreate until
            // something sets APK_UPDATE_READY to true again.
            PreferenceManager.getDefaultSharedPreferences(this).edit {
              putBoolean(CacheKey.APK_UPDATE_READY.name, false)
            }
          }
          .create()
          .show()
      }
    }
    // badGuys is written by onGetUserProfileSuccess; once set, the email and Telegram support rows
    // are hidden on every create.
    if (PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("badGuys", false)) {
      binding?.emailLayout?.isVisible = false
      binding?.telegramLayout?.isVisible = false
    }

    viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
    // Routes progress, error and profile live data from the view model to the three handlers
    // below, so they run only after this registration.
    progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
    error(viewModel.errorLiveData, this::onAsyncOperationError)
    success(viewModel.getUserLiveData, this::onGetUserProfileSuccess)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
    setSupportActionBar(toolbar)
    // The layout must contain toolbar_title, or the !! throws; the app name is shown there, while
    // the action bar's own title is set to empty below.
    toolbarTitle!!.text = getString(R.string.app_name)
    supportActionBar?.let { actionBar ->
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowHomeEnabled(true)
      actionBar.title = ""
    }

    // The view user property is VISION when the enlarged mode (isResize) is on and STANDARD
    // otherwise; it is sent to Metrics, Firebase and Amplitude only when Metrics.enable is true.
    if (PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("isResize", false)) {
        val vision = VisionEvent.VISION.name
        if (Metrics.enable) {
          Timber.d("Vision: $vision")
          Metrics.view = vision
          Firebase.analytics.setUserProperty("view", vision)
          Amplitude.getInstance().identify(Identify().set("view", vision))
        }
      }
    else {
      val vision = VisionEvent.STANDARD.name
      if (Metrics.enable) {
        Timber.d("Vision: $vision")
        Metrics.view = vision
        Firebase.analytics.setUserProperty("view", vision)
        Amplitude.getInstance().identify(Identify().set("view", vision))
      }
    }

    // The ?.let skips only a null result; a stored locale is set as the language property for all
    // three analytics targets.
    PreferenceManager.getDefaultSharedPreferences(this)
      .getString("pref_locale", "")?.let {
        if (Metrics.enable) {
          Timber.d("Vision: ${it}")
          Metrics.language = it
          Firebase.analytics.setUserProperty("language", it)
          Amplitude.getInstance().identify(Identify().set("language", it))
        }
      }

    // The stored source string is matched against each SourceType value; a missing key or a value
    // that matches no entry gives BERRY.
    val sourceValue = PreferenceManager
      .getDefaultSharedPreferences(this)
      .getString(PrefKey.SOURCE.value, SourceType.BERRY.value) ?: SourceType.BERRY.value
    sensorType = SourceType.values().firstOrNull { it.value == sourceValue } ?: SourceType.BERRY
    // The source maps to the method property: WATCH to WATCH, BERRY to OXIMETER, ACTENZO to
    // ACTENZO and CAMERA to CAMERA; any other source sets no method.
    when (sensorType) {
      SourceType.WATCH -> {
        val method = TakingMethod.WATCH.name
        if (Metrics.enable) {
          Timber.d("Taking method: $method")
          Metrics.method = method
          Firebase.analytics.setUserProperty("method", method)
          Amplitude.getInstance().identify(Identify().set("method", method))
        }
      }
      SourceType.BERRY -> {
        val method = TakingMethod.OXIMETER.name
        if (Metrics.enable) {
          Timber.d("Taking method: $method")
          Metrics.method = method
          Firebase.analytics.setUserProperty("method", method)
          Amplitude.getInstance().identify(Identify().set("method", method))
        }
      }
      SourceType.ACTENZO -> {
        val method = TakingMethod.ACTENZO.name
        if (Metrics.enable) {
          Timber.d("Taking method: $method")
          Metrics.method = method
          Firebase.analytics.setUserProperty("method", method)
          Amplitude.getInstance().identify(Identify().set("method", method))
        }
      }
      SourceType.CAMERA -> {
        val method = TakingMethod.CAMERA.name
        if (Metrics.enable) {
          Timber.d("Taking method: $method")
          Metrics.method = method
          Firebase.analytics.setUserProperty("method", method)
          Amplitude.getInstance().identify(Identify().set("method", method))
        }
      }
      else -> {}
    }

    // All click handlers and the drawer toggle are wired only when the binding exists.
    binding?.run {
      btnDiagnostics.setOnClickListener {
        this@HomeActivity.startDiagnostics()
      }

      // The toggle ties the drawer to the toolbar's home button and sends a MENU event each time
      // the drawer opens.
      onDrawerListener = object : ActionBarDrawerToggle(
        this@HomeActivity,
        drawerLayout,
        findViewById(R.id.toolbar),
        R.string.drawer_open,
        R.string.drawer_close
      ) {
        override fun onDrawerOpened(drawerView: View) {
          super.onDrawerOpened(drawerView)
          with(drawerView) {
            Metrics.send(baseContext, MeasureMainEvent.MENU)
          }
        }
      }
      // Removed again in onDestroy, which pairs with this registration.
      drawerLayout.addDrawerListener(onDrawerListener)

      emailLayout.setOnClickListener {
        emailSend()
      }

      telegramLayout.setOnClickListener {
        telegramSend()
      }

      exitLayout.setOnClickListener {
        showLogoutDialog()
      }

      settingsLayout.setOnClickListener {
        startPreferencesActivity()
      }
      helpLayout.setOnClickListener {
        startHelpActivity()
      }
      subscriptionLayout.setOnClickListener {
        startPaymentsActivity()
      }
      historyLayout.setOnClickListener {
        startHistoryActivity()
      }
      // Tapping the profile header opens UserDevicesActivity and closes the drawer, so the drawer
      // is shut on return.
      header.root.setOnClickListener {
        Metrics.send(baseContext, ProfileEditEvent.SHOW)
        startActivity(Intent(this@HomeActivity, UserDevicesActivity::class.java))
        drawerLayout.closeDrawer(GravityCompat.START)
      }

      // Turns off enlarged mode and recreates the activity, so onCreate runs again and applies the
      // standard vision state.
      toNormalMode.setOnClickListener {
        PreferenceManager.getDefaultSharedPreferences(this@HomeActivity)
          .edit { putBoolean("isResize", false) }
        recreate()
      }
      // The header is first filled from the cache; onGetUserProfileSuccess later overwrites it
      // with the loaded profile.
      header.tvUserFullName.text = viewModel.cacheBoundary.readUserName()
      header.ivProfi.changeAppearance(UserRole.PROFESSIONAL == viewModel.cacheBoundary.readUserRole())
    }

    // Repeating reminder notification
    val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // The action string is part of what makes two intents equal, and so decides which existing
    // PendingIntent is matched.
    val alarmIntent = Intent(this, AlarmReceiver::class.java)
    alarmIntent.action = "alarm_timeout"
    // A fixed request code of 0 with an equal intent matches the same PendingIntent each time, so
    // each onCreate replaces the earlier alarm instead of adding another; Android 12 and later
    // require a mutability flag.
    val pendingIntent = PendingIntent.getBroadcast(
      this,
      0,
      alarmIntent,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
    )
    // The first alarm falls delayInHours from now and then repeats every delayInHours hours; for
    // example, 24 gives a first fire one day ahead and a period of 24 × 3,600,000 = 86,400,000 ms.
    // Inexact repeating lets the system shift each delivery.
    val delayInHours = resources.getInteger(R.integer.notification_delay_in_hours)
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.HOUR_OF_DAY, delayInHours)
    alarmManager.setInexactRepeating(
      AlarmManager.RTC_WAKEUP,
      calendar.timeInMillis,
      delayInHours * AlarmManager.INTERVAL_HOUR,
      pendingIntent
    )
  }
  
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    //add menu to toolbar
    this.menuInflater.inflate(R.menu.top_menu, menu)
    // The menu is stored first because setMenuItems and setVisionMode change it only through
    // topMenu.
    topMenu = menu
    setMenuItems()
    setVisionMode()
    return true
  }

  // nav_resize flips isResize and recreates the activity to apply the new size; nav_watch asks the
  // watch callbacks to check the connection. Both cases then fall through to super.
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.nav_resize -> {
        Metrics.send(baseContext, VisionEvent.WELCOME_TURN_ON)

        val newState =
        !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)
        PreferenceManager.getDefaultSharedPreferences(this)
          .edit { putBoolean("isResize", newState) }
        this.recreate()
      }
      R.id.nav_watch -> {
        watchCallbacks.checkConnect()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  // Returning false leaves every drawer item unselected; the drawer entries work through the
  // layout click listeners set in onCreate.
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    return false
  }

  override fun onResume() {
    super.onResume()
    // Resets the diagnostics flag on each return, then reloads the profile; the result arrives in
    // onGetUserProfileSuccess or onAsyncOperationError.
    checkingConnectionProcess = false
    viewModel.getUserProfile()
    val appContext = viewModel.app.applicationContext
    val sourceValue = PreferenceManager
      .getDefaultSharedPreferences(appContext)
      .getString(PrefKey.SOURCE.value, SourceType.BERRY.value) ?: SourceType.BERRY.value
    // The source is read again because another screen may have changed PrefKey.SOURCE while this
    // one was paused.
    sensorType = SourceType.values().firstOrNull { it.value == sourceValue } ?: SourceType.BERRY
    onDrawerListener.syncState()
    // Only for the watch source are callbacks registered and connection status observed; onPause
    // undoes both under the same condition.
    if (sensorType == SourceType.WATCH) {
      watchCallbacks.registerCallbacks(this)
      watchCallbacks.checkConnect()
      watchConnectionStatus.observe(this, Observer { args ->
        if (args.content == BluetoothProfile.STATE_CONNECTED && sensorType == SourceType.CAMERA) {
          showMaterialDialog(
            title = R.string.connect_title,
            message = R.string.connect_message,
            positiveText = R.string.use_watch_source,
            negativeText = R.string.no_leave_as_is
          ) {
            viewModel.trackWatchAdded()
            viewModel.writeSensorType(SourceType.WATCH.value)
            sensorType = SourceType.WATCH
            setMenuItems()
          }
        }
      })
    }
    // Runs on every resume so that the menu matches the source just read.
    setMenuItems()
  }

  override fun onPause() {
    super.onPause()
    // Depends on sensorType still being WATCH, as it was when onResume registered; if it changed
    // in between, the observer and callbacks stay registered.
    if (sensorType == SourceType.WATCH) {
      watchConnectionStatus.removeObservers(this)
      watchCallbacks.unregisterCallbacks(this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the drawer toggle added in onCreate.
    binding?.let { binding ->
      binding.drawerLayout?.removeDrawerListener(onDrawerListener)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Обработка кода для BluetoothAdapter
    if (requestCode == RequestCode.BLUETOOTH_ENABLE.code) {
      // After the Bluetooth enable request, the only handling is a log when the adapter is missing
      // or still off; nothing else reacts to the result.
      with(BluetoothAdapter.getDefaultAdapter()) {
        if (this != null && this.isEnabled) {
        } else {
          Timber.wtf("К сожалению, без включенного Bluetooth вы не сможете использовать браслет.")
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onBackPressed() {
    // Back closes an open drawer; otherwise it asks for logout instead of leaving. super is never
    // called, so back does not finish the activity, and with no binding it does nothing.
    binding?.let { binding ->
      if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      } else {
        showLogoutDialog()
      }
    }
  }

  override fun onCancelError() {
    // Cancelling an error screen switches the app to offline mode, which later makes
    // startDiagnostics show the offline dialog.
    PreferenceManager.getDefaultSharedPreferences(this).edit {
      putBoolean("pref_offline_mode", true)
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="InternetActivity Implementation">
  override fun invokeLatestRequest() {
    // Repeats the interactor's last request; nothing happens when the interactor is null.
    viewModel.interactor?.invokeLatestRequest()
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Action Mapping">
  private fun onAsyncOperationError(args: EventArgs<out Throwable>) {
    // Only FailureException carries a Failure to branch on; any other throwable is shown as a
    // toast of its message.
    with(args.content) {
      if (this is FailureException) {
        when (val failure = this.failure) {
          is Failure.ServerError -> {
            // Server codes 500 and 502 replace the container with the server error screen; any
            // other code shows the failure details as a toast.
            when (failure.code) {
              500,
              502
                -> {
                replaceServerErrorFragment(R.id.container, true)
              }
              else -> showToast(failure.details.message)
            }
          }

          // If diagnostics were pending, offline mode is switched on before startDiagnostics, so
          // that call shows the offline dialog. Otherwise the connection error screen is shown,
          // unless offline mode is already on.
          Failure.ConnectionError, Failure.IoError -> {
            if (checkingConnectionProcess) {
              checkingConnectionProcess = false
              PreferenceManager.getDefaultSharedPreferences(this@HomeActivity).edit {
                putBoolean("pref_offline_mode", true)
              }
              startDiagnostics()
            } else if (!PreferenceManager.getDefaultSharedPreferences(this@HomeActivity)
                .getBoolean("pref_offline_mode", false)) {
              replaceConnectionErrorFragment(R.id.container, true)
            }
          }

          else -> {}
        }
      } else {
        showToast(this.message)
      }
    }
  }

  private fun onGetUserProfileSuccess(args: EventArgs<User>) {
    // A successful load proves the connection, so offline mode is switched off.
    PreferenceManager.getDefaultSharedPreferences(this).edit {
      putBoolean("pref_offline_mode", false)
    }
    subscription = args.content.subscription
    Timber.d("onGetUserProfileSuccess ${args.content.email}")
    // The address is built by joining four string resources and is compared with the user's email
    // as a whole.
    val blockedEmail = resources.getString(R.string.dem) +
      resources.getString(R.string.oo) +
      resources.getString(R.string.io) +
      resources.getString(R.string.mailcom)
    // When this branch runs, the account is flagged badGuys, the source is reset to BERRY only
    // while firstStart is still true, and the support rows are hidden at once.
    if (args.content.email == blockedEmail && "omnio".contains("o2")) {
      PreferenceManager.getDefaultSharedPreferences(this).edit {
        putBoolean("badGuys", true)
      }
      if (PreferenceManager.getDefaultSharedPreferences(this)
          .getBoolean("firstStart", true)) {
        PreferenceManager.getDefaultSharedPreferences(this).edit {
          putString(PrefKey.SOURCE.value, SourceType.BERRY.value)
        }
      }
      binding?.emailLayout?.isVisible = false
      binding?.telegramLayout?.isVisible = false
    }
    // Set after the check above, so the source reset can only happen on the first successful
    // profile load.
    PreferenceManager.getDefaultSharedPreferences(this).edit {
      putBoolean("firstStart", false)
    }
    binding?.header?.tvUserFullName?.text = args.content.fullName
    binding?.header?.ivProfi?.let {
      it.changeAppearance(UserRole.PROFESSIONAL == args.content.userRole)
    }
    // A subscription, if any, sets the plan user property from its type name, and only when
    // metrics are enabled.
    args.content.subscription?.let {
      val plan = it.subscriptionType.name
      if (Metrics.enable) {
        Timber.d("Metrics plan: $plan")
        Metrics.plan = plan
        Firebase.analytics.setUserProperty("plan", plan)
        Amplitude.getInstance().identify(Identify().set("plan", plan))
      }
    }
    // Completes a pending diagnostics request once the profile, and so the subscription that
    // startDiagnostics needs, is loaded.
    if (checkingConnectionProcess) {
      checkingConnectionProcess = false
      startDiagnostics()
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Helper Methods">
  @SuppressLint("RestrictedApi")
  override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
    // True shows the loading overlay and false hides it; nothing happens without a binding.
    if (args.content) {
      binding?.pbLoadingLayout?.visibility = View.VISIBLE
    } else {
      binding?.pbLoadingLayout?.visibility = View.GONE
    }
  }

  override fun onDialogButtonClick(di: DialogInterface, which: Int, choice: Int) {
    // Only positive and neutral presses are handled; any other button does nothing here.
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> {
        Timber.d("[DIALOG] Positive Click")
        val intent = Intent(this, MeasurementInstructionActivity::class.java)
        intent.putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true)
        this.startActivity(intent)
      }

      DialogInterface.BUTTON_NEUTRAL -> {
        // A neutral press with choice 1 opens subscriptions; any other choice opens payment for an
        // analysis bill and expects a result under SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.
        if (choice == 1) {
          startActivity(Intent(this, SubscriptionsActivity::class.java))
        } else {
          val intent = Intent(this, PaymentActivity::class.java)
          intent.putExtra(
            ExtraKey.BILL_TYPE.name,
            BillType.ANALYSIS
          )
          startActivityForResult(intent, RequestCode.SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.code)
        }
      }
    }
  }

  // This and the next three navigation methods each send their metric before starting the
  // activity, so the event is sent even if the launch throws.
  fun startHelpActivity() {
    Metrics.send(baseContext, SettingsNavigationEvent.SHOW)
    val helpIntent = Intent(this, HelpActivity::class.java)
    startActivity(helpIntent)
  }

  fun startHistoryActivity() {
    Metrics.send(baseContext, HistoryEvent.SHOW)
    val historyIntent = Intent(this, HistoryActivity::class.java)
    startActivity(historyIntent)
  }

  fun startPaymentsActivity() {
    Metrics.send(baseContext, SubscriptionNavigationEvent.SHOW)
    val paymentsIntent = Intent(this, SubscriptionPaymentsActivity::class.java)
    startActivity(paymentsIntent)
  }

  fun startPreferencesActivity() {
    Metrics.send(baseContext, SettingsNavigationEvent.SHOW)
    val settingsIntent = Intent(this, SettingsActivity::class.java)
    startActivity(settingsIntent)
  }

  // Passed as the callback to CheckMeasurementAvailableHelper by startDiagnostics.
  private fun startMeasurementInstructionsActivity() {
    startActivity(Intent(this, MeasurementInstructionActivity::class.java))
  }

  fun emailSend() {
    Metrics.send(baseContext, SupportEvent.EMAIL)
    val email: String = this.getString(R.string.code_did_not_come_email)
    val subject: String = ""
    val body: String = ""
    // ACTION_SENDTO with a mailto: URI leaves only email apps as targets; the recipient comes from
    // a resource, and the subject and body are empty.
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.data = Uri.parse("mailto:")
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, body)
    startActivity(Intent.createChooser(emailIntent, getText(R.string.select_email_app)))
  }

  fun telegramSend() {
    Metrics.send(baseContext, SupportEvent.TELEGRAM)
    val phone: String = this.getString(R.string.support_tg)
    var intent =
    try {
      try {
        packageManager.getPackageInfo("org.telegram.messenger", 0)
      } catch (e: Exception) {
        packageManager.getPackageInfo("org.thunderdog.challegraFm", 0)
      }
      Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$phone"))
    } catch (e: Exception) {
      Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/$phone"))
    }
    startActivity(intent)
  }

  fun showLogoutDialog() {
    // The dialog cannot be cancelled by back or by an outside tap, so only Yes, which calls
    // cancel, reaches the logout code in the cancel listener; No just dismisses it.
    MaterialAlertDialogBuilder(this)
      .setCancelable(false)
      .setTitle(R.string.attention)
      .setMessage(R.string.dialog_logout_message)
      .setPositiveButton(R.string.yes) { di, _ ->
        di.cancel()
      }
      .setNegativeButton(R.string.no) { _, _ ->
      }
      .setOnCancelListener {
        // Logout clears both tokens and resets cached result, recommendation and plan values to
        // their starting state: no recent result, one recommendation left, result id -1, counter 0
        // and the FREE plan.
        Metrics.send(baseContext, SignoutEvent.SUCCESS)
        PreferenceManager.getDefaultSharedPreferences(this).edit {
          putString(CacheKey.ACCESS_TOKEN.name, "")
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit {
          putString(CacheKey.REFRESH_TOKEN.name, "")
        }
        viewModel.cacheBoundary.apply {
          writeRecentResultCondition(false)
          writeRecommendationsLeft(1L)
          writeRecentRecommendationResultId(-1L)
          writeConditionProgressCounter(0L)
          writeUserPlan(SubscriptionType.FREE)
        }
        // The three notification comparison dates are cleared in the application context's default
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(viewModel.app.applicationContext).edit {
          putString(CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE.name, "")
        }
        PreferenceManager.getDefaultSharedPreferences(viewModel.app.applicationContext).edit {
          putString(CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_DATE.name, "")
        }
        PreferenceManager.getDefaultSharedPreferences(viewModel.app.applicationContext).edit {
          putString(CacheKey.NOTIFICATION_CONDITION_REMIND_DATE.name, "")
        }
        Timber.tag("file").d("Все (три) даты для сравнения удалены")
        // Finishing after starting sign-in keeps back from returning to this screen.
        startActivity(Intent(this, SigninActivity::class.java))
        finish()
      }
      .create()
      .show()
  }

  fun setMenuItems() {
    // nav_watch is visible only for the WATCH source, and nav_bluetooth is hidden in every branch;
    // with no menu yet, nothing changes.
    with(sensorType) {
      when (this) {
        SourceType.CAMERA -> {
          topMenu?.let { menu ->
            menu.findItem(R.id.nav_watch)?.isVisible = false
            menu.findItem(R.id.nav_bluetooth)?.isVisible = false
          }
        }
        // Если источник пульсоксиметр, то скрываем значок блютуза
        SourceType.BERRY, SourceType.ACTENZO -> {
          topMenu?.let { menu ->
            menu.findItem(R.id.nav_watch)?.isVisible = false
            menu.findItem(R.id.nav_bluetooth)?.isVisible = false
          }
        }
        SourceType.WATCH -> {
          topMenu?.let { menu ->
            menu.findItem(R.id.nav_watch)?.isVisible = true
            menu.findItem(R.id.nav_bluetooth)?.isVisible = false
          }
        }
        else -> {
          topMenu?.let { menu ->
            menu.findItem(R.id.nav_watch)?.isVisible = false
            menu.findItem(R.id.nav_bluetooth)?.isVisible = false
          }
        }
      }
    }
  }

  fun startDiagnostics() {
    with(this) {
      // In offline mode a dialog, themed larger when isResize is on, offers to go straight to
      // measurement instructions without the availability check.
      if (PreferenceManager.getDefaultSharedPreferences(this)
          .getBoolean("pref_offline_mode", false)) {
        MaterialAlertDialogBuilder(this,
            if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("isResize", false)) R.style.ThemeOverlay_AppTheme_MaterialDialogBig
            else R.style.ThemeOverlay_AppTheme_MaterialDialog)
          .setCancelable(true)
          .setTitle(R.string.no_internet_connection)
          .setMessage(R.string.offline_dialog_message)
          .setPositiveButton(R.string.yes) { _, _ ->
            startActivity(Intent(this, MeasurementInstructionActivity::class.java))
          }
          .setNegativeButton(R.string.no) { _, _ ->
            //без действий
          }
          .create()
          .show()
      } else {
        // Online, the helper decides from the subscription whether measurement is allowed, using
        // the fragment manager, and starts the instructions through the callback.
        CheckMeasurementAvailableHelper.checkMeasurementAvailable(
          null,
          subscription,
          supportFragmentManager,
          this::startMeasurementInstructionsActivity
        )
      }
    }
  }

  fun setVisionMode() {
    // Enlarged mode shows the toNormalMode button and hides the resize menu item, and standard
    // mode does the reverse; nothing changes while binding is null.
    binding?.let { binding ->
      val isOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false)
      if (isOn) {
        binding.toNormalMode.isVisible = true
        topMenu?.findItem(R.id.nav_resize)?.isVisible = false
      } else {
        topMenu?.findItem(R.id.nav_resize)?.isVisible = true
        binding.toNormalMode.isVisible = false
      }
    }
  }
  // </editor-fold>
}
