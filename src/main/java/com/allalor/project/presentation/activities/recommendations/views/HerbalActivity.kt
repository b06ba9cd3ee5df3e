/*
 * Runs the herbal recommendation screen for one result id. onCreate restores that id from saved
 * state or the launching intent, binds the layout and registers handlers for the view model's
 * progress, error, herb-list and user-recommendation streams, then asks for the user's
 * recommendations. Each herb result goes through createModelData, which builds four text sections
 * for HerbalAdapter. isPro and isHealthProblem are set by the recommendations handler and read
 * when herb lists are rendered. The adapter is created before the first request is issued, and the
 * button handlers send the user to subscriptions, payment or a herb re-check.
 */
package com.allalor.project.presentation.activities.recommendations.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityExtraBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.adapters.HerbalAdapter
import com.allalor.project.presentation.activities.recommendations.entities.HerbalType
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.activities.recommendations.models.ExtraModel
import com.allalor.project.presentation.activities.recommendations.models.HerbalModel
import com.allalor.project.presentation.activities.recommendations.viewmodels.HerbalViewModel
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import java.net.HttpURLConnection

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

class HerbalActivity : DaggerInternetActivity(), AsyncOperationView, View.OnClickListener {
    lateinit var binding: ActivityExtraBinding
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var viewModel: HerbalViewModel

    /**
     * Result id sent with every request; stays -1 when neither saved state nor the intent supplies
     * one.
     */
    private var resultId: Long = -1L
    /**
     * Picks the larger dose in createModelData; only ever set to true, by the recommendations
     * handler.
     */
    private var isHealthProblem: Boolean = false
    lateinit var herbalAdapter: HerbalAdapter
    /**
     * Taken from the user's role in the recommendations handler and copied into each ExtraModel
     * built for herb results.
     */
    var isPro = false

    /**
     * Returns sections in a fixed order: ingredients, dose, contraindications, making. The
     * ingredient list is built as HTML, parsed with legacy mode, and every link is swapped for a
     * span that opens only web URLs.
     */
    fun createModelData(herbs: List<Herb>, isHealthProblem: Boolean): List<HerbalModel> {
        //LIST
        val herbalLatin = getString(R.string.herbal_latin)
        var list = ""
        // Sorting by title fixes the order, so herbs titled "Mint" and "Chamomile" are listed
        // Chamomile first. Each entry shows the bold title, the Latin label string and the inn
        // text linked to the herb's url, then a line break.
        herbs.sortedBy { herb -> herb.title }.forEach { herb ->
            list += "&bull;&nbsp;&nbsp;<strong>" + herb.title + "</strong>, $herbalLatin <i><a href=\"" + herb.url + "\">" + herb.inn + "</a></i>" + "<br/>"
        }
        val listSpanned = HtmlCompat.fromHtml(list, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannableBuilderList = SpannableStringBuilder(listSpanned)
        // Collects the URLSpans the HTML parser made from each anchor.
        val spans = spannableBuilderList.getSpans(0, spannableBuilderList.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannableBuilderList.getSpanStart(span)
            val end = spannableBuilderList.getSpanEnd(span)
            val flags = spannableBuilderList.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Links that are not http or https do nothing when tapped.
                    if (span.url.startsWith("http://") || span.url.startsWith("https://")) {
                        try {
                            val i = Intent(Intent.ACTION_VIEW, Uri.parse(span.url))
                            startActivity(i)
                        } catch (e: ActivityNotFoundException) {}
                    }
                }
                override fun updateDrawState(paramTextPaint: TextPaint) {
                    super.updateDrawState(paramTextPaint)
                    // Links are drawn in the grey color resource.
                    paramTextPaint.color = ContextCompat.getColor(baseContext, R.color.colorGrey)
                }
            }
            // The replacement takes the URLSpan's exact range and flags, so the link text and its
            // extent stay the same.
            spannableBuilderList.setSpan(clickable, start, end, flags)
            spannableBuilderList.removeSpan(span)
        }
        //END OF LIST
        val ingredients = spannableBuilderList
        // The dose string resource is formatted with 75, or with 150 when any organ was flagged as
        // a health problem.
        var doze = getString(R.string.herbal_doze_body, 75)
        if (isHealthProblem) doze = getString(R.string.herbal_doze_body, 150)
        val dozeSpanned = HtmlCompat.fromHtml(doze, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val dozeBuilder = SpannableStringBuilder(dozeSpanned)
        val contraindications = getString(R.string.herbal_contraindications_body)
        val contraindicationsSpanned = HtmlCompat.fromHtml(contraindications, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val контraindicationsBuilder = SpannableStringBuilder(contraindicationsSpanned)

        val making = getString(R.string.herbal_making_body)
        val makingSpanned = HtmlCompat.fromHtml(making, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val makingBuilder = SpannableStringBuilder(makingSpanned)
        return listOf(
            HerbalModel(HerbalType.INGREDIENTS, ingredients),
            HerbalModel(HerbalType.DOZE, dozeBuilder),
            HerbalModel(HerbalType.CONTRAINDICATIONS, контraindicationsBuilder),
            HerbalModel(HerbalType.MAKING, makingBuilder)
        )
    }

    /**
     * Does nothing when the view model has no interactor.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(progress: EventArgs<Boolean>) {
        // Shows or hides the loading layout according to the event's boolean.
        binding.pbLoadingLayout.changeAppearance(progress.content)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Subscriptions and payment both finish this screen after starting the next one.
            R.id.btn_update -> {
                Timber.i("open subscriptions")
                startActivity(Intent(this, SubscriptionsActivity::class.java))
                finish()
            }
            R.id.btn_check -> {
                // Reloads herbs for the same result id and language; the output arrives through
                // getHerbsLiveData.
                viewModel.getHerbs(resultId, language)
            }
            R.id.btn_buy -> {
                Timber.i("open payment")
                val paymentIntent = Intent(this, PaymentActivity::class.java)
                // The payment screen gets the HERBAL bill type under the BILL_TYPE key name.
                paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.HERBAL)
                startActivity(paymentIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent, so a recreated screen keeps the id it had; with
        // neither, the id is -1.
        if (savedInstanceState != null) {
            resultId = savedInstanceState.getLong(ExtraKey.RESULT_ID.name)
        }
        if (savedInstanceState == null) resultId = intent?.getLongExtra(ExtraKey.RESULT_ID.name, -1L) ?: -1L
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.recommendation_type_herbal_title)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = ""
        }
        // Placeholder model shown until a response arrives.
        binding.model = ExtraModel(RecommendationType.HERBAL, true, true, false)
        binding.onClickListener = this

        viewModel = ViewModelProvider(this, vmFactory).get(HerbalViewModel::class.java)
        progress(viewModel.progressLiveData, ::onAsyncOperationProgress)
        error(viewModel.errorLiveData) {
            // The error content must be a FailureException, or the cast throws.
            val failure = (it.content as FailureException).failure
            when (failure) {
                is Failure.ServerError -> when(failure.code) {
                    HttpURLConnection.HTTP_BAD_GATEWAY,
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> replaceServerErrorFragment(R.id.inner_container)
                    else -> showToast(failure.details.message)
                }
                // Connection and IO failures both show the connection-error fragment; failure
                // types not listed here cause no action.
                Failure.ConnectionError -> replaceConnectionErrorFragment(R.id.inner_container)
                Failure.IoError -> replaceConnectionErrorFragment(R.id.inner_container)
            }
        }
        success(viewModel.getHerbsLiveData) {
            val result = it.content
            Timber.d("Update $result")
            // For an empty list the fourth ExtraModel argument works out to false and the adapter
            // keeps its previous rows.
            if (result.isEmpty()) {
                binding.model = ExtraModel(RecommendationType.HERBAL, true, true, true and false, isPro = isPro)
                Timber.d("No data: ${binding.model}")
            }
            else {
                binding.model = ExtraModel(RecommendationType.HERBAL, true, true, true, isPro = isPro)
                Timber.d("Herbal list size ${result.size}")
                Timber.d(binding.model.toString())
                herbalAdapter.update(createModelData(result, isHealthProblem))
            }
        }
        success(viewModel.getUserRecommendationsLiveData) {
            val user = it.content.first
            // The recommendations half of the pair must be non-null, or the !! throws.
            val recommends = it.content.second!!
            val herbs = recommends.herbs

            isPro = user.userRole == UserRole.PROFESSIONAL
            recommends.organs?.forEach { organItem ->
                if (organItem.state != OrganState.NORMAL && organItem.state != OrganState.LOW_EXCESS && organItem.state != OrganState.LOW_POOR) {
                    isHealthProblem = true
                }
            }

            if (herbs != null) {
                // A herb list that is present but empty still reaches the adapter, with the fourth
                // flag false; the subscription must be non-null.
                binding.model = ExtraModel(RecommendationType.HERBAL, true, true, herbs.isNotEmpty(), user.subscription!!.herbalLeft, isPro)
                Timber.d("Herbal list size ${herbs.size}")
                Timber.d(binding.model.toString())
                herbalAdapter.update(createModelData(herbs, isHealthProblem))
            } else {
                // Since herbs was read as null just above, the second flag depends only on whether
                // herbalCount is positive.
                binding.model = ExtraModel(RecommendationType.HERBAL, user.subscription!!.herbalCount > 0 || recommends.herbs != null, recommends.herbs != null, false, user.subscription!!.herbalLeft, isPro)
                Timber.d("No data: ${binding.model}")
            }
        }
        //Setup recycler view; 53 is the data binding variable id of the row layout
        herbalAdapter = HerbalAdapter(this, arrayListOf(), 53, R.layout.row_herbal)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
            adapter = herbalAdapter
        }

        // Starts the first load; its response feeds the recommendations handler registered above.
        viewModel.getUserRecommendations(resultId, language)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work when the activity is destroyed.
        viewModel.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the id under the same key onCreate reads back, so a recreated screen asks for the
        // same result.
        outState.putLong(ExtraKey.RESULT_ID.name, resultId)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
