/*
 * Holds the bindable state of a payment form: setting analysisQnt recomputes totalAmount and
 * discountAmount, and setting totalAmount recomputes whether payment is allowed.
 */
package com.allalor.project.presentation.activities.payment.models

import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.allalor.project.BR
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription

class PaymentModel(
    val bill: BillType?,
    val balance: Long,
    val currency: PaymentCurrency,
    var autoDebit: Boolean,
    val hint: Pair<Int, Int>?,
    val price: Double,
    val discountPrice: Double,
    val listener: View.OnClickListener?,
    val promoApplied: Boolean,
    val plan: ResumeSubscription?
) : BaseObservable() {

    @Bindable
    var totalAmount: Double = 0.0
        set(value) {
            // Setting totalAmount also sets paymentAvailable: the amount must be positive and,
            // unless skipCheckBalance is true, strictly below balance divided by 100. Example: a
            // balance of 50000 gives 500.0, so 499.5 passes and 500.0 does not.
            notifyPropertyChanged(BR.totalAmount)
            field = value
            notifyPropertyChanged(BR.paymentAvailable)
            paymentAvailable = value > 0 && (skipCheckBalance || value < (balance / 100.0))
        }

    @Bindable
    var discountAmount: Double = 0.0

    @Bindable
    var analysisQnt: Int = 0
        set(value) {
            notifyPropertyChanged(BR.analysisQnt)
            field = value
            // Example: discountPrice 90, price 100 and a quantity of 3 give totalAmount 270.0 and
            // discountAmount -30.0.
            totalAmount = discountPrice * value
            val amount = (discountPrice - price) * value
            notifyPropertyChanged(BR.discountAmount)
            discountAmount = amount
        }

    @Bindable
    var textAmount = ""

    @Bindable
    var paymentAvailable = false

    // The flavor is the first variant whose value is part of the flavor name, OMNIO otherwise
    val skipCheckBalance: Boolean =
        (listOf(FlavorsVariant.PULSE, FlavorsVariant.SOUND, FlavorsVariant.O2)
            .firstOrNull { "omnio".contains(it.value) } ?: FlavorsVariant.OMNIO) != FlavorsVariant.O2
}
