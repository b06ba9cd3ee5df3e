/*
 * Shows the user's promocodes as a vertical list and their active discount promocodes as a
 * horizontal strip of cards. onCreate sets up the toolbar, the add button, both adapters and
 * observers on the view model's progress, error and success live data, and then requests the list.
 * Each loaded list reaches onBindPromocodes, which fills both adapters. Coming back from the apply
 * screen triggers a reload, tapping a card opens the description screen for that promocode, and
 * the view model is disposed in onDestroy.
 */
package com.allalor.project.presentation.activities.promocodes.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPromoEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.RowPromoCardBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.PromocodeType
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.promocodes.adapters.PromoCardsAdapter
import com.allalor.project.presentation.activities.promocodes.adapters.PromocodesAdapter
import com.allalor.project.presentation.activities.promocodes.entities.PromocodeStatus
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel
import com.allalor.project.presentation.activities.promocodes.viewmodels.PromocodesViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import javax.inject.Inject


import ru.nlpproject.omnio.R

class PromocodesActivity : DaggerInternetActivity(), AsyncOperationView, PromoCardsAdapter.OnItemClickListener {
    lateinit var viewModel: PromocodesViewModel
    @Inject lateinit var vmFactory: ViewModelProvider.Factory
    lateinit var adapter: PromocodesAdapter
    lateinit var cardsAdapter: PromoCardsAdapter

    /**
     * Passes the call to the view model's interactor; if the interactor is null, the safe call
     * makes this do nothing.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promocodes)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.subscriptions_promocodes)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Opens the apply screen with request code 0 and the PARENT extra set to 0; its return is
        // handled in onActivityResult.
        findViewById<MaterialButton>(R.id.btn_new_promo)!!.setOnClickListener {
            startActivityForResult(Intent(this, PromocodeApplyActivity::class.java).putExtra(ExtraKey.PARENT.name, 0), 0)
        }

        // This assignment has to come before the three observer registrations and the
        // getPromocodes call below, because each of them reads the lateinit viewModel and would
        // throw if it were still unset.
        viewModel = ViewModelProvider(this, vmFactory!!).get(PromocodesViewModel::class.java)
        progress(viewModel.progressLiveData, ::onAsyncOperationProgress)
        error(viewModel.errorLiveData, ::onAsyncOperationError)
        success(viewModel.getPromocodesLiveData, ::onBindPromocodes)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The vertical list's row layout depends on the boolean preference "isResize", which
        // defaults to false and so selects row_promocode when it was never written.
        adapter = if (sharedPreferences.getBoolean("isResize", false)) {
            PromocodesAdapter(this, ArrayList(), 70, R.layout.row_promocode_vision)
        } else {
            PromocodesAdapter(this, ArrayList(), 70, R.layout.row_promocode)
        }
        findViewById<RecyclerView>(R.id.recycler_view_promocodes)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_promocodes)!!.adapter = adapter

        // Passing this activity as the last argument makes card taps arrive in onItemClick.
        cardsAdapter = PromoCardsAdapter(this, ArrayList(), 70, R.layout.row_promo_card,57,this)
        findViewById<RecyclerView>(R.id.recycler_view_cards)!!.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        findViewById<RecyclerView>(R.id.recycler_view_cards)!!.adapter = cardsAdapter

        // Runs after the observers are registered, so the loaded list is handled by
        // onBindPromocodes.
        viewModel.getPromocodes()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view model is disposed after the superclass teardown, each time this activity is
        // destroyed.
        viewModel.dispose()
    }

    /**
     * The Up arrow acts like the back button and then lets the superclass handle navigation too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        // The boolean in the event shows or hides the loading overlay; the content is
        // force-unwrapped, so the event must carry a value.
        findViewById<FrameLayout>(R.id.pb_loading_layout)!!.changeAppearance(args.content!!)
    }

    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        // The error content is cast to FailureException. Server codes 500 and 502 swap the
        // container for the server error fragment, and any other code, such as 404, shows a toast
        // with the details message. Connection and IO failures show the connection error fragment.
        // This when is a statement, so any other Failure kind does nothing.
        when (val failure = (args.content as FailureException).failure) {
            is Failure.ServerError -> when (failure.code) {
                500, 502 -> replaceServerErrorFragment(R.id.container)
                else -> showToast(failure.details?.message)
            }
            Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
        }
    }

    private fun onBindPromocodes(args: EventArgs<List<PromocodeModel>>) {
        // A null or empty list changes nothing, so the title, the list and the card strip keep
        // whatever they showed before.
        if (!args.content.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title)!!.changeAppearance(true)
            adapter.update(args.content!!)
            // Only active discount promocodes are shown as cards
            val activePromocodes = ArrayList<PromocodeModel>()
            args.content!!.let {
                for (promo in it) {
                    // For example, an ACTIVE PLAN_DISCOUNT_PREMIUM promocode becomes a card, while
                    // a non-active discount promocode or an active one of another type appears
                    // only in the vertical list.
                    if (promo.status == PromocodeStatus.ACTIVE && (promo.type == PromocodeType.ANALYSIS_DISCOUNT_STANDARD ||
                                    promo.type == PromocodeType.ANALYSIS_DISCOUNT_PREMIUM ||
                                    promo.type == PromocodeType.PLAN_DISCOUNT_STANDARD ||
                                    promo.type == PromocodeType.PLAN_DISCOUNT_PREMIUM))
                    activePromocodes.add(promo)
                }
            }
            // When no promocode qualifies, the card strip is hidden and cardsAdapter is not
            // updated.
            if (activePromocodes.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.recycler_view_cards)!!.changeAppearance(true)
                cardsAdapter.update(activePromocodes)
            } else {
                findViewById<RecyclerView>(R.id.recycler_view_cards)!!.changeAppearance(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on every return from PromocodeApplyActivity, whatever the request or result code,
        // so a cancelled screen also refetches the list.
        viewModel.getPromocodes()
    }

    /**
     * The first argument is the tapped PromocodeModel. A metrics event is sent before the
     * description screen opens.
     */
    override fun onItemClick(first: Any?, second: Any?) {
        val promo = first as PromocodeModel?
        val binding = second as RowPromoCardBinding?
        Metrics.send(baseContext, SubscriptionPromoEvent.DETAILS_SHOW)
        val intent = Intent(this, PromocodeDescriptionActivity::class.java)
        // The promocode is force-unwrapped, so a null first argument throws here and the screen is
        // not opened.
        intent.putExtra(ExtraKey.CODE.name, promo!!)
        startActivity(intent)
    }
}
