/*
 * Displays one analysis result: on resume it asks ResultsViewModel for a result, or replays a
 * cached recent one, and the view model answers through live data observed in onCreate. A
 * successful result fills the organ list, shows it as a text or graphic fragment picked by the
 * selected tab, and puts a summary fragment below. Errors swap in a server, connection or stub
 * fragment and hide sharing. The options menu shares a screenshot with date headers, or asks for
 * an HTML report that is copied to Downloads. The researchType, resultId and organs fields carry
 * state between these callbacks.
 */
package com.allalor.project.presentation.activities.results.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.result.ResultEvent
import com.allalor.project.core.support.helpers.FilesHelper
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.support.listeners.OnTabSelectedListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.workers.ImageDeliveryWorker
import com.allalor.project.databinding.ActivityGraphicKeyBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.recommendations.views.BasicStateActivity
import com.allalor.project.presentation.activities.recommendations.views.RecommendationsActivity
import com.allalor.project.presentation.activities.recommendations.views.RisksActivity
import com.allalor.project.presentation.activities.results.viewmodels.ResultsViewModel
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.allalor.project.presentation.fragments.graphkey.views.GraphKeyFragment
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.fragments.healthkeyinfo.views.HealthKeyInfoFragment
import com.allalor.project.presentation.fragments.pointinfo.views.PointInfoDialogFragment
import com.allalor.project.presentation.fragments.textkey.views.TextKeyFragment
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Lifecycle order matters: onCreate restores the ids and binds observers, onResume sends the
 * request, and onGetResultsSuccess or onAsyncOperationError react to the answer.
 */
class ResultsActivity : DaggerInternetActivity(), View.OnClickListener, OnTabSelectedListener, AsyncOperationView,
    BaseResultsView {
    /**
     * Supplies ResultsViewModel, so it must be injected before onCreate calls ViewModelProvider.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * -1 means no stored result yet, so onResume posts the waves; after a success it holds the
     * server id, and later resumes call getResults instead.
     */
    private var resultId: Long = -1
    /**
     * -1 means the waves are local, which sets both local = true and isHistory = false.
     */
    private var researchId: Long = -1
    /**
     * Empty until a result arrives; onTabSelected does nothing while it is empty, and a size of 12
     * marks the premium layout.
     */
    private var organs: List<OrganItem> = emptyList()
    private lateinit var binding: ActivityGraphicKeyBinding
    private lateinit var viewModel: ResultsViewModel
    /**
     * Kept from onCreateOptionsMenu so callbacks can show or hide the share group; it stays null
     * until the menu exists, and each use goes through a null check.
     */
    private var optionsMenu: Menu? = null
    /**
     * Non-null after the first forced-result dialog, so the same activity shows that dialog at
     * most once.
     */
    private var forcedDialog: AlertDialog? = null
    /**
     * Kept so that a second legend tap does not open another copy.
     */
    private var dialogFragment: PointInfoDialogFragment? = null
    /**
     * Date of the shown result; the shared image falls back to now when null, and the report name
     * leaves the date out when null.
     */
    private var dateTime: OffsetDateTime? = null

    /**
     * REMOTE_DATABASE_FAIL stops onResume from sending any request; a success sets
     * REMOTE_DATABASE_SUCCESS, and null means neither the launch nor a result has set it.
     */
    private var researchType: ResearchType? = null
    /**
     * When true, onResume replays the cached recent result instead of asking the server.
     */
    private var isRecentResearch: Boolean = false
    /**
     * Derived from researchId in onCreate and never saved; it gates the forced dialog and is
     * passed to the stub fragment.
     */
    private var isHistory: Boolean = false
    /**
     * Set only by sendAnalysisForced; it is sent with the repeated request and handed to the stub
     * fragment as forced_flag.
     */
    private var isForced = false

    override fun invokeLatestRequest() {
        // Repeats whatever request the interactor made last, for example from a retry button; the
        // safe call makes it a no-op when there is no interactor.
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // True while the view model is working; the overlay covers the screen until a false event
        // arrives.
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The metric is sent on every back press, before any other check.
        Metrics.send(baseContext, ResultEvent.BACK)
        // Only when the connection error fragment fills the container and no research type was
        // ever set does the user get told that the analysis was kept.
        if (supportFragmentManager.findFragmentById(R.id.container) is ConnectionErrorFragment &&
            researchType == null) {
            // Cancels the toast the helper kept from earlier, so toasts never stack up.
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null
            MessageHelper.currentToast =
                Toast.makeText(this, R.string.message_analysis_saved, Toast.LENGTH_LONG)?.apply {
                    // Pins the toast to the top centre, clear of the bottom buttons.
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                }
            MessageHelper.currentToast?.show()
        }
        // Always runs, so the toast is extra and never blocks leaving.
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each detail screen gets the current resultId, which is still -1 if no result has
            // arrived.
            R.id.btn_recommendations -> {
                Metrics.send(baseContext, ResultEvent.RECOMMENDATIONS)
                val intent = Intent(this, RecommendationsActivity::class.java)
                intent.putExtra(ExtraKey.RESULT_ID.name, resultId)
                startActivity(intent)
            }
            R.id.layout_legend -> {
                // Skips opening when the previous dialog already reports created as true.
                if (dialogFragment?.created == true) return
                // With 12 organs the dialog gets IS_PREMIUM = true; any other count, including 0,
                // gives false.
                val isPremium = organs.size == 12
                dialogFragment = PointInfoDialogFragment().apply {
                    arguments = bundleOf("IS_PREMIUM" to isPremium)
                }
                dialogFragment?.show(supportFragmentManager, "PointInfoDialogFragment")
            }
            R.id.tv_risks_condition -> {
                val intent = Intent(this, RisksActivity::class.java)
                intent.putExtra(ExtraKey.RESULT_ID.name, resultId)
                startActivity(intent)
            }
            R.id.tv_body_condition -> {
                val intent = Intent(this, BasicStateActivity::class.java)
                intent.putExtra(ExtraKey.RESULT_ID.name, resultId)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle wins over the intent, since the ids may have changed after a success
        // (resultId is replaced by the server id).
        savedInstanceState?.let { state ->
            resultId = state.getLong(ExtraKey.RESULT_ID.name)
            researchId = state.getLong(ExtraKey.RESEARCH_ID.name)
            researchType = state.getSerializable(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
            isRecentResearch = state.getBoolean(ExtraKey.IS_RECENT_RESEARCH.name, false)
        }
        // Only a fresh start reads the intent; missing extras keep the -1 and false defaults.
        if (savedInstanceState == null) {
            intent?.let { intentData ->
                resultId = intentData.getLongExtra(ExtraKey.RESULT_ID.name, -1)
                researchId = intentData.getLongExtra(ExtraKey.RESEARCH_ID.name, -1)
                researchType = intentData.getSerializableExtra(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
                isRecentResearch = intentData.getBooleanExtra(ExtraKey.IS_RECENT_RESEARCH.name, false)
            }
        }
        Timber.d("On Create, researchType = $researchType")
        // Observers are bound before the layout is set, so the success callbacks must not run
        // until after onCreate has bound the layout.
        viewModel = ViewModelProvider(this, factory).get(ResultsViewModel::class.java).also { model ->
            progress(model.progressLiveData, ::onAsyncOperationProgress)
            error(model.errorLiveData, ::onAsyncOperationError)
            // Both the server result and the replayed recent result arrive here.
            success(model.getWaveResultLiveData, ::onGetResultsSuccess)
            success(model.getReportResultLiveData, ::onGetReportSuccess)
        }
        // Sets the content view through data binding; findViewById calls below depend on this
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_graphic_key)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
            this@ResultsActivity.findViewById<TextView>(R.id.toolbar_title)
                .setText(R.string.graph_key)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Cleared so that only the custom toolbar_title text shows.
            title = ""
        }
        // Computed after restore, so a restored researchId gives the same answer.
        isHistory = researchId != -1L
        // A failed remote save goes straight to the stub, and no tab listener or SHOW metric is
        // set up.
        if (researchType == ResearchType.REMOTE_DATABASE_FAIL) {
            replaceStubFragment(resultId)
        } else {
            binding.tabLayout.apply {
                // The tab layout registers the listener only once, whatever the number of calls.
                addOnTabSelectedListener(this@ResultsActivity)
            }
            Metrics.send(baseContext, ResultEvent.SHOW)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share group starts hidden on every menu creation and is shown only after a success.
        menuInflater.inflate(R.menu.share_multi_menu, menu)
        optionsMenu = menu
        menu.setGroupVisible(R.id.group_share, false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share_report -> {
                // Both report actions go to the view model, and the answer returns through
                // onGetReportSuccess; fullReport tells the two apart.
                viewModel.getReport(resultId, language, fullReport = false)
                true
            }
            R.id.action_share_full_report -> {
                viewModel.getReport(resultId, language, fullReport = true)
                true
            }
            R.id.action_share_image -> {
                Metrics.send(baseContext, ResultEvent.SHARE)
                // Uses the result date, or the current moment if no result has set it.
                val date = dateTime ?: OffsetDateTime.now()
                val graphView = binding.fragmentContainer
                // Renders the fragment container as it is now, so the shared image matches the
                // selected tab.
                val graphBitmap = graphView.drawToBitmap(Bitmap.Config.ARGB_8888)
                // 32 dp in pixels; with density 2 it is 64 px, and a 1080x1500 graph gives a
                // 1080x1628 image.
                val headersHeight =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
                // Create the bitmap that will be shared
                val bitmap = Bitmap.createBitmap(
                    graphBitmap.width,
                    graphBitmap.height + 2 * headersHeight.toInt(),
                    Bitmap.Config.ARGB_8888
                )
                // Create the canvas, that will draw on the bitmap
                val canvas = Canvas(bitmap).apply {
                    // Fills the whole canvas white first, since a new ARGB bitmap is transparent
                    // and JPEG keeps no alpha.
                    with(Paint()) {
                        color = Color.WHITE
                        style = Paint.Style.FILL
                        drawPaint(this)
                    }
                    // The graph is drawn one header height down, leaving a strip on top for the
                    // title and one at the bottom for the date.
                    drawBitmap(graphBitmap, 0f, headersHeight, null)
                    // Draw headers
                    val strDate = date
                        .toLocalDateTime()
                        .atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                    val header1 = getString(R.string.analysis_date, strDate)
                    val header2 = getString(R.string.result_activity_title)
                    val headerPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = ContextCompat.getColor(baseContext, R.color.colorDarkGrey)
                        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
                        textSize = px
                        textAlign = Paint.Align.CENTER
                    }
                    // The date line is centred, with its baseline half a header above the bottom
                    // edge; in the 64 px example that is y = 1596.
                    drawText(
                        header1,
                        width / 2f,
                        height - headersHeight / 2f,
                        headerPaint
                    )
                    // The same paint is reused at 18 sp for the title, so the date must be drawn
                    // first.
                    headerPaint.textSize =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
                    // The title baseline sits at 0.8 of the top strip, y = 51.2 in the 64 px
                    // example.
                    drawText(
                        header2,
                        width / 2f,
                        headersHeight * 0.8f,
                        headerPaint
                    )
                }
                // Save the bitmap to a file
                val file = File(getExternalFilesDir(null)?.absolutePath, "pulsewave.jpg")
                try {
                    // Quality 100; compress returns false when it fails, and use closes the stream
                    // either way.
                    val written = FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream).also { stream.flush() }
                    }
                    // A failed write consumes the menu click silently without opening the chooser.
                    if (!written) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
                // Takes the text after the last dot, "jpg" here, to look up the MIME type.
                val extension = file.name.substring(file.name.lastIndexOf(".") + 1)
                // The authority must match a FileProvider declared for this package, or
                // getUriForFile throws.
                val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
                val mime = MimeTypeMap.getSingleton()
                val intent = Intent()
                with(intent) {
                    action = Intent.ACTION_SEND
                    type = mime.getMimeTypeFromExtension(extension)
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                // Any app the user picks from the chooser receives the image as EXTRA_STREAM.
                startActivity(Intent.createChooser(intent, getText(R.string.share_measurement)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        Timber.d("On Resume, researchType = $researchType")
        // Send request to server
        if (researchType != ResearchType.REMOTE_DATABASE_FAIL) {
            Timber.d("On Resume, researchType = $researchType")
            if (isRecentResearch) {
                // A null cache sends nothing and leaves the screen empty; otherwise the cached
                // result is posted as if the server had returned it, paired with a user built from
                // null.
                viewModel.cacheBoundary.readRecentCalcResult()?.let { recentCalc ->
                    val fakeUser = User(null)
                    viewModel._getWaveResultLiveData.postValue(EventArgs(fakeUser to recentCalc))
                }
            } else {
                // No result id yet means the waves are still to be sent; researchId -1 marks them
                // as local.
                if (resultId == -1L) {
                    Timber.d("expected and postPulseWaves, researchType = $researchType, query data")
                    viewModel.postPulseWaves(
                        researchId = researchId,
                        local = researchId == -1L,
                        language = language,
                        flavor = getFlavorVariant("omnio"),
                        isForced = false
                    )
                } else {
                    // A known result id is only fetched, so resuming after a success re-reads it
                    // and does not send again.
                    viewModel.getResults(
                        resultId,
                        language
                    )
                }
            }
        }
        // The request is sent before the super call.
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the four values onCreate restores; isHistory is recomputed from researchId.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        outState.putBoolean(ExtraKey.IS_RECENT_RESEARCH.name, isRecentResearch)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow takes the same path as back, toast and metric included.
        onBackPressed()
        return true
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        Timber.d("Tab Selected: ${tab.position}")
        // Ignores taps until a result has filled organs.
        if (organs.isEmpty()) return
        // Organ values and their states become two parallel lists, index for index.
        val bodyOrgans = organs.map { it.organ.value }
        val symptoms = organs.map { it.state.value.toInt() }
        // Tab 0 shows the text key and tab 1 the graphic key; other positions do nothing.
        if (tab.position == 0) {
            Metrics.send(this, ResultEvent.TEXT)
            val textFragment = TextKeyFragment.createInstance(bodyOrgans.size == 12, bodyOrgans, symptoms)
            replaceFragment(R.id.fragment_container, textFragment)
        } else if (tab.position == 1) {
            Metrics.send(this, ResultEvent.GRAPHIC)
            val graphFragment = GraphKeyFragment.createInstance(bodyOrgans.size == 12, bodyOrgans, symptoms)
            replaceFragment(R.id.fragment_container, graphFragment)
        }
    }

    // Reuses a fragment already added under the same tag, then applies the transaction immediately
    private fun replaceFragment(containerId: Int, fragment: Fragment) {
        // The tag is the class name, so at most one fragment of each class is kept per tag.
        val tag = fragment.javaClass.simpleName
        val existing = supportFragmentManager.findFragmentByTag(tag)
        supportFragmentManager.beginTransaction()
            .replace(containerId, existing ?: fragment, tag)
            .commit()
        // Runs the commit now, so the new fragment is attached before the method returns.
        supportFragmentManager.executePendingTransactions()
    }

    // Picks the variant whose value is part of the build flavor name
    private fun getFlavorVariant(buildFlavor: String): FlavorsVariant = when {
        buildFlavor.contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
        buildFlavor.contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
        buildFlavor.contains(FlavorsVariant.O2.value) -> FlavorsVariant.O2
        else -> FlavorsVariant.OMNIO
    }

    private fun showLongToast(message: String?) {
        // The previous toast is cancelled even when message is null, so null just clears what is
        // on screen.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
            MessageHelper.currentToast?.show()
        }
    }

    private fun replaceStubFragment(entityId: Long) {
        Timber.d("Show Stub Fragment")
        // Set here as well, so that onResume stops sending requests even when the stub comes from
        // an error.
        researchType =
            ResearchType.REMOTE_DATABASE_FAIL // WARNING Blocks access to the backend AND local result!!!
        optionsMenu?.apply { setGroupVisible(R.id.group_share, false) }
        // Hides the header row but keeps its space, so the layout does not jump.
        findViewById<LinearLayout>(R.id.layout_header).visibility = View.INVISIBLE
        // The stub gets the entity id and both flags, which it may need for its restart or
        // forced-send actions.
        val fragment = GraphicKeyErrorFragment().apply {
            arguments = bundleOf(
                ExtraKey.RESULT_ID.name to entityId,
                "history_flag" to isHistory,
                "forced_flag" to isForced
            )
        }
        // Placed in the outer container, covering the result views, unlike the tab fragments.
        replaceFragment(R.id.container, fragment)
    }

    /**
     * True picks the server error screen for 500 and 502, false the plain connection screen.
     */
    private fun replaceNoInternetConnectionFragment(isServerConnectionIssue: Boolean) {
        findViewById<LinearLayout>(R.id.layout_header).visibility = View.INVISIBLE
        optionsMenu?.apply { setGroupVisible(R.id.group_share, false) }
        if (isServerConnectionIssue) replaceServerErrorFragment(
            R.id.container
        )
        else replaceConnectionErrorFragment(R.id.container)
    }

    override fun restartAnalysis() {
        // The activity is finished before the instruction screen starts, so back does not return
        // here.
        finish()
        val intent = Intent(this, MeasurementInstructionActivity::class.java)
        // Tells the instruction screen to reuse the current research.
        intent.putExtra(ExtraKey.USE_RESEARCH.name, true)
        startActivity(intent)
    }

    override fun sendAnalysisForced() {
        Timber.d("sendAnalysisForced, researchType = $researchType")
        // Kept so that a later stub screen knows the repeated send was forced.
        isForced = true
        viewModel.postPulseWaves(
            researchId = researchId,
            local = researchId == -1L,
            language = language,
            flavor = getFlavorVariant("omnio"),
            isForced = isForced
        )
    }

    private fun onAsyncOperationError(error: EventArgs<Throwable>) {
        // Every error hides sharing first, whatever screen follows.
        optionsMenu?.apply { setGroupVisible(R.id.group_share, false) }
        Timber.d("Error: ${error.content}, message: ${error.content.message}")
        Timber.d("Failure: ${(error.content as? FailureException)?.failure}")
        // ConnectionException and FailureException carry the same routing: 500 and 502 lead to the
        // server error screen, 520 to the stub with the entity id, and any other code to a toast.
        when (error.content) {
            is ConnectionException -> {
                when ((error.content as? ConnectionException)?.code) {
                    500, 502 -> {
                        replaceNoInternetConnectionFragment(true)
                    }
                    520 -> {
                        replaceStubFragment((error.content as ConnectionException).errorDetails.entityId)
                    }
                    else -> showLongToast(error.content.message)
                }
            }
            is IOException -> replaceNoInternetConnectionFragment(false)
            is FailureException -> {
                // A Failure of any other type is ignored and the screen stays as it was.
                when (val failure = (error.content as FailureException).failure) {
                    is Failure.ServerError -> {
                        when (failure.code) {
                            500, 502 -> {
                                replaceNoInternetConnectionFragment(true)
                            }
                            520 -> {
                                replaceStubFragment(failure.details.entityId)
                            }
                            else -> showLongToast(error.content.message)
                        }
                    }
                    is Failure.ConnectionError -> replaceNoInternetConnectionFragment(false)
                    is Failure.IoError -> replaceNoInternetConnectionFragment(false)
                }
            }
            else -> showLongToast(error.content.message)
        }
    }

    private fun onGetResultsSuccess(calcResult: EventArgs<Pair<User, CalcResult>>){
        Timber.d("Successful calculation results")
        // Marks the research as stored, which lets onResume send requests again after a stub.
        researchType = ResearchType.REMOTE_DATABASE_SUCCESS
        (supportFragmentManager.findFragmentById(R.id.container) as? GraphicKeyErrorFragment)?.let { fragment ->
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
        // The notice appears only for forced results opened from history, and only once per
        // activity.
        if (calcResult.content.second.isForced == true && isHistory) {
            if (forcedDialog == null) {
                forcedDialog =
                    MaterialAlertDialogBuilder(this).apply {
                        setCancelable(false)
                        setTitle(R.string.attention)
                        setMessage(R.string.result_force_message)
                        setPositiveButton(R.string.recommendation_dialog_ok) { _, _ -> }
                    }.create().apply { show() }
            }
        }
        findViewById<LinearLayout>(R.id.layout_header).visibility = View.VISIBLE
        // Each success queues a new delivery job that runs once a network is connected; it gets
        // the app files directory path under EXTRA_TEXT.
        val report =
            OneTimeWorkRequest.Builder(ImageDeliveryWorker::class.java)
        report.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        report.setInputData(workDataOf(Intent.EXTRA_TEXT to filesDir.absolutePath))
        WorkManager.getInstance(this).enqueue(report.build())
        // Sharing turns on only here, and only if the menu already exists.
        optionsMenu?.apply { this.setGroupVisible(R.id.group_share, true) }
        organs = calcResult.content.second.organs!!
        // Replaces resultId, so saved state and later resumes use the server id.
        resultId = calcResult.content.second.resultId
        dateTime = calcResult.content.second.dateTime
        val risk = calcResult.content.second.risk
        val bodyOrgans = organs.map { it.organ.value }
        val symptoms = organs.map { it.state.value.toInt() }
        // The selected tab picks the fragment; any position other than 0 gets the graphic key.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                Timber.d("First tab is selected")
                val textFragment = TextKeyFragment.createInstance(bodyOrgans.size == 12, bodyOrgans, symptoms)
                replaceFragment(R.id.fragment_container, textFragment)
            }
            else -> {
                Timber.d("Second tab is selected")
                val graphFragment = GraphKeyFragment.createInstance(bodyOrgans.size == 12, bodyOrgans, symptoms)
                replaceFragment(R.id.fragment_container, graphFragment)
            }
        }
        // True only when at least one organ has symptoms and the list does not hold exactly one
        // organ.
        val isSymptoms = !organs.all { it.symptoms == null } && organs.size != 1
        val abnormalOrgan = organs.firstOrNull { it.state.value.toInt() != 0 }
        // With no organ in a non-zero state, the full report action is hidden.
        abnormalOrgan ?: optionsMenu?.findItem(
            R.id.action_share_full_report
        )?.apply { isVisible = false }
        // One organ gives 0, any abnormal organ gives 2, otherwise 1.
        val stateBody = if (organs.size == 1) 0 else if (abnormalOrgan != null) 2 else 1
        // Decided in order: all normal gives 1, no risk gives 0, a non-empty risk code gives 2, an
        // empty code gives 1.
        val stateRisks = when {
            abnormalOrgan == null -> 1
            risk == null -> 0
            risk.code.isNotEmpty() -> 2
            else -> 1
        }
        val fragment =
            HealthKeyInfoFragment().apply {
                arguments =
                    bundleOf("IS_ACTIVE" to isSymptoms, "STATE_BODY" to stateBody, "STATE_RISKS" to stateRisks)
            }
        // The isResize preference decides whether the summary goes in the inner or the bottom
        // container, under the same tag.
        val isResized = PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("isResize", false)
        supportFragmentManager.beginTransaction()
            .replace(if (isResized) R.id.inner_container else R.id.bottom_container, fragment, "HealthKeyInfoFragment")
            .commit()
    }

    private fun onGetReportSuccess(args: EventArgs<Triple<Boolean, String, Boolean>>) {
        // The Triple holds the success flag, the value passed to copyFileToDownload, and whether
        // the full report was asked for.
        if (args.content.first) {
            val title = if (args.content.third) "_full" else ""
            // Adds "_full" for the full report, then the low byte of the clock as two hex digits;
            // a clock ending in 0x0a gives "_0a".
            val orgs = (title + "_%02x".format(
                System.currentTimeMillis().and(0xff).toInt()
            )) + (dateTime?.let {
                // When there is a date it is shifted like the image header and added as
                // _yyyyMMdd_HHmm, giving for example health_report_full_0a_<yyyyMMdd>_1405.html.
                val dateTime = it.toLocalDateTime()
                    .atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault())
                "_${dateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd"))}_${
                    dateTime.format(DateTimeFormatter.ofPattern("HHmm"))
                }"
            } ?: "")
            val fileReport = "health_report".plus(orgs).plus(".html")
            // A null return means the copy failed and leads to the Downloads error toast.
            FilesHelper.copyFileToDownload(this, args.content.second, fileReport)?.apply {
                val uri = this
                // From Android Q the shown name comes from the content resolver's DISPLAY_NAME
                // column; older versions take the last path segment of the URI.
                val displayName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val cursor = contentResolver.query(this, null, null, null, null)
                    cursor?.moveToFirst()
                    val name =
                        cursor?.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    cursor?.close()
                    name
                } else
                    path!!.let { it.substring(it.lastIndexOf("/") + 1) }
                // The dialog cannot be cancelled, so the user must choose OK or Open.
                MaterialAlertDialogBuilder(this@ResultsActivity).apply {
                    setCancelable(false)
                    setTitle(R.string.report_complete_title)
                    setMessage(getString(R.string.report_complete_message, displayName))

                    setNegativeButton(R.string.ok) { _, _ -> }
                    // Open asks for a viewer of the copied file as text/html and grants read
                    // access to the URI.
                    setNeutralButton(R.string.report_complete_open) { _, _ ->
                        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent().apply {
                                setAction(Intent.ACTION_VIEW)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                                setDataAndType(uri, "text/html")
                            }
                        } else {
                            Intent().apply {
                                setAction(Intent.ACTION_VIEW)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                setDataAndType(uri, "text/html")
                            }
                        }
                        startActivity(
                            Intent.createChooser(intent, getString(R.string.report_open_with))
                        )
                    }

                    // create() builds the dialog from the settings above before it is shown.
                    create().apply {
                        show()
                    }
                }
            } ?: showLongToast("Error: can not save to Downloads")
        } else {
            // A false success flag ends here with no file written.
            showLongToast("Error: can not get a report")
        }
    }
}
