/*
 * Runs the app's main screen: a drawer menu, a diagnostics button that either starts a measurement
 * or offers a purchase, support links, and a toggle between two layout modes stored in shared
 * preferences. Each resume reloads the user profile through IntroViewModel, whose progress, error
 * and profile results come back into this activity's callbacks. The profile's subscription is kept
 * in a field and read later when the diagnostics button is tapped. The "source" preference sets
 * sensorType, which decides whether watch callbacks are registered on resume and removed on pause,
 * and which top-menu items are visible.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.history.HistoryEvent
import com.allalor.project.core.metrics.entities.measure.MeasureMainEvent
import com.allalor.project.core.metrics.entities.settings.SettingsNavigationEvent
import com.allalor.project.core.metrics.entities.signout.SignoutEvent
import com.allalor.project.core.metrics.entities.support.SupportEvent
import com.allalor.project.core.rx.watch.WatchCallbacks
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.helpers.WatchHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityMainBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment
import com.allalor.project.presentation.ui.viewmodels.IntroViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import io.paperdb.Book

import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_GATEWAY
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import javax.inject.Inject

import ru.nlpproject.omnio.R

/**
 * Main screen activity; it is also the drawer's item listener, the receiver of consent-dialog
 * button clicks and the target of async progress updates.
 */
class MainActivity : DaggerInternetActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    AppDialogFragment.OnDialogButtonClickListener,
    AsyncOperationView  {

	@Inject
	lateinit var book: Book

	@Inject
	lateinit var factory: ViewModelProvider.Factory

	private lateinit var viewModel: IntroViewModel

	private lateinit var onDrawerListener: ActionBarDrawerToggle

	/**
	 * Last subscription from the profile load; it stays null until the first load succeeds, and
	 * while null the diagnostics button opens nothing.
	 */
	private var subscription: Subscription? = null
	/**
	 * Most recently shown consent dialog, checked so that a second tap cannot stack another dialog
	 * on top of it.
	 */
	private var dialogFragment: ConsentDialogFragment? = null
	private var binding: ActivityMainBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

		// Progress and error events go to the AsyncOperationView callbacks, and profile results go
		// to onGetUserProfileSuccess.
		viewModel = ViewModelProvider(this, factory)[IntroViewModel::class.java]
		viewModel.observe(this, this::onAsyncOperationProgress, this::onAsyncOperationError)
		viewModel.observer.observe(this, this::onGetUserProfileSuccess)

		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
		setSupportActionBar(toolbar)
		// The !! throws if the layout has no toolbar_title view.
		toolbarTitle!!.text = getString(R.string.app_name)
		supportActionBar?.let {
			it.setHomeButtonEnabled(true)
			it.setDisplayHomeAsUpEnabled(true)
			it.title = getString(R.string.app_name)
		}

		binding?.let { binding ->
			val prefManager = PreferenceManager.getDefaultSharedPreferences(this)
			// When "isResize" is false, the resize button is shown and the normal-mode button is
			// hidden; when true, only toNormalMode is set visible and btnResize keeps its layout
			// default.
			val isResize = prefManager.getBoolean("isResize", false)
			if (isResize) {
				binding.toNormalMode.visibility = View.VISIBLE
			} else {
				binding.toolbarLayout.btnResize.visibility = View.VISIBLE
				binding.toNormalMode.visibility = View.GONE
			}

			binding.btnDiagnostics.setOnClickListener {
				// A dialog that is still created blocks a new one, but the metrics event below is
				// still sent on every tap.
				val isDialogShown = dialogFragment?.created == true

				if (!isDialogShown) {
					subscription?.let { subscription ->
						val shouldCheckBalance = "omnio".contains("omnio")
						if (subscription.measurementsLeft == 0L && shouldCheckBalance) {
							// The last argument is the action code that comes back in
							// onDialogButtonClick: trial or free plans get 1, which opens
							// SubscriptionsActivity; any other plan type gets 0, which opens
							// PaymentActivity. For example, a TRIAL user with 0 measurements left
							// sees the tariff dialog, and tapping "change" leads to the
							// subscriptions screen.
							if (subscription.subscriptionType == SubscriptionType.TRIAL || subscription.subscriptionType == SubscriptionType.FREE) {
								ConsentDialogFragment.createInstance(
									R.string.dialog_inappropriate_tariff_title,
									R.string.dialog_inappropriate_tariff_message,
									R.string.change,
									android.R.string.no,
									1
								).also {
									val tag = ConsentDialogFragment::class.java.simpleName
									it.show(supportFragmentManager, tag)
									dialogFragment = it
								}
							} else {
								ConsentDialogFragment.createInstance(
									R.string.measurements_purchase_title,
									R.string.measurements_purchase_description,
									R.string.buy,
									android.R.string.cancel,
									0
								).also {
									val tag = ConsentDialogFragment::class.java.simpleName
									it.show(supportFragmentManager, tag)
									dialogFragment = it
								}
							}
						} else {
							// Reached when measurements remain, for example measurementsLeft = 3.
							startActivity(Intent(this@MainActivity, MeasurementInstructionActivity::class.java))
						}
					}
				}
				Metrics.send(baseContext, MeasureMainEvent.ANALYSIS)
			}

			// The toggle links the toolbar's home button to the drawer and also sends a menu
			// metric each time the drawer opens.
			onDrawerListener = object : ActionBarDrawerToggle(
				this, binding.drawerLayout, toolbar,
				R.string.drawer_open,
				R.string.drawer_close
			) {
				override fun onDrawerOpened(drawerView: View) {
					super.onDrawerOpened(drawerView)
					Metrics.send(baseContext, MeasureMainEvent.MENU)
				}
			}

			binding.drawerLayout.addDrawerListener(onDrawerListener)

			binding.emailLayout.setOnClickListener {
				emailSend()
			}
			binding.telegramLayout.setOnClickListener {
				telegramSend()
			}
			binding.settingsLayout.setOnClickListener {
				startPreferencesActivity()
			}
			binding.helpLayout.setOnClickListener {
				startHelpActivity()
			}
			binding.historyLayout.setOnClickListener {
				startHistoryActivity()
			}
			// Flips "isResize" and recreates the activity, so onCreate runs again and sets the
			// button visibility for the new mode; btnResize below does exactly the same.
			binding.toNormalMode.setOnClickListener {
				val prefManager = PreferenceManager.getDefaultSharedPreferences(this)
				val isResize = prefManager.getBoolean("isResize", false)

				val preferences = PreferenceManager.getDefaultSharedPreferences(this)
				preferences.edit().putBoolean("isResize", !isResize).apply()
				recreate()
			}
			binding.toolbarLayout.btnResize.setOnClickListener {
				val prefManager = PreferenceManager.getDefaultSharedPreferences(this)
				val isResize = prefManager.getBoolean("isResize", false)

				val preferences = PreferenceManager.getDefaultSharedPreferences(this)
				preferences.edit().putBoolean("isResize", !isResize).apply()
				recreate()
			}
		}
	}

	/**
	 * Back closes an open drawer first. Otherwise it asks about signing out and does not fall
	 * through to the default handling, so the screen closes only through the dialog's finish().
	 */
	override fun onBackPressed() {
		binding?.let { binding ->
			when {
				binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
					binding.drawerLayout.closeDrawer(GravityCompat.START)
				}
				else -> {
					showLogoutDialog()
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()

		// Undoes what onResume registered for the watch source; onResume adds a fresh observer
		// every time, so skipping this would stack duplicate observers and dialogs.
		when(sensorType) {
			"ble" -> {
			}
			"watch" -> {
				watchCallbacks.unregisterCallbacks(this)
				watchConnectionStatus.removeObservers(this)
			}
			else -> {}
		}
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, so the profile and subscription are refreshed after a purchase
		// screen returns.
		getUserProfile()

		// The source is re-read here, not in onCreate, so a change made in SettingsActivity
		// applies when this screen comes back into view.
		sensorType = PreferenceManager.getDefaultSharedPreferences(this).getString("source", "camera").toString()

		// Syncs the drawer indicator with the drawer's current open or closed state.
		onDrawerListener.syncState()

		when(sensorType) {
			"ble" -> {
			}
			"watch" -> {
				watchCallbacks.registerCallbacks(this)
				watchCallbacks.checkConnect()

				// Tints the watch menu item by the status code: 2 gives tea, 1 gives orange, 0 and
				// 4 also give orange but first show a non-cancelable dialog (different messages)
				// stored in WatchHelper.watchDialog, and any other code gives light red. The item
				// is skipped while topMenu is still null.
				watchConnectionStatus.observe(this) { watch_connect_status ->
					val status = watch_connect_status.content
					topMenu?.findItem(R.id.nav_watch)?.also {
						when (status) {
							2 -> {
								it.icon!!.setTint(ContextCompat.getColor(this,
									R.color.colorTea
								))
							}
							1 -> {
								it.icon!!.setTint(ContextCompat.getColor(this,
									R.color.colorOrange
								))
							}
							0 -> {
								MaterialAlertDialogBuilder(this).also { builder ->
									builder.setCancelable(false)
									builder.setTitle(R.string.watch_dialog_error_title)
									builder.setMessage(R.string.watch_dialog_message_4)
									builder.setNegativeButton(R.string.ok) { dialog, id ->
										dialog.cancel()
									}
									val dialog = builder.create()
									dialog.show()
									WatchHelper.watchDialog = dialog
								}
								it.icon!!.setTint(ContextCompat.getColor(this,
									R.color.colorOrange
								))
							}
							4 -> {
								MaterialAlertDialogBuilder(this).also { builder ->
									builder.setCancelable(false)
									builder.setTitle(R.string.watch_dialog_error_title)
									builder.setMessage(R.string.watch_dialog_message_3)
									builder.setNegativeButton(R.string.ok) { dialog, id ->
										dialog.cancel()
									}
									val dialog = builder.create()
									dialog.show()
									WatchHelper.watchDialog = dialog
								}
								it.icon!!.setTint(ContextCompat.getColor(this,
									R.color.colorOrange
								))
							}
							else -> {
								it.icon!!.setTint(ContextCompat.getColor(this,
									R.color.colorLightRed
								))
							}
						}
					}
				}
			}
			else -> {}
		}

		// Also called from onCreateOptionsMenu, because the menu may be built after the first
		// onResume; until then topMenu is null and this call does nothing.
		setMenuItems()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		when (requestCode) {
			RequestCode.BLUETOOTH_ENABLE.code -> {
				val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
				mBluetoothAdapter?.also {
					it.isEnabled
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onDestroy() {
		super.onDestroy()

		// Detaches the drawer toggle added in onCreate.
		binding?.let { binding ->
			binding.drawerLayout?.removeDrawerListener(onDrawerListener)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.top_menu, menu)
		// Kept so that onResume and the connection observer can change item visibility and tint
		// later.
		topMenu = menu
		setMenuItems()
		return true
	}

	/**
	 * Only the "watch" source shows the watch item; the Bluetooth item is hidden in every branch,
	 * and the "ble" branch matches the default one.
	 */
	private fun setMenuItems() {
		when(sensorType) {
			"watch" -> {
				topMenu?.let {
					// Scroll down menu and edit the visibility
					it.findItem(R.id.nav_bluetooth)?.also {
						it.isVisible = false
					}
					it.findItem(R.id.nav_watch)?.also {
						it.isVisible = true
					}
				}
			}
			"ble" -> {
				topMenu?.let {
					// Scroll down menu and edit the visibility
					it.findItem(R.id.nav_bluetooth)?.also {
						it.isVisible = false
					}
					it.findItem(R.id.nav_watch)?.also {
						it.isVisible = false
					}
				}
			}
			else -> {
				topMenu?.let {
					// Scroll down menu and edit the visibility
					it.findItem(R.id.nav_bluetooth)?.also {
						it.isVisible = false
					}
					it.findItem(R.id.nav_watch)?.also {
						it.isVisible = false
					}
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when(item.itemId) {
			R.id.nav_watch -> {
				// Asks for a fresh connection check; the result comes back through
				// watchConnectionStatus, which onResume observes.
				watchCallbacks.checkConnect()
			}
		}
		return super.onOptionsItemSelected(item)
	}

	// No navigation drawer items are handled here
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		return false
	}

	override fun onDialogButtonClick(dialog: DialogInterface, which: Int, action: Int) {
		// Only the positive button acts; the action is the code passed to
		// ConsentDialogFragment.createInstance in the diagnostics click handler.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			when (action) {
				1 -> {
					val intent = Intent(this, SubscriptionsActivity::class.java)
					startActivity(intent)
				}
				else -> {
					val intent = Intent(this, PaymentActivity::class.java)
					intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ANALYSIS)
					// Starts payment with the ANALYSIS bill type, for a result under the
					// subscription-payments request code.
					startActivityForResult(intent, RequestCode.SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.code)
				}
			}
		}
	}

	private fun getUserProfile() {
		// Stores a reference to this method in internetRequest, inherited from
		// DaggerInternetActivity, before each load; the result arrives through viewModel.observer.
		internetRequest = this::getUserProfile
		viewModel.getUserProfile()
	}

	override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
		// True shows the loading overlay.
		if (args.content) {
			binding?.let {
				it.pbLoadingLayout?.visibility = View.VISIBLE
			}
		} else {
			val tag = NoInternetConnectionFragment::class.java.simpleName
			val fragment = supportFragmentManager.findFragmentByTag(tag)
			if (fragment == null) { //if fragment is visible then no need hide loading
				binding?.let {
					it.pbLoadingLayout?.visibility = View.GONE
				}
			}
		}
	}

	/**
	 * Maps errors to screens: any IOException, ConnectionError or IoError replaces the container
	 * with the connection-error fragment; a ServerError with 500 or 502 shows the server-error
	 * fragment, while other codes (say 503) show a toast. Other Failure subtypes do nothing, and
	 * every other exception shows its message.
	 */
	private fun onAsyncOperationError(args: EventArgs<Throwable>) {
		val exc = args.content
		if (exc is IOException) {
			replaceConnectionErrorFragment(R.id.container)
		} else if (exc is FailureException) {
			when (val failure = exc.failure) {
				is Failure.ServerError -> {
					when (failure.code) {
						HTTP_INTERNAL_ERROR, HTTP_BAD_GATEWAY ->
							replaceServerErrorFragment(R.id.container)
						else -> showMessage(exc.message)
					}
				}
				is Failure.ConnectionError, is Failure.IoError -> {
					replaceConnectionErrorFragment(R.id.container)
				}
			}
		} else {
			showMessage(exc.message)
		}
	}

	// Replaces the currently shown toast with a new long one
	private fun showMessage(message: String?) {
		// MessageHelper holds one shared toast; cancelling it first keeps long messages from
		// queueing up behind each other.
		MessageHelper.currentToast?.cancel()
		MessageHelper.currentToast = null
		val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
		MessageHelper.currentToast = toast
		toast?.show()
	}

	private fun onGetUserProfileSuccess(args: EventArgs<User>) {
		// Saved even when null, so a user without a subscription disables the diagnostics flow
		// again.
		this.subscription = args.content.subscription
		binding?.let {
			it.header?.tvUserFullName?.text = args.content.fullName
		}
		args.content.subscription?.let {
			// The plan name goes to Metrics, Firebase and Amplitude user properties only while
			// Metrics.enable is set.
			val plan = it.subscriptionType.name
			if (Metrics.enable) {
				Metrics.plan = plan
				Firebase.analytics.setUserProperty("plan", plan)
				Amplitude.getInstance().identify(Identify().set("plan", plan))
			}
		}
	}

	fun showLogoutDialog(){
		MaterialAlertDialogBuilder(this).also {
			it.setCancelable(false)
			it.setTitle(R.string.attention)
			it.setMessage(R.string.dialog_logout_message)

			// Cancelling the dialog triggers the cancel listener below, so "yes" is the only path
			// to sign-out. The "no" button just dismisses, and dismissing does not call the cancel
			// listener.
			it.setPositiveButton(R.string.yes) { dialog, id ->
				dialog.cancel()
			}
			it.setNegativeButton(R.string.no) { dialog, id ->

			}

			it.setOnCancelListener {
				Metrics.send(baseContext, SignoutEvent.SUCCESS)
				// The demo tokens are removed before finish(), so the cached session does not
				// survive the sign-out.
				book.delete(CacheKey.ACCESS_TOKEN_DEMO.name)
				book.delete(CacheKey.REFRESH_TOKEN_DEMO.name)
				finish()
			}

			it.show()
		}
	}

	fun emailSend(){
		Metrics.send(baseContext, SupportEvent.EMAIL)
		val tel = getString(R.string.code_did_not_come_email)
		val emailIntent = Intent(Intent.ACTION_SENDTO)
		// The mailto: scheme with ACTION_SENDTO limits the chooser to email apps; the recipient
		// comes from a string resource.
		emailIntent.data = Uri.parse("mailto:")
		emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(tel))
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
		emailIntent.putExtra(Intent.EXTRA_TEXT, "")
		startActivity(Intent.createChooser(emailIntent, getText(R.string.select_email_app)))
	}

	fun telegramSend(){
		Metrics.send(baseContext, SupportEvent.TELEGRAM)
		val tel = getString(R.string.support_tg)
		var intent:Intent
		// If the first package lookup throws, the second is tried; if that also throws, the outer
		// catch opens a web link instead of the tg: deep link.
		try {
			// Проверяем Telegram X
			try {
				packageManager.getPackageInfo("org.telegram.messenger", 0)
			} catch (e: Exception) {
				packageManager.getPackageInfo("org.thunderdog.challegram", 0)
			}
			intent = Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$tel"))
		} catch (e: Exception) {
			intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/$tel")) // open via web-link
		}
		startActivity(intent)
	}

	fun startPreferencesActivity(){
		Metrics.send(baseContext, SettingsNavigationEvent.SHOW)
		val intent = Intent(this, SettingsActivity::class.java)
		this.startActivity(intent)
	}

	fun startHistoryActivity(){
		Metrics.send(baseContext, HistoryEvent.SHOW)
		val intent = Intent(this, ArchiveActivity::class.java)
		this.startActivity(intent)
	}

	fun startHelpActivity(){
		// Sends the same settings event that startPreferencesActivity uses.
		Metrics.send(baseContext, SettingsNavigationEvent.SHOW)
		val intent = Intent(this, HelpActivity::class.java)
		this.startActivity(intent)
	}

	// Shared callbacks instance, created on first use
	private val watchCallbacks: WatchCallbacks = WatchCallbacks.callbacks
		?: WatchCallbacks().also { WatchCallbacks.callbacks = it }
	/**
	 * Declared after watchCallbacks because properties initialize in declaration order, so the
	 * shared instance already exists when its LiveData is read.
	 */
	private val watchConnectionStatus = watchCallbacks.connectionStatusLiveData
	/**
	 * Default used until onResume reads the "source" preference; onPause relies on it to know what
	 * to unregister.
	 */
	private var sensorType = "camera"
	private var topMenu : Menu? = null
}
