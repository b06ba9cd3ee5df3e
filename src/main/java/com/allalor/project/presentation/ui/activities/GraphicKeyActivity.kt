/*
 * Shows the result of a pulse analysis as a grid of coloured organ points, lets the user share it
 * as an image, and opens the symptom or recommendation screen. onCreate restores the result id,
 * research id and research type from saved state or the intent. It then either shows a stub
 * fragment for a failed research, or wires up the view model and calls executeRequest.
 * executeRequest posts pulse waves when no result id is known and otherwise fetches the stored
 * result together with the user; both observers feed onGetGraphicKeySuccess, which keeps the
 * organs and result id and lays out the points. Failures go to onAsyncOperationError, which picks
 * an error fragment, a stub or a toast; success and code 520 both enqueue the periodic image
 * delivery worker.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.android.material.button.MaterialButton
import com.allalor.bodysystemsview.BodySystemsView
import com.allalor.bodysystemsview.MainLayout
import com.allalor.bodysystemsview.OrganPointView
import com.allalor.bodysystemsview.OrganState
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.result.ResultEvent
import com.allalor.project.core.support.extensions.FileExtensions.getShareIntent
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.workers.ImageDeliveryWorker
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment
import com.allalor.project.presentation.ui.viewmodels.GraphicKeyViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.presentation.ui.views.BaseResultView

import io.reactivex.rxkotlin.Singles

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.BuildConfig
import ru.nlpproject.omnio.R

class GraphicKeyActivity : DaggerInternetActivity(), View.OnClickListener,
        AsyncOperationView, BaseResultView {

    /**
     * Used only in onCreate to obtain GraphicKeyViewModel.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Set to one of two BodySystemsView instances in onGetGraphicKeySuccess and null before that,
     * which is why the error handlers use safe calls on it.
     */
    private var organGraphKey: BodySystemsView? = null

    /**
     * Time of the loaded analysis; sharing falls back to the current time while it is null.
     */
    private var dateTime: OffsetDateTime? = null
    /**
     * Kept so the share group can be shown on success and hidden on error. It is null until
     * onCreateOptionsMenu runs, and that method hides the group again, so a result that arrives
     * before the menu exists leaves sharing hidden.
     */
    private var optionsMenu: Menu? = null
    /**
     * -1 means no result yet, and executeRequest then posts new pulse waves. Each success
     * overwrites it, and onSaveInstanceState keeps it, so a later run or a recreated activity
     * fetches the stored result instead of posting again.
     */
    private var resultId: Long = -1L
    /**
     * Assigned only in onGetGraphicKeySuccess; reading it earlier, for example from
     * startSymptomsRecommendationsActivity, throws Kotlin's uninitialized property exception.
     */
    private lateinit var organs: List<OrganItem>
    /**
     * -1 means no research is attached; executeRequest passes that fact as an extra flag, and
     * replaceStubFragment passes whether an id is set.
     */
    private var researchId: Long = -1L
    /**
     * REMOTE_DATABASE_FAIL makes onCreate skip the request and show the stub right away.
     */
    private var researchType: ResearchItemModel.Type? = null

    /**
     * Initialized only on the non-stub branch of onCreate, so executeRequest must never run for
     * REMOTE_DATABASE_FAIL.
     */
    private lateinit var viewModel: GraphicKeyViewModel

    /**
     * Stores a reference to itself in the inherited internetRequest property on every run, then
     * hides the resize button before either request starts.
     */
    fun executeRequest() {
        internetRequest = ::executeRequest
        findViewById<ImageView>(R.id.btn_resize).visibility = View.GONE
        if (resultId == -1L) {
            // no result yet: post the recorded pulse waves
            val variant = when {
                // Flavor checks run in order: a flavor name containing the PULSE value wins even
                // if it also contains the SOUND value; anything else becomes OMNIO.
                BuildConfig.FLAVOR.contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
                BuildConfig.FLAVOR.contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
                else -> FlavorsVariant.OMNIO
            }
            viewModel.postPulseWavesObserver.unsubscribe(false)
            // researchId is sent together with the flag researchId == -1L, so the use case can
            // tell apart a missing research from a real id.
            viewModel.postPulseWavesObserver.subscribe(
                    viewModel.useCase.postPulseWaves(researchId, researchId == -1L, language, variant), true)
        } else {
            viewModel.getPulseResultByIdObserver.unsubscribe(false)
            val useCase = viewModel.useCase
            // User and result are zipped, and userCalcResultTransformer shapes them so this path
            // reaches the same onGetGraphicKeySuccess handler as the post path.
            viewModel.getPulseResultByIdObserver.subscribe(
                    Singles.zip(useCase.userBoundary.getUser(), useCase.serverBoundary.getPulseResultById(resultId, language))
                            .compose(useCase.userCalcResultTransformer), true)
        }
    }

    /**
     * The loading layout is shown whenever progress starts, but hidden on finish only while no
     * fragment tagged NoInternetConnectionFragment exists; otherwise it stays visible.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else if (supportFragmentManager.findFragmentByTag(NoInternetConnectionFragment::class.java.simpleName) == null) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
        }
    }

    /**
     * Hides sharing first, so a failed result cannot be shared. ConnectionException and
     * Failure.ServerError are handled the same way. Codes 500 and 502 show the server error
     * fragment. Code 520 starts delivery and shows the stub for the entity the server reported.
     * Other codes show a toast. IOException, ConnectionError and IoError show the connection error
     * fragment. Any other Failure is silently ignored.
     */
    fun onAsyncOperationError(args: EventArgs<Throwable>) {
        optionsMenu?.setGroupVisible(R.id.group_share, false)
        when (val cause = args.content) {
            // retryable error has occurred
            is ConnectionException -> when (cause.code) {
                // connection errors or server not available
                HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY -> replaceNoInternetConnectionFragment(true)

                // server error on analysis post
                520 -> {
                    runImageDeliveryWorker()
                    replaceStubFragment(cause.errorDetails.entityId)
                }

                else -> showLongToast(cause.message)
            }

            // retryable error has occurred
            is IOException -> replaceNoInternetConnectionFragment(force = false)

            // non-retryable error has occurred
            is FailureException -> when (val failure = cause.failure) {
                is Failure.ServerError -> when (failure.code) {
                    // connection errors or server not available
                    HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY -> replaceNoInternetConnectionFragment(true)

                    // server error on analysis post
                    520 -> {
                        runImageDeliveryWorker()
                        replaceStubFragment(failure.details.entityId)
                    }

                    else -> showLongToast(cause.message)
                }

                // retryable error has occurred
                is Failure.ConnectionError, is Failure.IoError -> replaceNoInternetConnectionFragment(force = false)

                else -> Unit
            }

            // unspecified error has occurred
            else -> showLongToast(cause.message)
        }
    }

    /**
     * Cancels the toast held in MessageHelper.currentToast before showing the new one, so repeated
     * errors replace each other instead of queuing.
     */
    private fun showLongToast(message: String?) {
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        MessageHelper.currentToast = toast
        toast?.show()
    }

    /**
     * Sends BACK on every back press. If the container holds NoInternetConnectionFragment, the
     * user is told the analysis was saved before the screen closes.
     */
    override fun onBackPressed() {
        Metrics.send(baseContext, ResultEvent.BACK)
        if (supportFragmentManager.findFragmentById(R.id.container) is NoInternetConnectionFragment) {
            MessageHelper.showToast(this, R.string.message_analysis_saved, cancelPrevious = true)
        }
        super.onBackPressed()
    }

    /**
     * Both buttons open the same activity: true selects symptoms and false selects
     * recommendations, each after its own metric event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_symptoms -> {
                Metrics.send(baseContext, ResultEvent.SYMPTOMS)
                startSymptomsRecommendationsActivity(true)
            }
            R.id.btn_recommendations -> {
                Metrics.send(baseContext, ResultEvent.RECOMMENDATIONS)
                startSymptomsRecommendationsActivity(false)
            }
            else -> Unit
        }
    }

    /**
     * Saved state takes priority over the intent, so a result id obtained after posting survives
     * recreation and is fetched rather than posted again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // onSaveInstanceState always writes these keys, so these reads return the values saved
            // there.
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
            researchId = savedInstanceState.getLong(ExtraKey.RESEARCH_ID.name)
            researchType = savedInstanceState.getSerializable(ExtraKey.RESEARCH_TYPE.name) as? ResearchItemModel.Type

        } else {
            // Missing extras default to -1, meaning no result and no research.
            intent?.let {
                resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L)
                researchId = it.getLongExtra(ExtraKey.RESEARCH_ID.name, -1L)
                researchType = it.getSerializableExtra(ExtraKey.RESEARCH_TYPE.name) as? ResearchItemModel.Type
            }
        }

        setContentView(R.layout.activity_graphic_key)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitleTextView = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)
        toolbarTitleTextView.text = getString(R.string.result_activity_title)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.result_activity_title)
        }

        findViewById<ImageView>(R.id.btn_resize)?.visibility = View.GONE

        when (researchType) {
            // Uses resultId as the stub's entity id. On this branch no listeners are set, no view
            // model is created and no request runs.
            ResearchItemModel.Type.REMOTE_DATABASE_FAIL -> replaceStubFragment(resultId)
            else -> {
                findViewById<MaterialButton>(R.id.btn_symptoms).setOnClickListener(this)
                findViewById<MaterialButton>(R.id.btn_recommendations).setOnClickListener(this)

                // get view model
                viewModel = ViewModelProvider(this, factory)[GraphicKeyViewModel::class.java]

                // subscribe to view model
                viewModel.observe(this, ::onAsyncOperationProgress, ::onAsyncOperationError)
                // Both the post observer and the fetch observer deliver into the same handler.
                viewModel.postPulseWavesObserver.observe(this, ::onGetGraphicKeySuccess)
                viewModel.getPulseResultByIdObserver.observe(this, ::onGetGraphicKeySuccess)

                // execute graphic key request
                executeRequest()

                // SHOW is sent only when a request was started, not for the stub branch.
                Metrics.send(baseContext, ResultEvent.SHOW)
            }
        }
    }

    /**
     * Share starts hidden; only onGetGraphicKeySuccess reveals it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu, menu)
        menu.setGroupVisible(R.id.group_share, false)
        optionsMenu = menu
        return true
    }

    /**
     * Symptoms are enabled when any organ has symptoms. Recommendations also need
     * recommendationsLeft other than 0 or an earlier recommendation time. For example, 0 left and
     * no earlier time disables the button even when symptoms exist.
     */
    fun onGetGraphicKeySuccess(args: EventArgs<Pair<User, CalcResult>>) {
        runImageDeliveryWorker()
        optionsMenu?.setGroupVisible(R.id.group_share, true)
        // The !! operator throws if the result has no organs list.
        organs = args.content.second.organs!!
        resultId = args.content.second.resultId
        dateTime = args.content.second.dateTime
        // Throws likewise if the user has no subscription.
        val subscription = args.content.first.subscription!!
        val recommendationsLeft = subscription.recommendationsLeft
        val lastRecommendationTime = args.content.second.lastRecommendationsTime
        findViewById<MaterialButton>(R.id.btn_symptoms)?.isEnabled = organs.any { it.symptoms != null }
        findViewById<MaterialButton>(R.id.btn_recommendations)?.isEnabled = (recommendationsLeft != 0L || lastRecommendationTime != null) && organs.any { it.symptoms != null }

        val names = organs.map { it.organ.value }
        val states = organs.map { it.state.value }

        // Exactly 12 organs use many_organ_states_view; any other count uses organ_states_view.
        organGraphKey = if (names.size == 12) {
            findViewById<BodySystemsView?>(R.id.many_organ_states_view)
        } else {
            findViewById<BodySystemsView?>(R.id.organ_states_view)
        }
        organGraphKey?.visibility = View.VISIBLE
        organGraphKey?.let { graphKey ->
            val layout = graphKey.findViewById<MainLayout>(R.id.layout_main)
            val params = layout.params

            // color column of each organ state
            val colIndices = states.map { state ->
                if (params.premium) {
                    // Premium grids map state -3..3 to columns 0..6, so -2 goes to column 1. Other
                    // grids use three columns, with poor states in 0, normal in 1 and excess in 2,
                    // so -2 goes to column 0. States outside -3..3 throw.
                    when (state) {
                        -3 -> 0
                        -2 -> 1
                        -1 -> 2
                        0 -> 3
                        1 -> 4
                        2 -> 5
                        3 -> 6
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                } else {
                    when (state) {
                        -3, -2, -1 -> 0
                        0 -> 1
                        1, 2, 3 -> 2
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                }
            }
            // Every column must exist in params.colCount; for a non-premium grid that means at
            // least 3 columns.
            require(colIndices.none { it > params.colCount - 1 }) { "colIndices must not contain indices greater than colCount - 1" }

            // row of each organ
            val rowIndices = names.map { name ->
                params.organNames[name] ?: throw IllegalArgumentException("Can not find an organ named $name")
            }
            // Rows come from params.organNames, and an unknown organ has already thrown. Each row
            // must fit params.rowCount.
            require(rowIndices.none { it > params.rowCount - 1 }) { "rowIndices must not contain indices greater than rowCount - 1" }
            // Both lists are mapped from organs, so their sizes match.
            require(colIndices.size == rowIndices.size) { "colIndices.size must be equal to rowIndices.size" }

            // Old points are removed so a second result does not stack points on the first.
            layout.removeAllViews()
            // Each entry is Triple(column, row, OrganState) for one organ, in the server's organ
            // order.
            val details = Array(colIndices.size) { i ->
                val state: OrganState = when (states[i]) {
                    -3 -> OrganState.HighPoor
                    -2 -> OrganState.MediumPoor
                    -1 -> OrganState.LowPoor
                    0 -> OrganState.Normal
                    1 -> OrganState.LowExcess
                    2 -> OrganState.MediumExcess
                    3 -> OrganState.HighExcess
                    else -> throw IllegalArgumentException("Not yet implemented")
                }
                Triple(colIndices[i], rowIndices[i], state)
            }
            // The points below are added in the same row-sorted order as paintDetails, so the i-th
            // child view matches the i-th entry.
            val paintDetails = details.sortedBy { it.second }
            layout.paintDetails = paintDetails

            // The fractional part of the circle size is dropped; the value is used for both width
            // and height.
            val circleSize = params.circleSize.toInt()
            for ((colIndex, _, state) in paintDetails) {
                val color = params.colColors[colIndex]
                val balloonTitle = if (params.premium) {
                    // The premium title index is the magnitude of the organ state's state value
                    // minus one, floored at 0, so opposite states of equal magnitude share a
                    // title; non-premium titles follow the column index.
                    params.organStateBalloonTitles[Math.max(0, Math.abs(state.state) - 1)]
                } else {
                    params.organStateBalloonTitles[colIndex]
                }
                val pointView = OrganPointView(layout.context)
                pointView.params = OrganPointView.Params(state, balloonTitle, params.balloonTextColor, params.balloonBackgroundColor, params.premium)
                pointView.background = ColorDrawable(color)
                pointView.layoutParams = FrameLayout.LayoutParams(circleSize, circleSize)
                layout.addView(pointView)
            }
            // Requests a redraw after all point views are added.
            layout.invalidate()
        }
    }

    /**
     * Renders organ_states_ll to a bitmap, draws the date at the bottom and the title at the top,
     * writes it as pulsewave.jpg and opens a share chooser.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            R.id.nav_share -> {
                Metrics.send(baseContext, ResultEvent.SHARE)

                // The local clock time of dateTime is read as UTC, and its own offset is dropped.
                // For example, 10:00+03:00 becomes 10:00Z, shown as 13:00 in a +03:00 device zone,
                // which can move the date near midnight.
                val date = (dateTime ?: OffsetDateTime.now())
                        .toLocalDateTime()
                        .atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault())
                // create array bitmap from the picture using canvas
                val bitmap = findViewById<View>(R.id.organ_states_ll).drawToBitmap()

                // Add text to the picture
                val canvas = Canvas(bitmap)

                // get date for a right corner
                val analysisDate = getString(R.string.analysis_date, date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))

                val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(baseContext, R.color.colorDarkGrey)
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
                    textAlign = Paint.Align.CENTER
                }
                val dateTextCenterX = canvas.width / 2f
                // The baseline sits half a line height above the bottom edge: with ascent -14 and
                // descent 4, it is 9 px up.
                val dateTextCenterY = canvas.height - (paint.descent() - paint.ascent()) / 2
                canvas.drawText(analysisDate, dateTextCenterX, dateTextCenterY, paint)

                // get title for a top corner
                paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
                val titleTextCenterX = canvas.width / 2f
                // Using the ascent's magnitude as the baseline puts the top of the tallest glyphs
                // at the top edge.
                val titleTextCenterY = Math.abs(paint.ascent())
                canvas.drawText(getString(R.string.result_activity_title), titleTextCenterX, titleTextCenterY, paint)


                // getExternalFilesDir can return null, and File with a null parent uses the bare
                // file name.
                val root = getExternalFilesDir(null)?.absolutePath
                val file = File(root, "pulsewave.jpg")
                // Each share overwrites the same file. On any write error a toast is shown and
                // true is returned, so no chooser opens.
                try {
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(e.message)
                    return true
                }
                startActivity(Intent.createChooser(file.getShareIntent(this, null), getText(R.string.share_measurement)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * Writes the three values that onCreate restores, including a resultId updated after a
     * successful request.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        super.onSaveInstanceState(outState)
    }

    /**
     * Up navigation runs the same path as back, including the metric and the saved message.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * force selects the server error fragment; otherwise the connection error fragment is shown.
     * INVISIBLE keeps the resize button's space in the layout.
     */
    fun replaceNoInternetConnectionFragment(force: Boolean) {
        findViewById<ImageView>(R.id.btn_resize).visibility = View.INVISIBLE
        organGraphKey?.changeAppearance(false)
        if (force) {
            replaceServerErrorFragment(R.id.container)
        } else {
            replaceConnectionErrorFragment(R.id.container)
        }
    }

    /**
     * If a fragment with this tag already exists, it is reused and the new instance, with its
     * entityId, is discarded. executePendingTransactions applies the change before returning.
     */
    fun replaceStubFragment(entityId: Long) {
        findViewById<ImageView>(R.id.btn_resize).visibility = View.INVISIBLE
        organGraphKey?.changeAppearance(false)
        val fragment = GraphicKeyErrorFragment.createInstance(entityId, researchId != -1L)
        // reuse an already added stub fragment if there is one
        val tag = fragment.javaClass.simpleName
        val foundFragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (foundFragment != null) {
            transaction.replace(R.id.container, foundFragment, tag)
        } else {
            transaction.replace(R.id.container, fragment, tag)
        }
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Finishes this screen before opening the instructions with USE_RESEARCH set, so back does not
     * return here.
     */
    override fun restartAnalysis() {
        finish()
        startActivity(Intent(this, MeasurementInstructionActivity::class.java).apply { putExtra(ExtraKey.USE_RESEARCH.name, true) })
    }

    /**
     * Enqueues a periodic [ImageDeliveryWorker] that needs a network connection
     */
    fun runImageDeliveryWorker() {
        // Fifteen minutes is WorkManager's minimum periodic interval. KEEP leaves scheduled work
        // unchanged, so success and 520 can both call this repeatedly. The worker receives
        // filesDir's path under Intent.EXTRA_TEXT.
        val deliveryRequestBuilder = PeriodicWorkRequestBuilder<ImageDeliveryWorker>(15, TimeUnit.MINUTES)
                .apply { setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()) }
                .apply {
                    val directory = filesDir
                    setInputData(workDataOf(Intent.EXTRA_TEXT to directory.absolutePath))
                }
        // send work request to worker manager
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                ImageDeliveryWorker::class.java.name, ExistingPeriodicWorkPolicy.KEEP, deliveryRequestBuilder.build())
    }

    /**
     * Passes the organs, the symptoms flag and resultId, so it needs organs to have been set by a
     * successful result.
     */
    fun startSymptomsRecommendationsActivity(symptoms: Boolean) {
        startActivity(Intent(this, SymptomsRecommendationsActivity::class.java)
                .apply { putExtra(ExtraKey.ORGANS.name, organs as ArrayList<OrganItem>) }
                .apply { putExtra(ExtraKey.USE_SYMPTOMS.name, symptoms) }
                .apply { putExtra(ExtraKey.RESULT_ID.name, resultId) })
    }
}
