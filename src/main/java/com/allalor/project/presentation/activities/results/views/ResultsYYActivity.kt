/*
 * Shows a body-and-spirit result screen with two tabs and a combined picture, and lets the user
 * share it as an image. In onCreate the ids come from saved state or the intent, and then one path
 * runs: a stub fragment, a cached recent result, a new pulse-wave submission, or a fetch of a
 * stored result by id. The view model's live data drives everything after that. Progress toggles a
 * loading overlay, errors swap in error or stub fragments or show a toast, and success builds the
 * pager and picks the drawable. The share menu stays hidden until a result arrives and is hidden
 * again on every error.
 */
package com.allalor.project.presentation.activities.results.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.adapters.ViewPagerAdapter
import com.allalor.project.core.support.extensions.configureActionBar
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.core.viewpagers.ResizesViewPager
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.FeedbackState
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Feedback
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.results.viewmodels.ResultsYYViewModel
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.fragments.YYFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.yyview.YYView
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.math.abs

class ResultsYYActivity :
    DaggerInternetActivity(),
    AsyncOperationView,
    BaseResultsView,
    YYFragment.Listener {

    /**
     * Used only in onCreate to obtain the view model.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Assigned only after the REMOTE_DATABASE_FAIL check in onCreate, so on that early-return path
     * any method that touches it would hit an uninitialized lateinit.
     */
    lateinit var viewModel: ResultsYYViewModel

    /**
     * Kept so the share group can be shown or hidden later; it is null until onCreateOptionsMenu
     * runs, so the safe calls elsewhere do nothing before then.
     */
    var optionsMenu: Menu? = null

    /**
     * The value -1 means no stored result, and onCreate then posts new waves instead of fetching.
     * onGetResultsSuccess overwrites it with the id the result carries.
     */
    var resultId: Long = -1
    /**
     * The value -1 means no research, which is passed as a boolean to postPulseWaves and,
     * inverted, to the stub fragment.
     */
    var researchId: Long = -1
    var researchType: ResearchType? = null
    /**
     * Set from the pager position when feedback is sent and applied to the pager after the next
     * successful load, so a reload keeps the user on the same tab; it is not saved across
     * recreation.
     */
    var currentTab: Int = 0

    /**
     * Holds the last feedback object posted; it is only written here.
     */
    var tmpFeedback: OrganFeedback? = null

    /**
     * When true, the result is read from the cache instead of the network, and both displayed
     * symptoms are marked DO_NOT_USE.
     */
    var isRecentResearch = false

    /**
     * The safe call means a retry does nothing if the interactor is null.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    /**
     * When progress ends, the overlay is left visible while a fragment tagged
     * NoInternetConnectionFragment is present.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content){
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            if (supportFragmentManager.findFragmentByTag("NoInternetConnectionFragment") == null) {
                findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // The saved-analysis toast appears only when backing out of a connection-error screen
        // opened without a research type; the default back handling runs in every case.
        if (fragment is ConnectionErrorFragment && researchType == null) {
            // The shared toast is cancelled and cleared first, so messages replace each other
            // instead of queueing.
            MessageHelper.currentToast?.cancel()
            MessageHelper.currentToast = null

            MessageHelper.currentToast = Toast.makeText(this, R.string.message_analysis_saved, Toast.LENGTH_LONG)
            MessageHelper.currentToast?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            MessageHelper.currentToast?.show()
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent, so a resultId updated by a successful load survives
        // recreation.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
            researchId = savedInstanceState.getLong(ExtraKey.RESEARCH_ID.name)
            researchType = savedInstanceState.getSerializable(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
            isRecentResearch = savedInstanceState.getBoolean(ExtraKey.IS_RECENT_RESEARCH.name, false)
        } else {
            // Missing extras fall back to -1 and false, which selects the new-measurement path
            // below.
            intent?.let { extras ->
                resultId = extras.getLongExtra(ExtraKey.RESULT_ID.name, -1)
                researchId = extras.getLongExtra(ExtraKey.RESEARCH_ID.name, -1)
                researchType = extras.getSerializableExtra(ExtraKey.RESEARCH_TYPE.name) as? ResearchType
                isRecentResearch = extras.getBooleanExtra(ExtraKey.IS_RECENT_RESEARCH.name, false)
            }
        }
        Timber.w("resultId = $resultId researchType = $researchType")
        setContentView(R.layout.activity_y_y)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvToolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)

        tvToolbarTitle.text = getString(R.string.your_state)

        supportActionBar?.configureActionBar(true, true, "")

        // This path returns before the view model exists and before any observers are registered.
        if(researchType == ResearchType.REMOTE_DATABASE_FAIL)
        {
            replaceStubFragment(resultId)
            return
        }

        viewModel = ViewModelProvider(this, factory).get(ResultsYYViewModel::class.java)

        // The observers are registered before any request below, so results posted by those
        // requests reach the handlers.
        progress(viewModel.progressLiveData, this::onAsyncOperationProgress)
        error(viewModel.errorLiveData, this::onAsyncOperationError)
        success(viewModel.getWaveResultLiveData, this::onGetResultsSuccess)

        if (isRecentResearch) {
            // If the cache holds nothing, nothing is posted and the screen stays without content.
            val recentCalcResult = viewModel.cacheBoundary.readRecentCalcResult()
            if (recentCalcResult != null) {
                // The cached result is paired with an empty User so it goes through the same
                // success handler as a network result.
                viewModel._getWaveResultLiveData.postValue(EventArgs(Pair(User(null), recentCalcResult)))
            }
        } else {
            when (resultId) {
                (-1).toLong() -> {
                    // The first variant whose value is part of the build flavor name, OMNIO otherwise
                    val buildFlavor = "omnio"
                    // Checks run in order, so when several variant values occur in the name, the
                    // earlier check wins.
                    val flavorsVariant = when {
                        buildFlavor.contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
                        buildFlavor.contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
                        buildFlavor.contains(FlavorsVariant.O2.value) -> FlavorsVariant.O2
                        else -> FlavorsVariant.OMNIO
                    }
                    // The second argument is true exactly when there is no research id.
                    viewModel.postPulseWaves(
                        researchId,
                        researchId == -1L,
                        language,
                        flavorsVariant
                    )
                }
                else -> viewModel.getYYResults(resultId, language)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu, menu)
        optionsMenu = menu
        // The share group starts hidden and is revealed only by onGetResultsSuccess.
        optionsMenu?.setGroupVisible(R.id.group_share, false)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_share -> {
                // The date of the last loaded result is used, falling back to the current time
                // when nothing has loaded yet.
                val dateTime = dateTime
                val bitmap =
                    findViewById<FrameLayout>(R.id.layout).drawToBitmap(Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The original offset is dropped, the local time is read as UTC, and it is shifted
                // to the device zone. For example, 23:30 read as UTC shows the next day's date on
                // a device east of UTC.
                val textMeasurementDate = getString(
                    R.string.measurement_date,
                    (dateTime ?: OffsetDateTime.now()).toLocalDateTime().atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                )
                val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(baseContext, R.color.colorDarkGrey)
                paint.textSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
                paint.textAlign = Paint.Align.CENTER
                // The date baseline sits half a line height above the bottom edge; with ascent -14
                // and descent 4 the line is 18 px, so the baseline is 9 px up.
                val centerX = canvas.width / 2f
                val centerY = canvas.height - ((paint.descent() - paint.ascent()) / 2)

                canvas.drawText(textMeasurementDate, centerX, centerY, paint)

                paint.textSize =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
                // A baseline equal to the ascent's magnitude puts the tops of the title glyphs at
                // the top edge of the image.
                var baseline = abs(paint.ascent())
                canvas.drawText(getString(R.string.your_state), centerX, baseline, paint)

                // A fixed file name means each share overwrites the previous image.
                val file = File(getExternalFilesDir(null)?.absolutePath, "pulsewave.jpg")
                try {
                    // The stream is closed by use; if compression reports failure or anything
                    // throws, the menu item is consumed without sharing.
                    val written = FileOutputStream(file).use { fOut ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut).also { fOut.flush() }
                    }
                    if (!written) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
                val urlString = file.name
                // The extension is taken after the last dot, so "pulsewave.jpg" gives "jpg", which
                // is mapped to the MIME type below.
                val extension = urlString.substring(urlString.lastIndexOf(".") + 1)

                // The authority must match a FileProvider declared under the package name plus
                // ".provider", otherwise getUriForFile throws.
                val imageUri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    file
                )

                val mime = MimeTypeMap.getSingleton()

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = mime.getMimeTypeFromExtension(extension)
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                }

                startActivity(Intent.createChooser(shareIntent, getText(R.string.share_measurement)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only these four values persist, while currentTab and dateTime are rebuilt from the next
     * load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        outState.putBoolean(ExtraKey.IS_RECENT_RESEARCH.name, isRecentResearch)

        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Hides sharing, then shows the server-error screen for server failures and the
     * connection-error screen otherwise.
     */
    fun replaceNoInternetConnectionFragment(isServerError: Boolean) {
        optionsMenu?.setGroupVisible(R.id.group_share, false)

        if (isServerError) {
            replaceServerErrorFragment(R.id.container)
        } else {
            replaceConnectionErrorFragment(R.id.container)
        }
    }

    fun replaceStubFragment(resultId: Long) {
        optionsMenu?.setGroupVisible(R.id.group_share, false)

        // The flag is true when a research id is present.
        val fragment = GraphicKeyErrorFragment.createInstance(resultId, researchId != -1L)
        val tag = fragment::class.java.simpleName
        // An existing fragment with the same tag is reused rather than replaced by the new
        // instance.
        val transaction = supportFragmentManager.findFragmentByTag(tag)
            ?: fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, transaction, tag)
            .commit()
        // Runs the commit at once so the fragment is in place when this returns.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Forwards the current ids, including any resultId updated by a successful load.
     */
    override fun startResultsActivity() {
        val intent = Intent(this, ResultsActivity::class.java).apply {
            putExtra(ExtraKey.RESEARCH_ID.name, researchId)
            putExtra(ExtraKey.RESULT_ID.name, resultId)
            putExtra(ExtraKey.RESEARCH_TYPE.name, researchType)
        }
        startActivity(intent)
    }

    override fun sendYinYangFeedback(feedback: Feedback) {
        val currentCategory: Organ
        // Pager position 0 is treated as BODY and any other position as SPIRIT, and the tab is
        // remembered for the reload that follows.
        if (findViewById<ResizesViewPager>(R.id.view_pager).currentItem == 0) {
            currentCategory = Organ.BODY
            currentTab = 0
        } else {
            currentCategory = Organ.SPIRIT
            currentTab = 1
        }
        // Each post carries exactly one symptom and no recommendations.
        val tmpFeedback = OrganFeedback(
            organ = currentCategory,
            symptoms = mutableListOf(feedback),
            recommendations = emptyList(),
            locale = language
        )

        this.tmpFeedback = tmpFeedback
        viewModel.postYYFeedback(resultId, tmpFeedback)
    }

    override fun restartAnalysis() {
        // The current screen is finished before the instruction screen starts, with USE_RESEARCH
        // set to true.
        finish()
        val intent = Intent(this, MeasurementInstructionActivity::class.java)
        intent.putExtra(ExtraKey.USE_RESEARCH.name, true)
        startActivity(intent)
    }

    override fun sendAnalysisForced() {
    }

    /**
     * Every error hides sharing first; the first matching branch below decides what the user sees.
     */
    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        optionsMenu?.setGroupVisible(R.id.group_share, false)

        Timber.w("${args.content} ${args.content.message}")
        Timber.e("Failure: ${(args.content as? FailureException)?.failure}")

        when (val error = args.content) {
            is ConnectionException -> {
                when (error.code) {
                    // Codes 500 and 502 lead to the server-error screen.
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    HttpURLConnection.HTTP_BAD_GATEWAY -> {
                        replaceNoInternetConnectionFragment(true)
                    }
                    // Code 520 carries an entity id that is handed to the stub screen.
                    520 -> {
                        replaceStubFragment(error.errorDetails.entityId)
                    }
                    else -> {
                        // Any other code shows the error message as a toast, or no toast if the
                        // message is null, after cancelling the previous one.
                        val message = error.message

                        MessageHelper.currentToast?.cancel()
                        MessageHelper.currentToast = null

                        if (message != null) {
                            MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                            MessageHelper.currentToast?.show()
                        }
                    }
                }

                return
            }

            is IOException -> {
                replaceNoInternetConnectionFragment(false)
                return
            }

            is FailureException -> {
                // Failure subtypes not listed here do nothing beyond hiding sharing.
                when (error.failure) {
                    is Failure.ServerError -> {
                        // The same code mapping is used as for ConnectionException, with the
                        // entity id read from the failure's details.
                        when ((error.failure as Failure.ServerError).code) {
                            HttpURLConnection.HTTP_INTERNAL_ERROR,
                            HttpURLConnection.HTTP_BAD_GATEWAY -> {
                                replaceNoInternetConnectionFragment(true)
                            }
                            520 -> {
                                replaceStubFragment((error.failure as Failure.ServerError).details.entityId)
                            }
                            else -> {
                                val message = error.message

                                MessageHelper.currentToast?.cancel()
                                MessageHelper.currentToast = null

                                if (message != null) {
                                    MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                                    MessageHelper.currentToast?.show()
                                }
                            }
                        }
                    }
                    is Failure.ConnectionError, is Failure.IoError -> {
                        replaceNoInternetConnectionFragment(false)
                    }
                }
            }

            else -> {
                // Unrecognised errors only show their message, or nothing if it is null.
                val message = error.message

                MessageHelper.currentToast?.cancel()
                MessageHelper.currentToast = null

                if (message != null) {
                    MessageHelper.currentToast = Toast.makeText(this, message, Toast.LENGTH_LONG)
                    MessageHelper.currentToast?.show()
                }
            }
        }
    }

    /**
     * Enables sharing, stores resultId and dateTime, then builds the tabs and picture. It throws
     * if organs or symptoms are null, or if a BODY or SPIRIT organ or a first symptom is missing.
     */
    private fun onGetResultsSuccess(args: EventArgs<Pair<User, CalcResult>>) {
        optionsMenu?.setGroupVisible(R.id.group_share, true)

        resultId = args.content.second.resultId
        dateTime = args.content.second.dateTime
        // Only the first symptom of each organ is shown, one per tab.
        val item1 = args.content.second.organs!!.first { it.organ == Organ.BODY }.symptoms!!.first()

        // Recent results get DO_NOT_USE on both symptoms before the fragments receive them.
        if (isRecentResearch) {
            item1.confirmed = FeedbackState.DO_NOT_USE
        }

        val item2 = args.content.second.organs!!.first { it.organ == Organ.SPIRIT }.symptoms!!.first()

        if (isRecentResearch) {
            item2.confirmed = FeedbackState.DO_NOT_USE
        }
        // The "isResize" preference, false by default, chooses the label of the second tab.
        val resId =
            if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isResize", false))) {
                R.string.spirit_state_for_vision
            } else {
                R.string.spirit_state
            }
        // Each fragment receives its symptom under the "SYMPTOM_RECOMMENDATION" argument key.
        val listYYFragment = listOf(
            Pair(R.string.body_state, YYFragment().apply {
                arguments = Bundle().apply { putSerializable("SYMPTOM_RECOMMENDATION", item1) }
            }),
            Pair(resId, YYFragment().apply {
                arguments = Bundle().apply { putSerializable("SYMPTOM_RECOMMENDATION", item2) }
            })
        )

        // A new adapter replaces any previous one on each successful load.
        findViewById<ResizesViewPager>(R.id.view_pager).adapter =
            ViewPagerAdapter(this, listYYFragment, supportFragmentManager)
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ResizesViewPager>(R.id.view_pager))

        // Restores the tab chosen when feedback was last sent, or the first tab by default.
        findViewById<ResizesViewPager>(R.id.view_pager).currentItem = currentTab

        val bodyStateValue = args.content.second.organs!!.first { it.organ == Organ.BODY }.state.value
        val spiritStateValue = args.content.second.organs!!.first { it.organ == Organ.SPIRIT }.state.value

        // One drawable is picked for each pair of state values from 0 to 3, so body 1 with spirit
        // 3 gives ic_b1_s3. Any value outside that range reaches the else branch and throws
        // IllegalArgumentException.
        findViewById<YYView>(R.id.yin_yang_view).setImageDrawable(ContextCompat.getDrawable(findViewById<YYView>(R.id.yin_yang_view).context, when {
            (bodyStateValue == 2 && spiritStateValue == 0) -> R.drawable.ic_b2_s0
            (bodyStateValue == 2 && spiritStateValue == 2) -> R.drawable.ic_b2_s2
            (bodyStateValue == 2 && spiritStateValue == 3) -> R.drawable.ic_b2_s3
            (bodyStateValue == 2 && spiritStateValue == 1) -> R.drawable.ic_b2_s1
            (bodyStateValue == 1 && spiritStateValue == 1) -> R.drawable.ic_b1_s1
            (bodyStateValue == 1 && spiritStateValue == 2) -> R.drawable.ic_b1_s2
            (bodyStateValue == 1 && spiritStateValue == 3) -> R.drawable.ic_b1_s3
            (bodyStateValue == 1 && spiritStateValue == 0) -> R.drawable.ic_b1_s0
            (bodyStateValue == 3 && spiritStateValue == 0) -> R.drawable.ic_b3_s0
            (bodyStateValue == 3 && spiritStateValue == 1) -> R.drawable.ic_b3_s1
            (bodyStateValue == 3 && spiritStateValue == 2) -> R.drawable.ic_b3_s2
            (bodyStateValue == 3 && spiritStateValue == 3) -> R.drawable.ic_b3_s3
            (bodyStateValue == 0 && spiritStateValue == 0) -> R.drawable.ic_b0_s0
            (bodyStateValue == 0 && spiritStateValue == 1) -> R.drawable.ic_b0_s1
            (bodyStateValue == 0 && spiritStateValue == 2) -> R.drawable.ic_b0_s2
            (bodyStateValue == 0 && spiritStateValue == 3) -> R.drawable.ic_b0_s3
            else -> throw IllegalArgumentException("Not yet implemented")
        } ) )
    }
    /**
     * Null until a result loads; the share action reads it to stamp the measurement date.
     */
    var dateTime: OffsetDateTime? = null
}
