package com.allalor.project.presentation.activities.userdevices.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.allalor.project.core.decorations.HorizontalLineDecoration
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.profile.ProfileDevicesEvent
import com.allalor.project.core.metrics.entities.profile.ProfileEditEvent
import com.allalor.project.core.models.LanguageModel
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityUserDevicesBinding
import com.allalor.project.databinding.ListItemDeviceBinding
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.userdevices.adapters.DevicesAdapter
import com.allalor.project.presentation.activities.userdevices.models.DeviceModel
import com.allalor.project.presentation.activities.userdevices.models.UserModel
import com.allalor.project.presentation.activities.userdevices.viewmodels.UserDevicesViewModel
import com.allalor.project.presentation.fragments.selectlanguage.LanguageHelper
import com.allalor.project.presentation.fragments.selectlanguage.views.SelectLanguageDialogFragment
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.validatedtextview.ValidatedTextInputEditText
import com.allalor.project.validatedtextview.functions.AgeValidationFunction
import com.allalor.project.validatedtextview.functions.NameValidationFunction
import com.allalor.project.core.support.extensions.changeAppearance
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject
import ru.nlpproject.omnio.R
import timber.log.Timber

class UserDevicesActivity :
    DaggerInternetActivity(),
    AsyncOperationView, DevicesAdapter.OnItemClickListener,
    SelectLanguageDialogFragment.OnDialogSelectLanguageListener, View.OnClickListener {

    /**
     * One flag guards both the leave confirmation and the delete confirmation, so only one of
     * these dialogs can be open at a time, and extra taps while one is shown do nothing.
     */
    private var hasActiveDialog: Boolean = false
    private var dialogFragment: SelectLanguageDialogFragment? = null

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private lateinit var viewModel: UserDevicesViewModel
    private lateinit var adapter: DevicesAdapter
    private lateinit var binding : ActivityUserDevicesBinding

    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        val layout: FrameLayout = findViewById(R.id.pb_loading_layout)
        layout.changeAppearance(args.content)
    }

    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // A 500 or 502 swaps the container for the server error screen, other server codes only
        // show the message, and connection or IO failures show the connection error screen. Any
        // other failure is ignored.
        when (val failure = (args.content as FailureException).failure) {
            is Failure.ServerError -> {
                when (failure.code) {
                    HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY ->
                        replaceServerErrorFragment(R.id.container)
                    else ->
                        showToast(failure.details.message)
                }
            }
            Failure.ConnectionError, Failure.IoError ->
                replaceConnectionErrorFragment(R.id.container)
            else -> {
            }
        }
    }

    private fun onBindUser(args: EventArgs<UserModel>) {
        binding.user = args.content

        // set selected language
        val localeCode = LanguageHelper.getPrefLocale(applicationContext)
        // Falls back to English when no locale preference is stored.
        binding.language = LanguageHelper.getModelByCode(applicationContext, localeCode ?: "en")

        binding.executePendingBindings()
        binding.invalidateAll()
    }

    private fun onUserUpdated(args: EventArgs<Unit>) {
        // A successful save closes the screen.
        finish()
    }

    private fun onBindDevices(args: EventArgs<List<DeviceModel>>) {
        adapter.update(args.content)
    }

    private fun onDeviceDeleted(args: EventArgs<DeviceModel>) {
        // Removes the entry from the full list, then resets the filter and reapplies the last
        // constraint so the visible list drops it too. If no entry has that key, the chain stops
        // and the filter is left alone.
        adapter.originalDataSource.find { it.primaryKey == args.content.primaryKey }
                ?.also { adapter.originalDataSource.remove(it) }
                ?.also { adapter.filter.reset() }
                ?.also { adapter.filter.filter(adapter.filter.lastConstraint) }

        // send metrics
        Metrics.send(baseContext, ProfileDevicesEvent.DELETE_SUCCESS)

        // back to login screen
        val intent = Intent(this, SigninActivity::class.java)
        // Clearing the task leaves nothing on the back stack, so after removing its own device the
        // user cannot navigate back into this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onBackPressed() {
        Metrics.send(baseContext, ProfileEditEvent.BACK)

        val model: UserModel? = binding.user

        // Leaves directly when no user is bound yet or nothing was edited. Otherwise it asks
        // first, and does nothing while a dialog is already showing.
        when {
            model == null -> super.onBackPressed()
            // Compares with equals, so any edit that changes a UserModel field counts as unsaved.
            viewModel.user == model -> super.onBackPressed()
            !hasActiveDialog -> {
                hasActiveDialog = true
                MaterialAlertDialogBuilder(this, 0)
                        .setCancelable(true)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.dialog_user_devices_finishing_message)
                        .setPositiveButton(R.string.yes) { _, _ -> super.onBackPressed() }
                        .setNegativeButton(R.string.no) { _, _ -> }
                        .setOnDismissListener { hasActiveDialog = false }
                        .show()
            }
        }
    }

    override fun onClick(view: View) {
        // тыкнули на аватар

        when (view.id) {
            R.id.layout_avatar -> {
                val role: UserRole? = binding.user?.role

                Timber.d("You clicked to avatar: $role")

                // Only professional users get the info balloon; clicks from other roles just log.
                // It dismisses on tap or after 3 seconds.
                if (role == UserRole.PROFESSIONAL) {
                    val balloon = Balloon.Builder(this)
                        .setPaddingLeft(12)
                        .setPaddingRight(12)
                        .setPaddingTop(8)
                        .setPaddingBottom(8)
                        .setCornerRadius(8f)
                        .setText(getString(R.string.profile_profi_info))
                        .setTextSize(16f)
                        .setWidthRatio(0.6f)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .setIsVisibleArrow(false)
                        .setArrowOrientation(ArrowOrientation.TOP)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                        .setLifecycleOwner(this)
                        .setTextColor(ContextCompat.getColor(baseContext, R.color.colorDarkenGrey))
                        .setBackgroundColor(ContextCompat.getColor(baseContext, R.color.colorGrey2))
                        .setDismissWhenClicked(true)
                        .setAutoDismissDuration(3_000L)
                        .build()

                    balloon.showAlignTop(view)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_devices)
        binding.onClickListener = this

        val tilLanguageListener = View.OnClickListener {
            // A new dialog fragment is created on each tap; the field keeps only the latest one.
            dialogFragment = SelectLanguageDialogFragment.newInstance()
            dialogFragment?.show(supportFragmentManager, null)
        }
        findViewById<TextInputLayout>(R.id.layout_et_language)
            .setEndIconOnClickListener(tilLanguageListener)

        // PROFILE DATA

        findViewById<ValidatedTextInputEditText>(R.id.et_name)
                .setValidationFunction(NameValidationFunction())
        findViewById<ValidatedTextInputEditText>(R.id.et_name)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        // Metrics fire only when the field gains focus, not when it loses it.
                        Metrics.send(baseContext, ProfileEditEvent.NAME)
                }

        findViewById<ValidatedTextInputEditText>(R.id.et_age)
                .setValidationFunction(AgeValidationFunction())
        findViewById<ValidatedTextInputEditText>(R.id.et_age)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        Metrics.send(baseContext, ProfileEditEvent.AGE)
                }

        // All observers are attached before getUserDevices at the end of onCreate, so its results
        // reach the handlers.
        viewModel = ViewModelProvider(this, vmFactory).get(UserDevicesViewModel::class.java)
        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        error(viewModel.errorLiveData, this::onAsyncOperationError)
        success(viewModel.getUserLiveData, this::onBindUser)
        success(viewModel.updateUserLiveData, this::onUserUpdated)
        success(viewModel.getDevicesLiveData, this::onBindDevices)
        success(viewModel.deleteDeviceLiveData, this::onDeviceDeleted)

        adapter = DevicesAdapter(
            this,
            emptyList(),
            29,
            R.layout.list_item_device,
            57,
            this
        )

        findViewById<RecyclerView>(R.id.recycler_view_devices).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view_devices).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view_devices).addItemDecoration(
            HorizontalLineDecoration(
                this,
                R.color.colorLightenGrey,
                1f
            )
        )

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.profile)

        // show the back button
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            title = ""
        }

        viewModel.getUserDevices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including the finish during a language switch.
        viewModel.dispose()
    }

    override fun onDialogSelectLanguage(di: DialogInterface, model: LanguageModel) {
        // set new value
        binding.language = model

        // Applies the chosen language to the default locale and to this activity's resources
        // before restarting.
        val locale = Locale(model.code)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        // Stores only the language part of the locale under pref_locale, the key the stored locale
        // is read back from on bind.
        editor.putString("pref_locale", locale.language)
        editor.apply()

        val languageCode = locale.language

        Timber.i("Switch language to: [$languageCode]")
        // Restarts with the same intent so every string is reloaded in the new language.
        finish()
        startActivity(intent)
    }

    override fun onItemClick(obj: Any?, binding: Any?) {
        val model: DeviceModel = obj as DeviceModel
        // The binding may be null, so the cast keeps it nullable.
        val listItemDeviceBinding: ListItemDeviceBinding? = binding as ListItemDeviceBinding?

        Metrics.send(baseContext, ProfileDevicesEvent.DELETE_START)

        // Only the device this app runs on can be removed here. Its id is compared with this
        // device's ANDROID_ID, and every other device gets a toast and a DELETE_FAIL event.
        if (model.deviceId == Settings.Secure.getString(viewModel.deviceUtils.context.contentResolver, Settings.Secure.ANDROID_ID)) {
            if (!hasActiveDialog) {
                hasActiveDialog = true
                MaterialAlertDialogBuilder(this, 0)
                        .setCancelable(true)
                        .setTitle(R.string.attention)
                        .setMessage(R.string.dialog_device_deleting_message)
                        .setPositiveButton(R.string.yes) { _, _ -> Metrics.send(baseContext, ProfileDevicesEvent.YES); viewModel.deleteDevice(model) }
                        .setNegativeButton(R.string.no) { _, _ -> Metrics.send(baseContext, ProfileDevicesEvent.NO) }
                        .setOnDismissListener { hasActiveDialog = false }
                        .show()
            }
        } else {
            showToast(R.string.message_device_cannot_be_removed)
            Metrics.send(baseContext, ProfileDevicesEvent.DELETE_FAIL)
        }
    }

    /**
     * The toolbar arrow goes through onBackPressed, so it gets the same unsaved changes check and
     * BACK metric.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
