/*
 * Shows the subscription plans screen: it loads the user's tariffs through SubscriptionsViewModel,
 * shows the paid ones in a ViewPager2 split by monthly and yearly tabs, and starts a plan change
 * or cancellation. onCreate registers the progress, error, tariff and resume observers and wires
 * the tabs and the pager, and only then calls getUserTariffs. Tariff results and tab switches both
 * rebuild the adapter's filtered list from its full list. Picking a plan stores
 * processResumeSubscription first. It then either opens PaymentActivity directly or shows a
 * consent dialog, whose positive button resumes through the view model or opens payment.
 */
package com.allalor.project.presentation.activities.subscriptions.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.support.listeners.OnTabSelectedListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivitySubscriptionsBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.adapters.PlansAdapter
import com.allalor.project.presentation.activities.subscriptions.models.TariffModel
import com.allalor.project.presentation.activities.subscriptions.viewmodels.SubscriptionsViewModel
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView

import com.allalor.project.core.support.extensions.changeAppearance

import java.net.HttpURLConnection

import javax.inject.Inject

import org.threeten.bp.Period

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Acts as its own tab listener, dialog button listener, progress view and SubscriptionsView, so
 * plan cards and dialogs call back into this activity.
 */
class SubscriptionsActivity : DaggerInternetActivity(), OnTabSelectedListener, AppDialogFragment.OnDialogButtonClickListener, AsyncOperationView, SubscriptionsView {
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate, like adapter below, so reading either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SubscriptionsViewModel

    lateinit var adapter: PlansAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate(savedInstanceState = $savedInstanceState)")
        super.onCreate(savedInstanceState)
        val binding: ActivitySubscriptionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_subscriptions)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.tariff_plans)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        viewModel = ViewModelProvider(this, vmFactory).get(SubscriptionsViewModel::class.java)
        with(viewModel) {
            this@SubscriptionsActivity.progress(progressLiveData) {
                onAsyncOperationProgress(it)
            }
            this@SubscriptionsActivity.error(errorLiveData) {
                // Connection and IO failures swap the container for a connection error screen.
                // Server codes 500 and 502 swap it for a server error screen, other server codes
                // show the failure's detail message as a toast, and any other failure gets no
                // visible reaction.
                with((it.content as FailureException).failure) {
                    when (this) {
                        Failure.ConnectionError, Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                        is Failure.ServerError -> {
                            when (code) {
                                HttpURLConnection.HTTP_INTERNAL_ERROR, 502 -> {
                                    replaceServerErrorFragment(R.id.container)
                                }

                                else -> {
                                    showToast(details?.message)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            this@SubscriptionsActivity.success(getTariffsLiveData) {
                val plans: List<TariffModel> = it.content
                // The selected plan is searched in the full list, free plans included. With no
                // selected plan, or an empty list, the screen falls back to the monthly tab.
                val selectedPlan = plans.firstOrNull { plan -> plan.selected }
                val duration = selectedPlan?.duration ?: SubscriptionDuration.MONTH
                val position = getTabPosition(duration)
                // Selecting a tab here fires onTabSelected, which refilters the adapter's old
                // data. The lines below refill it with the new plans anyway.
                if (position != findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition) {
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()
                }
                // Free plans are never shown as cards, though they can still decide the starting
                // tab above.
                val clearPlans = plans.filter { plan -> plan.type != SubscriptionType.FREE && plan.type != SubscriptionType.PRO_FREE }
                val isLong = plans.firstOrNull { plan -> plan.duration == SubscriptionDuration.YEAR } != null
                // The yearly tab is dropped when no yearly plan exists. The tabCount check keeps a
                // second load from removing the monthly tab once only one tab is left.
                if (!isLong && findViewById<TabLayout>(R.id.tab_layout).tabCount > getTabPosition(SubscriptionDuration.YEAR)) {
                    findViewById<TabLayout>(R.id.tab_layout).removeTabAt(getTabPosition(SubscriptionDuration.YEAR))
                }
                adapter.duration = duration
                // dataSource keeps every paid plan, and filteredDataSource keeps only those
                // matching adapter.duration. Both are edited in place, so notifyDataSetChanged is
                // needed to redraw.
                adapter.dataSource.clear()
                adapter.dataSource.addAll(clearPlans)
                adapter.filteredDataSource.clear()
                adapter.filteredDataSource.addAll(adapter.dataSource.filter { it.duration == adapter.duration })
                adapter.notifyDataSetChanged()
            }

            this@SubscriptionsActivity.success(postResumeSubscriptionLiveData) {
                // If there is no user or subscription, only the CANCEL_SUCCESS event is sent.
                viewModel.user?.subscription?.run {
                    // Whole months between start and end decide the kind of plan. A twelve-month
                    // span gives 12, which is YEAR; a one-month span gives 1, which is MONTH, and
                    // so does one month and twenty days.
                    val subscriptionDuration = if (Period.between(startDateTime.toLocalDate(), endDateTime.toLocalDate()).toTotalMonths() > 1L) {
                        SubscriptionDuration.YEAR
                    } else {
                        SubscriptionDuration.MONTH
                    }
                    when {
                        subscriptionType == SubscriptionType.STANDARD && subscriptionDuration == SubscriptionDuration.MONTH -> {
                            Metrics.send(baseContext, SubscriptionPlanEvent.CANCEL_MONTH_STANDARD)
                        }

                        subscriptionType == SubscriptionType.STANDARD && subscriptionDuration == SubscriptionDuration.YEAR -> {
                            Metrics.send(baseContext, SubscriptionPlanEvent.CANCEL_YEAR_STANDARD)
                        }

                        subscriptionType == SubscriptionType.PREMIUM && subscriptionDuration == SubscriptionDuration.MONTH -> {
                            Metrics.send(baseContext, SubscriptionPlanEvent.CANCEL_MONTH_PREMIUM)
                        }

                        subscriptionType == SubscriptionType.PREMIUM && subscriptionDuration == SubscriptionDuration.YEAR -> {
                            Metrics.send(baseContext, SubscriptionPlanEvent.CANCEL_YEAR_PREMIUM)
                        }
                    }
                }
                Metrics.send(baseContext, SubscriptionPlanEvent.CANCEL_SUCCESS)
                // A successful resume always closes the screen after the metrics are sent.
                finish()
            }
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)
        // Keeps up to two pages on each side of the current one attached.
        findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        adapter = PlansAdapter(this, SubscriptionDuration.MONTH)
            .apply {
                findViewById<ViewPager2>(R.id.view_pager).adapter = this
            }
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(0)
        val padding = resources.getDimensionPixelSize(R.dimen.dp_6)
        findViewById<ViewPager2>(R.id.view_pager).setPageTransformer(MarginPageTransformer(padding))
        // Page indicator dots carry no text
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_dots), findViewById<ViewPager2>(R.id.view_pager)) { _, _ -> }.attach()
        // Called last, so the observers and the adapter exist before any result arrives.
        getUserTariffs()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    override fun onBackPressed() {
        Metrics.send(baseContext, SubscriptionPlanEvent.BACK)
        super.onBackPressed()
    }

    /**
     * The request code is not checked. RESULT_OK closes the screen, and any other result reloads
     * the tariffs so the cards reflect the current state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            getUserTariffs()
        }
    }

    /**
     * Routes the toolbar up arrow through onBackPressed so the BACK metric is sent for it too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * option is the value given to createDialog: 0 resumes the current plan through the view
     * model, and any other value opens payment. Buttons other than the positive one do nothing.
     */
    override fun onDialogButtonClick(dialog: DialogInterface, which: Int, option: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                when (option) {
                    0 -> viewModel.resumeSubscription()
                    else -> startPaymentActivity()
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only positions 0 and 1 send a metric. Any position other than 1 filters for monthly
        // plans.
        when (tab.position) {
            0 -> Metrics.send(baseContext, SubscriptionPlanEvent.TAB_MONTH)
            1 -> Metrics.send(baseContext, SubscriptionPlanEvent.TAB_YEAR)
        }
        val duration = when (tab.position) {
            1 -> SubscriptionDuration.YEAR
            else -> SubscriptionDuration.MONTH
        }
        // Does the same rebuild as the tariff observer, but reuses the stored dataSource instead
        // of new data.
        adapter.duration = duration
        adapter.filteredDataSource.clear()
        adapter.filteredDataSource.addAll(adapter.dataSource.filter { it.duration == adapter.duration })
        adapter.notifyDataSetChanged()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        findViewById<FrameLayout>(R.id.pb_loading_layout).changeAppearance(args.content)
    }

    override fun onResumeSubscription(model: TariffModel, resume: Boolean) {
        // With no user or subscription, subscriptionType is null, so the dialog branch below is
        // taken.
        val subscriptionType = viewModel.user?.subscription?.subscriptionType
        val userRole = viewModel.user?.userRole
        // Set before either path because startPaymentActivity sends this value as an extra. With
        // resume set, the target is a monthly free plan: PRO_FREE for professionals, FREE for
        // everyone else.
        viewModel.processResumeSubscription = when {
            resume -> ResumeSubscription(SubscriptionDuration.MONTH, when (userRole) {
                UserRole.PROFESSIONAL -> SubscriptionType.PRO_FREE
                else -> SubscriptionType.FREE
            })

            else -> ResumeSubscription(model.duration, model.type)
        }
        when (subscriptionType) {
            // Users on a free or trial plan skip the consent dialog and go straight to payment.
            SubscriptionType.FREE, SubscriptionType.PRO_FREE, SubscriptionType.TRIAL -> {
                startPaymentActivity()
            }

            else -> {
                when {
                    // Tapping the already selected plan asks with option 0, and tapping any other
                    // plan asks with option 1.
                    model.selected -> {
                        createDialog(0).show(supportFragmentManager, "ConsentDialogFragment")
                    }

                    else -> {
                        createDialog(1).show(supportFragmentManager, "ConsentDialogFragment")
                    }
                }
            }
        }
    }

    override fun invokeLatestRequest() {
        // Does nothing when the view model has no interactor.
        viewModel.interactor?.invokeLatestRequest()
    }

    fun getUserTariffs() {
        // Passes the stored boolean preference "badGuys", which is false when it was never set,
        // through to the view model unchanged.
        viewModel.getUserTariffs(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("badGuys", false))
    }

    fun startPaymentActivity() {
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra(
            ExtraKey.BILL_TYPE.name, BillType.PLAN
        )
        // The result comes back to onActivityResult, which either closes this screen or reloads
        // the tariffs.
        intent.putExtra(ExtraKey.SUBSCRIPTION.name, viewModel.processResumeSubscription)
        startActivityForResult(
            intent, RequestCode.SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.code
        )
    }

    fun createDialog(option: Int): ConsentDialogFragment {
        // Options 0 and 1 have their own title and message, and any other value falls back to the
        // third pair. option is passed into the fragment so the click callback can tell which
        // choice was confirmed.
        val title = when (option) {
            0 -> R.string.subscriptions_dialog_title_1
            1 -> R.string.subscriptions_dialog_title_2
            else -> R.string.subscriptions_dialog_title_3
        }
        val message = when (option) {
            0 -> R.string.subscriptions_dialog_message_1
            1 -> R.string.subscriptions_dialog_message_2
            else -> R.string.subscriptions_dialog_message_3
        }
        return ConsentDialogFragment.createInstance(title, message, android.R.string.yes, android.R.string.no, option)
    }

    // Tab index of the plans duration: yearly plans sit on the second tab
    private fun getTabPosition(duration: SubscriptionDuration): Int = when (duration) {
        SubscriptionDuration.YEAR -> 1
        else -> 0
    }
}
