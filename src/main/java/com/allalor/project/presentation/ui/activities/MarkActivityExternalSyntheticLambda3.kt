/*
 * Is a shared click listener for five screens, chosen by classId. It handles choosing a mark, the
 * forward button in payment, the connection error button, starting a measurement from the camera
 * help fragment, and moving on from the first start screen. The payment branch acts only when
 * validateInput accepts the form. It then hides the keyboard, sends FORWARD, and either opens
 * SelectPaymentFragment for RUB or posts a card payment.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ru.nlpproject.omnio.R
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAccountEvent
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.activities.payment.entities.PaymentGateway
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.allalor.project.presentation.ui.fragments.HelpChooseCameraFragment
import com.allalor.project.presentation.ui.fragments.SelectPaymentFragment
import com.allalor.project.presentation.ui.fragments.StartScreensFragment1
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation
import com.allalor.project.presentation.ui.views.IHelpStartMeasurementView
import com.allalor.project.validatedtextview.extensions.validateInput

/** Click listener shared by several screens; [classId] selects the handler applied to [target]. */
class MarkActivityExternalSyntheticLambda3 private constructor(
    val classId: Int,
    val target: Any
) : View.OnClickListener {
    constructor(activity: MarkActivity) : this(0, activity)



    constructor(activity: PaymentActivity) : this(1, activity)



    constructor(fragment: ConnectionErrorFragment) : this(2, fragment)



    constructor(fragment: HelpChooseCameraFragment) : this(3, fragment)


    constructor(fragment: StartScreensFragment1) : this(4, fragment)

    override fun onClick(view: View) {
        when (classId) {
            0 -> (this.target as MarkActivity).onClick(view)
            1 -> {
                val paymentActivity : PaymentActivity = this.target as PaymentActivity; paymentActivity.let {
                    val binding = it.binding
                    val container = binding.container
                    // When validation fails, the click does nothing. When it passes, focus leaves
                    // the amount field and the soft keyboard is hidden using that field's window
                    // token.
                    if (validateInput(it, container )) {
                        val editText = it.binding.etPaymentAmount
                        editText.clearFocus()
                        val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

                        Metrics.send(it.baseContext, SubscriptionAccountEvent.FORWARD)

                        if ((it.paymentCurrency == PaymentCurrency.RUB)) {
                            val selectPaymentFragment = SelectPaymentFragment.createInstance(false, true)
                            // A fragment already tagged SelectPaymentFragment is reused if
                            // present, and executePendingTransactions applies the replace right
                            // away.
                            val findFragmentByTag = it.supportFragmentManager.findFragmentByTag("SelectPaymentFragment")
                            val beginTransaction = it.supportFragmentManager.beginTransaction()
                            if (findFragmentByTag != null) {
                                beginTransaction.replace(R.id.fragment_container, findFragmentByTag, "SelectPaymentFragment")
                            } else {
                                beginTransaction.replace(R.id.fragment_container, selectPaymentFragment, "SelectPaymentFragment")
                            }
                            beginTransaction.commit()
                            it.supportFragmentManager.executePendingTransactions()
                        } else {
                            it.viewModel.postPayment(PaymentGateway.CARD)
                        }
                        return
                    }
                }
            }

            2 -> {
                // Passes the fragment and the clicked view to
                // ConnectionErrorFragment.onButtonClick.
                val connectionErrorFragment : ConnectionErrorFragment = this.target as ConnectionErrorFragment; ConnectionErrorFragment.onButtonClick(connectionErrorFragment, view)
            }

            3 -> {
                val helpChooseCameraFragment : HelpChooseCameraFragment = this.target as HelpChooseCameraFragment; helpChooseCameraFragment.let {
                    // The host must implement IHelpStartMeasurementView; measurement starts with
                    // 1.
                    val activity = it.requireActivity() as IHelpStartMeasurementView
                    activity.startMeasurement(1)
                    return
                }
            }

            else -> {
                // Id 4 reaches this else branch. The host must implement IHelpActivityNavigation
                // and is moved to StartScreens.SECOND.value.
                val startScreensFragment : StartScreensFragment1 = this.target as StartScreensFragment1; startScreensFragment.let {
                    (it.requireActivity() as IHelpActivityNavigation).replaceHelpFragment(StartScreens.SECOND.value)

                    return
                }
            }

        }
    }
}
