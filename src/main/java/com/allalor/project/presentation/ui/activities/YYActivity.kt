/*
 * Shows a yin-yang measurement result. It reads a result id, research id and research type from
 * saved state or the launching intent, then either loads a stored result by id or posts pulse
 * waves for a new one through the view model's observers. A successful result updates the yin-yang
 * picture from the body and spirit states and rebuilds a two-tab pager of recommendation
 * fragments. Errors from the view model are routed to a server-error, connection-error or stub
 * fragment in the container, or to a toast. Feedback sent from a tab is posted and rebuilds the
 * pager on the same tab, and sharing renders the layout into a JPEG.
 */
package com.allalor.project.presentation.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.allalor.project.core.adapters.ViewPagerAdapter
import com.allalor.project.core.support.extensions.FileExtensions.getShareIntent
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Feedback
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.pulse.OrganItem
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.fragments.NoInternetConnectionFragment
import com.allalor.project.presentation.ui.fragments.YYFragment
import com.allalor.project.presentation.ui.viewmodels.YinYangViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.presentation.ui.views.YinYangView
import com.allalor.project.yyview.YYView

import io.reactivex.rxkotlin.Singles

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

/**
 * Acts as the AsyncOperationView that drives the loading overlay and as the YinYangView that
 * fragments call back for feedback and restarting the analysis.
 */
class YYActivity : DaggerInternetActivity(), AsyncOperationView, YinYangView {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Left uninitialized when the research type is REMOTE_DATABASE_FAIL, because onCreate returns
     * before assigning it; any later access in that case throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: YinYangViewModel
    /**
     * -1 means no stored result yet, so executeRequest posts new pulse waves. onGetYinYangSuccess
     * overwrites it with the server's id, so a restored activity then loads by id instead.
     */
    var resultId: Long = -1L
    /**
     * Whether this is -1 is passed to postPulseWaves and, inverted, to the stub fragment.
     */
    var researchId: Long = -1L
    var researchType: ResearchItemModel.Type? = null
    /**
     * Date printed on the shared image; while null, sharing uses the current time.
     */
    var dateTime: OffsetDateTime? = null
    /**
     * Pager index that initComponents selects after rebuilding: 0 is body, 1 is spirit.
     */
    var currentTab: Int = 0
    /**
     * Kept so that the no-argument sendYinYangFeedback, stored as internetRequest, can send the
     * same feedback again.
     */
    var tmpFeedback: OrganFeedback? = null
    /**
     * Null until onCreateOptionsMenu runs, so the safe calls that toggle the share group do
     * nothing before that.
     */
    var optionsMenu: Menu? = null

    // The views of activity_y_y, looked up under their ids
    private val layout: View get() = findViewById(R.id.layout)
    private val pb_loading_layout: View get() = findViewById(R.id.pb_loading_layout)
    private val tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
    private val view_pager: ViewPager get() = findViewById(R.id.view_pager)
    private val yin_yang_view: YYView get() = findViewById(R.id.yin_yang_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the intent. Its keys are always written by onSaveInstanceState,
        // while the intent falls back to -1 for missing ids.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
            researchId = savedInstanceState.getLong(ExtraKey.RESEARCH_ID.name)
            researchType = savedInstanceState.getSerializable(ExtraKey.RESEARCH_TYPE.name) as? ResearchItemModel.Type
        } else {
            intent?.let {
                resultId = it.getLongExtra(ExtraKey.RESULT_ID.name, -1L)
                researchId = it.getLongExtra(ExtraKey.RESEARCH_ID.name, -1L)
                researchType = it.getSerializableExtra(ExtraKey.RESEARCH_TYPE.name) as? ResearchItemModel.Type
            }
        }

        // Must come before the toolbar lookups, which would otherwise return null.
        setContentView(R.layout.activity_y_y)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)

        toolbarTitle.text = getString(R.string.result_activity_title)

        supportActionBar?.apply {
            this.setHomeButtonEnabled(true)
            this.setDisplayHomeAsUpEnabled(true)
            this.title = getString(R.string.result_activity_title)
        }

        // A failed remote-database research shows only the stub fragment: no view model is created
        // and no request is made.
        if (researchType == ResearchItemModel.Type.REMOTE_DATABASE_FAIL) {
            replaceStubFragment(resultId)
            return
        }

        viewModel = ViewModelProvider(this, factory)[YinYangViewModel::class.java]

        // Error handler: it first hides sharing, then picks a reaction by exception type and code.
        // For example, ConnectionException 502 shows the server-error fragment, 520 shows the stub
        // for errorDetails.entityId, and 404 falls through to a long toast with the message.
        viewModel.observe(this, { onAsyncOperationProgress(it) }) {
            optionsMenu?.setGroupVisible(R.id.group_share, false)

            when {
                it.content is ConnectionException -> {
                    when (it.content.code) {
                        500, 502 -> {
                            replaceServerErrorFragment(R.id.container)
                        }

                        520 -> {
                            replaceStubFragment(it.content.errorDetails.entityId)
                        }

                        else -> {
                            // Cancels any toast already on screen so that only the newest message
                            // stays visible.
                            MessageHelper.currentToast?.cancel()
                            MessageHelper.currentToast = null
                            MessageHelper.currentToast = Toast.makeText(this, it.content.message, Toast.LENGTH_LONG)
                            MessageHelper.currentToast?.show()
                        }
                    }
                }

                it.content is IOException -> {
                    replaceConnectionErrorFragment(R.id.container)
                }

                // Same code mapping as above, read from Failure.ServerError. A failure that is
                // neither ServerError, ConnectionError nor IoError produces no reaction here.
                it.content is FailureException -> {
                    if (it.content.failure is Failure.ServerError) {
                        when ((it.content.failure as Failure.ServerError).code) {
                            500, 502 -> {
                                replaceServerErrorFragment(R.id.container)
                            }

                            520 -> {
                                replaceStubFragment((it.content.failure as Failure.ServerError).details.entityId)
                            }

                            else -> {
                                MessageHelper.currentToast?.cancel()
                                MessageHelper.currentToast = null
                                MessageHelper.currentToast = Toast.makeText(this, it.content.message, Toast.LENGTH_LONG)
                                MessageHelper.currentToast?.show()
                            }
                        }
                    } else if (it.content.failure is Failure.ConnectionError || it.content.failure is Failure.IoError) {
                        replaceConnectionErrorFragment(R.id.container)
                    }
                }

                else -> {
                    MessageHelper.currentToast?.cancel()
                    MessageHelper.currentToast = null
                    MessageHelper.currentToast = Toast.makeText(this, it.content.message, Toast.LENGTH_LONG)
                    MessageHelper.currentToast?.show()
                }
            }
        }

        // Creating and loading a result both end in the same success handler.
        viewModel.postPulseWavesObserver.observe(this, { onGetYinYangSuccess(it) })
        viewModel.getPulseYinYangByIdObserver.observe(this, { onGetYinYangSuccess(it) })

        // A feedback reply only rebuilds the pager and the date; the picture, resultId and share
        // menu stay as they were.
        viewModel.postPulseYinYangFeedbackObserver.observe(this, {
            val organs = it.content.second.organs
            dateTime = it.content.second.dateTime

            // Throws NullPointerException if the reply carries no organs.
            initComponents(organs!!)
        })

        executeRequest()
    }

    fun executeRequest() {
        // Records this method in the inherited internetRequest, overwriting any earlier one, so
        // the latest request kind is the one kept.
        internetRequest = ::executeRequest

        if (resultId == -1L) {
            val buildFlavor = "omnio"
            // PULSE is tested before SOUND, and anything matching neither becomes OMNIO.
            val flavorsVariant = when {
                buildFlavor.contains(FlavorsVariant.PULSE.value) -> FlavorsVariant.PULSE
                buildFlavor.contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
                else -> FlavorsVariant.OMNIO
            }

            viewModel.postPulseWavesObserver.unsubscribe(false)
            viewModel.postPulseWavesObserver.subscribe(
                    viewModel.useCase.postPulseWaves(researchId, researchId == -1L, language, flavorsVariant), true)
        } else {
            val useCase = viewModel.useCase

            viewModel.getPulseYinYangByIdObserver.unsubscribe(false)
            // Zips the current user with the result by id, giving the Pair of User and CalcResult
            // that onGetYinYangSuccess reads after the shared transformer.
            viewModel.getPulseYinYangByIdObserver.subscribe(
                    Singles.zip(useCase.userBoundary.getUser(),
                            useCase.serverBoundary.getPulseYinYangById(resultId, language))
                            .compose(useCase.userCalcResultTransformer), true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu, menu)

        optionsMenu = menu

        // Sharing stays hidden until a result arrives.
        menu.setGroupVisible(R.id.group_share, false)

        return true
    }

    override fun onBackPressed() {
        // Leaving while the no-internet fragment fills the container first shows the
        // analysis-saved toast, then goes back as usual.
        if (supportFragmentManager.findFragmentById(R.id.container) is NoInternetConnectionFragment) {
            MessageHelper.showToast(this, R.string.message_analysis_saved, cancelPrevious = true)
        }

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow reuses the back logic, toast included.
        onBackPressed()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_share -> {
                val time = dateTime ?: OffsetDateTime.now()
                // Snapshots the whole layout. drawToBitmap throws if the view has not been laid
                // out.
                val bm = layout.drawToBitmap(Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bm)
                // The stored local time is read as UTC and shifted to the device zone before
                // formatting. For example, 23:30 read as UTC lands on the next day in a UTC+3
                // zone.
                val dateStr = getString(R.string.measurement_date, time.toLocalDateTime().atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")))
                val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ContextCompat.getColor(baseContext, R.color.colorDarkGrey)
                    textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            12f, resources.displayMetrics)
                    textAlign = Paint.Align.CENTER
                }
                var xPos = canvas.width / 2f
                // Puts the date's baseline half a text height above the bottom edge. For example,
                // a 1000 px canvas with a 20 px text height gives y = 990.
                var yPos = (canvas.height - (paint.descent() - paint.ascent()) / 2).toFloat()
                canvas.drawText(dateStr, xPos, yPos, paint)
                paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        18f, resources.displayMetrics)
                xPos = canvas.width / 2f
                // A baseline at |ascent| puts the 18sp title's top at the bitmap's top edge.
                yPos = Math.abs(paint.ascent())
                canvas.drawText(getString(R.string.your_state), xPos, yPos, paint)

                // Each share writes to the same file name, replacing the previous image.
                val file = File(getExternalFilesDir(null)?.absolutePath, "pulsewave.jpg")
                try {
                    FileOutputStream(file).use { fOut ->
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                        fOut.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }

                startActivity(Intent.createChooser(file.getShareIntent(this, null), getText(R.string.share_measurement)))

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Same keys that onCreate reads back.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        outState.putLong(ExtraKey.RESEARCH_ID.name, researchId)
        outState.putSerializable(ExtraKey.RESEARCH_TYPE.name, researchType)
        super.onSaveInstanceState(outState)
    }

    override fun sendYinYangFeedback(feedback: Feedback) {
        // Tab 0 is the body tab and any other is spirit; currentTab is set so initComponents
        // reopens the same tab when the pager is rebuilt.
        val organ: Organ = if (view_pager.currentItem != 0) {
            currentTab = 1
            Organ.SPIRIT
        } else {
            currentTab = 0
            Organ.BODY
        }

        // Wraps the single feedback for the organ on the visible tab, with an empty second list
        // and the current language.
        tmpFeedback = OrganFeedback(organ, mutableListOf(feedback), listOf(), language)
        sendYinYangFeedback()
    }

    fun sendYinYangFeedback() {
        // Does nothing until a feedback has been stored by the overload above.
        val tmp = tmpFeedback ?: return

        // A retry through internetRequest re-sends tmpFeedback to the current resultId.
        internetRequest = ::sendYinYangFeedback

        val useCase = viewModel.useCase

        viewModel.postPulseYinYangFeedbackObserver.unsubscribe(false)
        viewModel.postPulseYinYangFeedbackObserver.subscribe(
                Singles.zip(useCase.userBoundary.getUser(),
                        useCase.serverBoundary.postPulseYinYangFeedback(resultId, tmp))
                        .compose(useCase.userCalcResultTransformer), true)
    }

    override fun restartAnalysis() {
        // Closes this result and opens the measurement instructions with USE_RESEARCH set to true.
        finish()
        val intent = Intent(this, MeasurementInstructionActivity::class.java).apply {
            putExtra(ExtraKey.USE_RESEARCH.name, true)
        }

        startActivity(intent)
    }

    fun onGetYinYangSuccess(it: EventArgs<Pair<User, CalcResult>>) {
        optionsMenu?.setGroupVisible(R.id.group_share, true)

        // Stored so that later feedback posts and a restored activity address this result.
        resultId = it.content.second.resultId
        dateTime = it.content.second.dateTime

        // The list must contain both a BODY and a SPIRIT item, or first throws
        // NoSuchElementException.
        val organs = it.content.second.organs!!
        initComponents(organs)

        val bodyState = organs.first { i -> i.organ == Organ.BODY }.state.value
        val spiritState = organs.first { i -> i.organ == Organ.SPIRIT }.state.value

        // Picks the yin-yang picture for the body/spirit state pair
        val resId = when {
            bodyState == 2 && spiritState == 0 -> R.drawable.ic_b2_s0
            bodyState == 2 && spiritState == 2 -> R.drawable.ic_b2_s2
            bodyState == 2 && spiritState == 3 -> R.drawable.ic_b2_s3
            bodyState == 2 && spiritState == 1 -> R.drawable.ic_b2_s1
            bodyState == 1 && spiritState == 1 -> R.drawable.ic_b1_s1
            bodyState == 1 && spiritState == 2 -> R.drawable.ic_b1_s2
            bodyState == 1 && spiritState == 3 -> R.drawable.ic_b1_s3
            bodyState == 1 && spiritState == 0 -> R.drawable.ic_b1_s0
            bodyState == 3 && spiritState == 0 -> R.drawable.ic_b3_s0
            bodyState == 3 && spiritState == 1 -> R.drawable.ic_b3_s1
            bodyState == 3 && spiritState == 2 -> R.drawable.ic_b3_s2
            bodyState == 3 && spiritState == 3 -> R.drawable.ic_b3_s3
            bodyState == 0 && spiritState == 0 -> R.drawable.ic_b0_s0
            bodyState == 0 && spiritState == 1 -> R.drawable.ic_b0_s1
            bodyState == 0 && spiritState == 2 -> R.drawable.ic_b0_s2
            bodyState == 0 && spiritState == 3 -> R.drawable.ic_b0_s3
            else -> throw IllegalArgumentException("Not yet implemented")
        }

        yin_yang_view.setImageDrawable(ContextCompat.getDrawable(yin_yang_view.context, resId))
    }

    fun initComponents(organs: List<OrganItem>) {
        // Each organ needs a non-null, non-empty symptom list; only its first entry is shown.
        val bodyRecommendation = organs.first { i -> i.organ == Organ.BODY }.symptoms!!.first()
        val spiritRecommendation = organs.first { i -> i.organ == Organ.SPIRIT }.symptoms!!.first()

        // Index 0 is body and index 1 is spirit, matching how sendYinYangFeedback maps the pager's
        // current item to an organ.
        val fragments = listOf(
                Pair(R.string.body_state,
                        YYFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("SYMPTOM_RECOMMENDATION", bodyRecommendation)
                            }
                        }),
                Pair(R.string.spirit_state,
                        YYFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("SYMPTOM_RECOMMENDATION", spiritRecommendation)
                            }
                        })
        )

        // A fresh adapter and fresh fragments are built on every call, replacing the previous
        // pager content.
        val adapter = ViewPagerAdapter(
                this,
                fragments,
                supportFragmentManager)

        view_pager.adapter = adapter

        tab_layout.setupWithViewPager(view_pager)

        // Restores the tab that was active before the rebuild, such as the one feedback was sent
        // from.
        view_pager.currentItem = currentTab
    }

    fun replaceStubFragment(resultId: Long) {
        // The stub is built with this result id and a flag for whether a research id exists. If a
        // fragment with the same tag is already registered, that instance is reused instead.
        val fragment = GraphicKeyErrorFragment.createInstance(resultId, researchId != -1L)
        val tag = fragment::class.java.simpleName
        val localFragment = supportFragmentManager.findFragmentByTag(tag)

        val transaction = supportFragmentManager.beginTransaction()
        if (localFragment != null) {
            transaction.replace(R.id.container, localFragment, tag)
        } else {
            transaction.replace(R.id.container, fragment, tag)
        }
        transaction.commit()
        // Runs the replacement immediately instead of on a later frame.
        supportFragmentManager.executePendingTransactions()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            pb_loading_layout.visibility = View.VISIBLE
        } else {
            // The loading overlay stays visible while the no-internet fragment, found by its tag,
            // is present.
            if (supportFragmentManager.findFragmentByTag(NoInternetConnectionFragment::class.java.simpleName) == null) {
                pb_loading_layout.visibility = View.GONE
            }
        }
    }
}
