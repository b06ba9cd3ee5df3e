/*
 * Shows a list of services the user can buy and sends each button tap to the payment screen with
 * the matching bill type. onCreate reads two boolean intent extras into isExtraAvailable and
 * isPro, sets up the toolbar, and registers the activity as the click listener for all six buy
 * buttons. onClick launches payment for analysis at any time, but for the other five services only
 * when isExtraAvailable is true; otherwise it shows a dialog whose text depends on the user role
 * stored in the default shared preferences. After starting payment the activity finishes itself.
 */
package com.allalor.project.presentation.activities.subscriptions.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAnalysisEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionRisksEvent
import com.allalor.project.databinding.ActivitySelectServiceBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.ui.activities.TextResizeAppCompatActivity

import com.allalor.project.core.support.extensions.changeAppearance

import ru.nlpproject.omnio.R

class SelectServiceActivity : TextResizeAppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySelectServiceBinding

    /**
     * Set from the FLAG extra in onCreate and false when that extra is absent; while false, every
     * buy button except analysis opens the dialog instead of the payment screen.
     */
    private var isExtraAvailable = false
    /**
     * Read from the IS_PRO extra and used only to set the appearance of the remote button and its
     * divider.
     */
    private var isPro = false

    /**
     * One handler serves all buy buttons and picks the branch by view id; a view with any other id
     * falls into the last branch and nothing happens.
     */
    override fun onClick(view: View) {
        view.let {
            when (it.id) {
                R.id.btn_buy_risks -> {
                    // The risks event is sent before the availability check, so it is recorded
                    // even when the dialog is shown; the drugs, herbal, acupuncture and remote
                    // branches send no event.
                    Metrics.send(this, SubscriptionRisksEvent.SHOW)
                    if (isExtraAvailable) {
                        val paymentIntent = Intent(this, PaymentActivity::class.java)
                        paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.RISKS)
                        startActivity(paymentIntent)
                        // Finishing here removes this screen, so pressing back in the payment
                        // screen does not return to it.
                        finish()
                    }
                    else showAlertDialog()
                }
                // Analysis is the only purchase not gated on isExtraAvailable.
                R.id.btn_buy_analysis -> {
                    Metrics.send(this, SubscriptionAnalysisEvent.SHOW)
                    val paymentIntent = Intent(this, PaymentActivity::class.java)
                    paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ANALYSIS)
                    startActivity(paymentIntent)
                    finish()
                }
                R.id.btn_buy_drugs -> {
                    if (isExtraAvailable) {
                        val paymentIntent = Intent(this, PaymentActivity::class.java)
                        paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.DRUGS)
                        startActivity(paymentIntent)
                        finish()
                    }
                    else showAlertDialog()
                }
                R.id.btn_buy_herbal -> {
                    if (isExtraAvailable) {
                        val paymentIntent = Intent(this, PaymentActivity::class.java)
                        paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.HERBAL)
                        startActivity(paymentIntent)
                        finish()
                    }
                    else showAlertDialog()
                }
                R.id.btn_buy_acupuncture -> {
                    if (isExtraAvailable) {
                        val paymentIntent = Intent(this, PaymentActivity::class.java)
                        paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.ACUPUNCTURE)
                        startActivity(paymentIntent)
                        finish()
                    }
                    else showAlertDialog()
                }
                R.id.btn_buy_remote -> {
                    if (isExtraAvailable) {
                        val paymentIntent = Intent(this, PaymentActivity::class.java)
                        paymentIntent.putExtra(ExtraKey.BILL_TYPE.name, BillType.REMOTE)
                        startActivity(paymentIntent)
                        finish()
                    }
                    else showAlertDialog()
                }
                else -> return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is stored before any later use of it in onCreate; reading the lateinit field
        // earlier would throw.
        DataBindingUtil.setContentView<ActivitySelectServiceBinding>(this, R.layout.activity_select_service).apply {
            this@SelectServiceActivity.binding = this
        }

        // Both flags keep their false defaults when an extra is missing.
        intent?.let {
            isExtraAvailable = it.getBooleanExtra(ExtraKey.FLAG.name, false)
            isPro = it.getBooleanExtra(ExtraKey.IS_PRO.name, false)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.subscriptions_buy_services_2)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The title is shown by the custom toolbar TextView, so the action bar's own title is
            // blanked to avoid showing it twice.
            title = ""
        }

        // The remote service button and its divider depend on whether the user is pro
        binding.btnBuyRemote.changeAppearance(!isPro)
        // Both views get the same negated pro flag, so the button and its divider always change
        // together.
        binding.dividerRemote.changeAppearance(!isPro)

        binding.btnBuyAnalysis.setOnClickListener(this)
        binding.btnBuyRisks.setOnClickListener(this)
        binding.btnBuyDrugs.setOnClickListener(this)
        binding.btnBuyAcupuncture.setOnClickListener(this)
        binding.btnBuyRemote.setOnClickListener(this)
        binding.btnBuyHerbal.setOnClickListener(this)
    }

    /**
     * Up navigation goes through the same path as the back button, and super's result is still
     * returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun showAlertDialog() {
        // Reads the stored role as a string, falling back to the default when the key is missing
        // or null.
        val spValue = PreferenceManager.getDefaultSharedPreferences(this).getString(CacheKey.USER_ROLE.name, "") ?: ""

        // The role is found by comparing each role's value as a string with the stored one; when
        // nothing matches, the user is treated as ORDINARY.
        val role = UserRole.values().find { it.value.toString() == spValue } ?: UserRole.ORDINARY

        val dialogBuilder = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.attention)
            .setMessage(
                when(role) {
                    // Only ORDINARY gets the plain message; every other role gets the pro variant.
                    UserRole.ORDINARY -> R.string.subscriptions_dialog_message_5
                    else -> R.string.subscriptions_dialog_message_5_pro
                }
            )
            .setPositiveButton(R.string.ok) {_, _ ->  }
            .setCancelable(false)
        // The OK listener is empty and the dialog cannot be cancelled, so OK is the only way to
        // close it, and the user stays on this screen.
        dialogBuilder.create().show()
    }
}
