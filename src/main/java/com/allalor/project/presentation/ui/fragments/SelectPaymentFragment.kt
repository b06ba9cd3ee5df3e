/*
 * Offers three payment types, account, card and SBP, and reports a click on any of them to the
 * host activity. Two flags decide how the account and SBP buttons and their dividers look, and the
 * card button has no flag. The flags come from createInstance's arguments on first creation and
 * from saved state after recreation. The same two keys are used in all three places, so they must
 * stay in step. Building the view also sets the host's toolbar title.
 */
package com.allalor.project.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.allalor.project.core.support.extensions.changeAppearance
import com.allalor.project.presentation.activities.payment.views.PaymentView
import ru.nlpproject.omnio.R

/**
 * Lets the user pick a payment type. The host activity must implement PaymentView, or a click
 * throws ClassCastException.
 */
class SelectPaymentFragment: Fragment() {

    /**
     * Both flags default to false, so without arguments both options get the appearance for false.
     */
    private var isAccountEnabled: Boolean = false
    private var isSbpEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getBoolean without a default returns false for a missing key.
        if (savedInstanceState != null) {
            isAccountEnabled = savedInstanceState.getBoolean("IS_ACCOUNT_ENABLED")
            isSbpEnabled = savedInstanceState.getBoolean("IS_SBP_ENABLED")
        }

        if (savedInstanceState == null) {
            arguments?.let {
                isAccountEnabled = it.getBoolean("IS_ACCOUNT_ENABLED")
                isSbpEnabled = it.getBoolean("IS_SBP_ENABLED")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_payment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IS_ACCOUNT_ENABLED", isAccountEnabled)
        outState.putBoolean("IS_SBP_ENABLED", isSbpEnabled)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.subscriptions_payment_type)

        val btnAccount = requireView().findViewById<MaterialButton>(R.id.btn_pay_account)
        // Each button and its divider get the same flag, so the two always share one appearance.
        btnAccount.changeAppearance(isAccountEnabled)
        requireView().findViewById<View>(R.id.divider_pay_account).changeAppearance(isAccountEnabled)
        val btnSbp = requireView().findViewById<MaterialButton>(R.id.btn_pay_sbp)
        btnSbp.changeAppearance(isSbpEnabled)
        requireView().findViewById<View>(R.id.divider_pay_sbp).changeAppearance(isSbpEnabled)

        // Listeners are attached whatever the flags are; the fragment itself does not block a
        // click on the account or SBP option.
        btnAccount.setOnClickListener {
            (activity as PaymentView).onSelectAccount()
        }

        requireView().findViewById<MaterialButton>(R.id.btn_pay_card).setOnClickListener {
            (activity as PaymentView).onSelectCard()
        }

        btnSbp.setOnClickListener {
            (activity as PaymentView).onSelectSbp()
        }
    }

    companion object {
        @JvmStatic
        fun createInstance(isAccountEnabled: Boolean, isSbpEnabled: Boolean): SelectPaymentFragment {
            val fragment = SelectPaymentFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_ACCOUNT_ENABLED", isAccountEnabled)
            bundle.putBoolean("IS_SBP_ENABLED", isSbpEnabled)
            fragment.arguments = bundle
            return fragment
        }
    }
}
