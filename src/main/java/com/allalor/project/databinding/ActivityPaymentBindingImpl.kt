/*
 * Binds a PaymentModel to the payment screen's views and pushes two user edits back into it. The
 * secondary constructor maps the inflated layout into a 32-slot array. The init block keeps the
 * views the base class does not name, links the included app bar binding, and then calls
 * invalidateAll. setPayment, onFieldChange and invalidateAll OR bits into mDirtyFlags under the
 * object's lock. executeBindings takes and clears those bits, recomputes only the values whose
 * mask overlaps them, and writes those values to the views. Typing in etPaymentAmount and toggling
 * switchAuto flow back into the model through the two InverseBindingListener fields.
 */
package com.allalor.project.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.allalor.project.core.databinding.DataBindingAdapters
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.presentation.activities.payment.models.PaymentModel

import java.util.Locale

import ru.nlpproject.omnio.R

/**
 * Each array slot is cast to the view type the base binding declares, so the layout must put those
 * exact view classes at these indices or construction fails with a ClassCastException. The 1
 * passed on is the number of observed local fields; only slot 0, the payment model, is used.
 */
class ActivityPaymentBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : ActivityPaymentBinding(bindingComponent, root, 1, os[27] as androidx.appcompat.widget.AppCompatTextView, os[25] as androidx.core.widget.NestedScrollView, os[14] as com.google.android.material.button.MaterialButton, os[30] as com.google.android.material.card.MaterialCardView, os[22] as com.google.android.material.button.MaterialButton, os[29] as com.google.android.material.button.MaterialButton, os[0] as android.widget.LinearLayout, os[26] as com.google.android.material.card.MaterialCardView, os[4] as com.allalor.project.validatedtextview.ValidatedTextInputEditText, os[1] as android.widget.FrameLayout, os[28] as com.google.android.material.textfield.TextInputLayout, os[23] as android.view.View, os[6] as com.google.android.material.switchmaterial.SwitchMaterial, os[2] as androidx.appcompat.widget.AppCompatTextView, os[31] as com.google.android.material.textfield.TextInputEditText) {

    /**
     * Indices in the mapped array match the casts in the primary constructor: 32 views, including
     * the included layout at 24.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            32,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * Pending-change bits. setPayment and onFieldChange use 0x1 to 0x4000, and invalidateAll uses
     * 0x8000. executeBindings reads the value and zeroes it. Every read and write of this field
     * happens inside synchronized(this). The starting value of -1 is replaced by 0x8000 when the
     * init block calls invalidateAll.
     */
    var mDirtyFlags = (-1L).toLong()
    /**
     * Included app bar binding taken from slot 24. hasPendingBindings, invalidateAll and
     * executeBindings each pass their work on to it.
     */
    val mboundView0: com.allalor.project.databinding.LayoutAppBarLightBinding
    val mboundView10: androidx.appcompat.widget.AppCompatTextView
    /**
     * Receives the same click wrapper as mboundView9; the only difference between the two is the
     * tag set in the init block.
     */
    val mboundView11: com.google.android.material.button.MaterialButton
    val mboundView12: android.widget.LinearLayout
    val mboundView13: android.widget.LinearLayout
    /**
     * Shares servicesVisibility with mboundView7, so both views are shown or hidden together.
     */
    val mboundView15: com.google.android.flexbox.FlexboxLayout
    val mboundView16: androidx.appcompat.widget.AppCompatTextView
    val mboundView17: androidx.appcompat.widget.AppCompatTextView
    /**
     * Shares planVisibility with mboundView5.
     */
    val mboundView18: com.google.android.flexbox.FlexboxLayout
    /**
     * Shows the formatted plan line; it is written only when the model has a non-null plan.
     */
    val mboundView19: androidx.appcompat.widget.AppCompatTextView
    val mboundView20: androidx.appcompat.widget.AppCompatTextView
    val mboundView21: androidx.appcompat.widget.AppCompatTextView
    val mboundView3: android.widget.LinearLayout
    val mboundView5: android.widget.LinearLayout
    val mboundView7: android.widget.LinearLayout
    val mboundView8: androidx.appcompat.widget.AppCompatTextView
    val mboundView9: com.google.android.material.button.MaterialButton
    /**
     * Created on the first bind that has a listener and reused afterwards. Only its value is
     * swapped, so the views keep the same wrapper object.
     */
    var mPaymentListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    /**
     * updateRegistration(0, …) moves observation to the new model, so that model's property
     * changes reach onFieldChange with localFieldId 0. Bit 0x1 appears in every value mask in
     * executeBindings, so a new model refreshes every bound view except the listener setup, which
     * depends on 0x8000 alone.
     */
    override fun setPayment(payment: PaymentModel?) {
        updateRegistration(0, payment)
        this.mPayment = payment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Notifies observers of this binding under the same id that setVariable accepts.
        notifyPropertyChanged(60)
        // Only schedules executeBindings; the views change on the next pass, not inside this call.
        super.requestRebind()
    }

    /**
     * Only variable id 60 is accepted, and its value must be a PaymentModel or null or the cast
     * throws. Any other id returns false without side effects.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        val handled: Boolean
        if (60 == variableId) {
            setPayment(variable as PaymentModel?)
            handled = true
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Reverse path for the amount field. It is installed as a text watcher when bit 0x8000 is set
     * and copies the current text into payment.textAmount. With no model bound, the edit is
     * dropped.
     */
    var etPaymentAmountandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val textString = TextViewBindingAdapter.getTextString(this@ActivityPaymentBindingImpl!!.etPaymentAmount)
            val payment = this@ActivityPaymentBindingImpl.mPayment
            if (payment != null) {
                payment.textAmount = textString
            }
        }
    }

    /**
     * Reverse path for the auto-debit switch, writing isChecked into payment.autoDebit. Because
     * the field is nullable, executeBindings clears the switch's listener if it is ever null.
     */
    var switchAutoandroidCheckedAttrChanged: InverseBindingListener? = object : InverseBindingListener {
        override fun onChange() {
            val checked = this@ActivityPaymentBindingImpl!!.switchAuto.isChecked
            val payment = this@ActivityPaymentBindingImpl.mPayment
            if (payment != null) {
                payment.autoDebit = checked
            }
        }
    }

    /**
     * Views that have no id are taken from the mapped array by index here. Each bound view's tag
     * is cleared once it is mapped, except for three views that get the fixed tags "plus", "minus"
     * and "0".
     */
    init {
        this.mboundView0 = os[24] as com.allalor.project.databinding.LayoutAppBarLightBinding
        // Registers the app bar binding as contained in this one, so its rebinds are driven from
        // this binding.
        setContainedBinding(this.mboundView0)
        this.mboundView10 = os[10] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView10.setTag(null as Any?)
        this.mboundView11 = os[11] as com.google.android.material.button.MaterialButton
        this.mboundView11.setTag("plus" as Any?)
        this.mboundView12 = os[12] as android.widget.LinearLayout
        this.mboundView12.setTag(null as Any?)
        this.mboundView13 = os[13] as android.widget.LinearLayout
        this.mboundView13.setTag(null as Any?)
        this.mboundView15 = os[15] as com.google.android.flexbox.FlexboxLayout
        this.mboundView15.setTag(null as Any?)
        this.mboundView16 = os[16] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView16.setTag(null as Any?)
        this.mboundView17 = os[17] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView17.setTag(null as Any?)
        this.mboundView18 = os[18] as com.google.android.flexbox.FlexboxLayout
        this.mboundView18.setTag(null as Any?)
        this.mboundView19 = os[19] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView19.setTag(null as Any?)
        this.mboundView20 = os[20] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView20.setTag(null as Any?)
        this.mboundView21 = os[21] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView21.setTag(null as Any?)
        this.mboundView3 = os[3] as android.widget.LinearLayout
        this.mboundView3.setTag(null as Any?)
        this.mboundView5 = os[5] as android.widget.LinearLayout
        this.mboundView5.setTag(null as Any?)
        this.mboundView7 = os[7] as android.widget.LinearLayout
        this.mboundView7.setTag(null as Any?)
        this.mboundView8 = os[8] as androidx.appcompat.widget.AppCompatTextView
        this.mboundView8.setTag(null as Any?)
        this.mboundView9 = os[9] as com.google.android.material.button.MaterialButton
        this.mboundView9.setTag("minus" as Any?)
        this.btnApply.setTag(null as Any?)
        this.btnPay.setTag(null as Any?)
        this.container.setTag(null as Any?)
        this.etPaymentAmount.setTag("0" as Any?)
        this.fragmentContainer.setTag(null as Any?)
        this.switchAuto.setTag(null as Any?)
        this.tvBalanceAmount.setTag(null as Any?)
        // Storing this binding on the root view lets the binding be looked up again from that
        // view.
        root.setTag(R.id.dataBinding, this)
        // Runs last because executeBindings reads every field assigned above.
        invalidateAll()
    }

    /**
     * Reports work while either this binding has dirty bits or the included app bar binding still
     * has pending bindings.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return if (this.mboundView0.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Sets only bit 0x8000. Every mask in executeBindings contains 0x8000, so all values are
     * recomputed and written, and the text watcher and switch listener are installed again. The
     * rest of the flags are overwritten, not ORed.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32768L
        }
        this.mboundView0.invalidateAll()
        requestRebind()
    }

    /**
     * Maps a change on the observed model to one dirty bit: fieldId 0→0x1, 6→0x2, 24→0x4, 96→0x8,
     * 90→0x10, 66→0x20, 4→0x40, 79→0x80, 3→0x100, 65→0x200, 80→0x400, 31→0x800, 97→0x1000,
     * 61→0x2000, 59→0x4000. Returning true asks the base class for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        val model = obj as PaymentModel?
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1
            }
        } else if (fieldId == 6) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2
            }
        } else if (fieldId == 24) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4
            }
        } else if (fieldId == 96) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8
            }
        } else if (fieldId == 90) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10
            }
        } else if (fieldId == 66) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20
            }
        } else if (fieldId == 4) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40
            }
        } else if (fieldId == 79) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80
            }
        } else if (fieldId == 3) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100
            }
        } else if (fieldId == 65) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x200
            }
        } else if (fieldId == 80) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x400
            }
        } else if (fieldId == 31) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x800
            }
        } else if (fieldId == 97) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1000
            }
        } else if (fieldId == 61) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2000
            }
        } else if (fieldId != 59) {
            return false
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4000
            }
        }
        return true
    }

    /**
     * The flags are copied and zeroed under the lock. A change that arrives while views are being
     * written sets fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Read once for the whole pass. When it is null, every value below falls back to 0, false,
        // null or an empty default.
        val payment = this.mPayment
        var hintText: String?
        var analysisQntPcs: String?
        var totalAmountText: String?
        var analysisQntText: String?
        var selectQntTitle: Int
        var plan: ResumeSubscription?
        var promoVisibility: Int
        var paymentAvailable: Boolean
        var autoDebit: Boolean
        var discountText: String?
        var paymentListener: OnClickListenerImpl?
        var topUpVisibility: Int
        var balanceText: String?
        var textAmount: String?
        var payButtonText: Int
        var applyVisibility: Int
        var topUpHiddenVisibility: Int
        var billTitle: Int
        var servicesVisibility: Int
        var planVisibility: Int
        // 0xFFFF covers all fifteen model bits plus 0x8000. When none of them is set, every value
        // takes the defaults in the final else branch.
        if ((dirtyFlags and 0xFFFFL) != 0L) {
            // 8 is View.GONE and 0 is View.VISIBLE. Services start hidden and are revealed further
            // down only for matching bill types.
            servicesVisibility = 8
            // Set when a new model is bound or on a full refresh; it gates autoDebit, promo state,
            // the listener and the plan.
            val paymentDirty = dirtyFlags and 0x8001L
            if (paymentDirty != 0L) {
                val promoApplied: Boolean
                val listener: View.OnClickListener?
                if (payment != null) {
                    autoDebit = payment.autoDebit
                    promoApplied = payment.promoApplied
                    listener = payment.listener
                    plan = payment.plan
                } else {
                    autoDebit = false
                    promoApplied = false
                    plan = null
                    listener = null
                }
                if (paymentDirty != 0L) {
                    dirtyFlags = if (promoApplied) {
                        dirtyFlags or 0x20000L or 0x80000L
                    } else {
                        dirtyFlags or 0x10000L or 0x40000L
                    }
                }
                // The promo panel and the apply button swap. Once a promo is applied, the panel
                // shows and the button hides.
                promoVisibility = if (promoApplied) 0 else 8
                applyVisibility = if (promoApplied) 8 else 0
                // A null model listener leaves the views with no click listener; otherwise the
                // cached wrapper gets the new target.
                if (listener != null) {
                    var listenerImpl = this.mPaymentListenerOnClickAndroidViewViewOnClickListener
                    if (listenerImpl == null) {
                        listenerImpl = OnClickListenerImpl()
                        this.mPaymentListenerOnClickAndroidViewViewOnClickListener = listenerImpl
                    }
                    listenerImpl.value = listener
                    paymentListener = listenerImpl
                } else {
                    paymentListener = null
                }
            } else {
                // These defaults are never written, because the block that applies them uses the
                // same 0x8001 mask.
                autoDebit = false
                applyVisibility = 0
                paymentListener = null
                plan = null
                promoVisibility = 0
            }
            // Hides mboundView12 only for a TOP_UP bill. For any other bill, or with no model, it
            // stays visible.
            topUpHiddenVisibility = if ((dirtyFlags and 0x8201L) != 0L && payment != null && payment.bill == BillType.TOP_UP) 8 else 0
            // Bits 0x4 and 0x800, plus a new model or full refresh, make the discount line stale.
            val discountFlags = dirtyFlags and 0x8805L
            val discountAmount = if (discountFlags != 0L && payment != null) payment.discountAmount else 0.0
            textAmount = if ((dirtyFlags and 0x8011L) != 0L && payment != null) payment.textAmount else null
            // The title resource is fixed; the model only decides whether it is set (0 with no
            // model).
            selectQntTitle = if ((dirtyFlags and 0x8081L) != 0L && payment != null) R.string.subscriptions_select_qnt_services else 0
            // Hides the two plan views unless the bill is PLAN. Example: a TOP_UP bill gives 8, so
            // mboundView18 and mboundView5 disappear.
            planVisibility = if ((dirtyFlags and 0x8021L) != 0L && payment != null && payment.bill != BillType.PLAN) 8 else 0
            paymentAvailable = if ((dirtyFlags and 0xA001L) != 0L && payment != null) payment.paymentAvailable else false
            val currencySymbol: String?
            if ((dirtyFlags and 0x9807L) != 0L) {
                // A currency other than EUR, RUB or USD throws NoWhenBranchMatchedException and
                // aborts the whole pass. With no model, the symbol is null.
                currencySymbol = if (payment != null) {
                    when (payment.currency) {
                        PaymentCurrency.EUR -> "\u20ac"
                        PaymentCurrency.RUB -> "\u20bd"
                        PaymentCurrency.USD -> "\$"
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
                // Locale.US fixes a dot as the decimal separator whatever the device locale. The
                // symbol is passed after the amount.
                discountText = if (discountFlags != 0L) {
                    String.format(Locale.US, this.mboundView20.resources.getString(R.string.template_cost_currency), discountAmount, currencySymbol)
                } else {
                    null
                }
            } else {
                currencySymbol = null
                discountText = null
            }
            // With no model or no hint pair, both bounds are passed to the template as null rather
            // than skipping the format.
            if ((dirtyFlags and 0x8005L) != 0L) {
                val hint: Pair<Int, Int>? = if (payment != null) payment.hint else null
                val first: Int?
                val second: Int?
                if (hint != null) {
                    first = hint.first
                    second = hint.second
                } else {
                    second = null
                    first = null
                }
                hintText = String.format(Locale.US, this.etPaymentAmount.resources.getString(R.string.amount_from_to_currency), first, second, currencySymbol)
            } else {
                hintText = null
            }
            // The inverse of topUpHiddenVisibility: mboundView3 shows for TOP_UP and hides for
            // other bills, but stays visible when no model is bound.
            topUpVisibility = if ((dirtyFlags and 0x8009L) != 0L && payment != null) {
                if (payment.bill == BillType.TOP_UP) 0 else 8
            } else {
                0
            }
            // Services stay hidden for PLAN and TOP_UP bills and show for every other bill. They
            // also show when this mask is clean or the model is null, because the else branch
            // resets to 0.
            if ((dirtyFlags and 0x8041L) != 0L && payment != null) {
                val bill = payment.bill
                if (bill != BillType.PLAN && bill != BillType.TOP_UP) {
                    servicesVisibility = 0
                }
            } else {
                servicesVisibility = 0
            }
            payButtonText = if ((dirtyFlags and 0xC001L) != 0L && payment != null) {
                // The account wording is used only for product names containing "o2"
                if ("omnio".contains("o2")) {
                    R.string.subscriptions_pay_account
                } else if (payment.bill == BillType.PLAN) {
                    R.string.subscriptions_pay_plan
                } else {
                    R.string.subscriptions_pay_services
                }
            } else {
                0
            }
            // Bills not listed here, including PLAN and TOP_UP, fall back to the analysis title.
            billTitle = if ((dirtyFlags and 0x8401L) != 0L && payment != null) {
                when (payment.bill) {
                    BillType.RISKS -> R.string.subscriptions_risks
                    BillType.ACUPUNCTURE -> R.string.recommendation_type_acupuncture_title
                    BillType.DRUGS -> R.string.recommendation_type_china_title
                    BillType.REMOTE -> R.string.recommendation_type_remote_title
                    BillType.HERBAL -> R.string.recommendation_type_herbal_title
                    else -> R.string.subscriptions_analysis
                }
            } else {
                0
            }
            if ((dirtyFlags and 0x8007L) != 0L) {
                // The model balance is divided by 100 before formatting. Example: a balance of
                // 12345 is formatted as 123.45 followed by the symbol.
                val balance = if (payment != null) payment.balance / 100.0 else 0.0
                balanceText = String.format(Locale.US, this.tvBalanceAmount.resources.getString(R.string.template_cost_currency), balance, currencySymbol)
            } else {
                balanceText = null
            }
            if ((dirtyFlags and 0x9005L) != 0L) {
                // Unlike the balance, totalAmount is formatted as is, without dividing by 100.
                val totalAmount = if (payment != null) payment.totalAmount else 0.0
                totalAmountText = String.format(Locale.US, this.mboundView21.resources.getString(R.string.template_cost_currency), totalAmount, currencySymbol)
            } else {
                totalAmountText = null
            }
            if ((dirtyFlags and 0x8101L) != 0L) {
                // The count feeds two views. For example, 3 becomes the plain text "3" in
                // mboundView10 and the pieces template in mboundView17.
                val analysisQnt = if (payment != null) payment.analysisQnt else 0
                analysisQntText = analysisQnt.toString()
                analysisQntPcs = String.format(Locale.US, this.mboundView17.resources.getString(R.string.subscriptions_template_pcs), analysisQnt)
            } else {
                analysisQntPcs = null
                analysisQntText = null
            }
        } else {
            // None of these defaults reach a view, because every write block below is guarded by a
            // mask inside 0xFFFF.
            analysisQntPcs = null
            planVisibility = 0
            textAmount = null
            paymentAvailable = false
            promoVisibility = 0
            servicesVisibility = 0
            autoDebit = false
            analysisQntText = null
            hintText = null
            applyVisibility = 0
            paymentListener = null
            topUpHiddenVisibility = 0
            billTitle = 0
            balanceText = null
            payButtonText = 0
            totalAmountText = null
            plan = null
            discountText = null
            topUpVisibility = 0
            selectQntTitle = 0
        }
        // Applies the values computed in the 0x8001 branch. The same paymentListener goes to both
        // mboundView11 and mboundView9.
        if ((dirtyFlags and 0x8001L) != 0L) {
            this.btnApply.visibility = applyVisibility
            this.mboundView11.setOnClickListener(paymentListener)
            this.mboundView13.visibility = promoVisibility
            val planView: TextView = this.mboundView19
            // With a null plan, mboundView19 keeps whatever text it had before.
            if (plan != null) {
                val template = planView.context.getString(R.string.subscriptions_template_plan)
                // FREE and PRO_FREE share one label; any type not listed throws and aborts the
                // pass.
                val planId = when (plan.subscriptionType) {
                    SubscriptionType.FREE, SubscriptionType.PRO_FREE -> R.string.free
                    SubscriptionType.TRIAL -> R.string.trial
                    SubscriptionType.STANDARD -> R.string.standard
                    SubscriptionType.PREMIUM -> R.string.premium
                    SubscriptionType.PRO_1 -> R.string.pro_1
                    SubscriptionType.PRO_2 -> R.string.pro_2
                    else -> throw NoWhenBranchMatchedException()
                }
                val planName = planView.context.getString(planId)
                // Unlike the other templates, this one is formatted with the device's default
                // locale.
                val planText = String.format(template, planName, plan.subscriptionDuration.value)
                planView.text = planText
            }
            this.mboundView9.setOnClickListener(paymentListener)
            // The switch is written only when it differs from the model, so a value the switch
            // itself just stored is not set again.
            if (this.switchAuto.isChecked != autoDebit) {
                this.switchAuto.isChecked = autoDebit
            }
        }
        // With no model, paymentAvailable is false, so the pay button is disabled.
        if ((dirtyFlags and 0xA001L) != 0L) {
            this.btnPay.isEnabled = paymentAvailable
        }
        if ((dirtyFlags and 0xC001L) != 0L) {
            val button: Button = this.btnPay
            val context: Context = button.context
            if (context.resources.getIdentifier(payButtonText.toString(), "string", context.packageName) != 0) {
                button.text = context.getText(payButtonText)
            }
        }
        if ((dirtyFlags and 0x8005L) != 0L) {
            this.etPaymentAmount.setHint(hintText)
        }
        // TextViewBindingAdapter.setText leaves the field untouched when the text already matches.
        // Writing back a value the watcher just stored therefore does not reset typing.
        if ((dirtyFlags and 0x8011L) != 0L) {
            TextViewBindingAdapter.setText(
                this.etPaymentAmount,
                textAmount
            )
        }
        // The listeners do not depend on the model, so they are attached only on a full refresh,
        // which is the only case that sets 0x8000.
        if ((dirtyFlags and 0x8000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.etPaymentAmount,
                null,
                null,
                null,
                etPaymentAmountandroidTextAttrChanged
            )
            val switchButton: CompoundButton = this.switchAuto
            val switchListener = this.switchAutoandroidCheckedAttrChanged
            if (switchListener == null) {
                switchButton.setOnCheckedChangeListener(null)
            } else {
                // The lambda ignores its arguments; onChange reads isChecked from the switch
                // itself.
                switchButton.setOnCheckedChangeListener { _, _ -> switchListener.onChange() }
            }
        }
        if ((dirtyFlags and 0x8101L) != 0L) {
            TextViewBindingAdapter.setText(
                this.mboundView10,
                analysisQntText
            )
            TextViewBindingAdapter.setText(
                this.mboundView17,
                analysisQntPcs
            )
        }
        if ((dirtyFlags and 0x8201L) != 0L) {
            this.mboundView12.visibility = topUpHiddenVisibility
        }
        // Both service views receive the same visibility value.
        if ((dirtyFlags and 0x8041L) != 0L) {
            this.mboundView15.visibility = servicesVisibility
            this.mboundView7.visibility = servicesVisibility
        }
        if ((dirtyFlags and 0x8401L) != 0L) {
            DataBindingAdapters.setTextFromResource(this.mboundView16, billTitle)
        }
        // Both plan views receive the same visibility value.
        if ((dirtyFlags and 0x8021L) != 0L) {
            this.mboundView18.visibility = planVisibility
            this.mboundView5.visibility = planVisibility
        }
        if ((dirtyFlags and 0x8805L) != 0L) {
            TextViewBindingAdapter.setText(
                this.mboundView20,
                discountText
            )
        }
        if ((dirtyFlags and 0x9005L) != 0L) {
            TextViewBindingAdapter.setText(
                this.mboundView21,
                totalAmountText
            )
        }
        if ((dirtyFlags and 0x8009L) != 0L) {
            this.mboundView3.visibility = topUpVisibility
        }
        if ((dirtyFlags and 0x8081L) != 0L) {
            DataBindingAdapters.setTextFromResource(this.mboundView8, selectQntTitle)
        }
        // Balance text uses the same template as the discount and total lines.
        if ((dirtyFlags and 0x8007L) != 0L) {
            TextViewBindingAdapter.setText(
                this.tvBalanceAmount,
                balanceText
            )
        }
        // The included app bar binding is executed after this binding's own views are written.
        executeBindingsOn(this.mboundView0)
    }

    /**
     * Forwards clicks to the model's listener. value is filled before the wrapper is attached to
     * any view, and a click with value still null would throw.
     */
    class OnClickListenerImpl : View.OnClickListener {
        var value: View.OnClickListener? = null
        override fun onClick(view: View) {
            this.value!!.onClick(view)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts

        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            // 32 slots match the array size used by mapBindings. The app bar layout included at
            // root index 0 lands in slot 24, which the init block reads back.
            sIncludes = ViewDataBinding.IncludedLayouts(32)
            sIncludes.setIncludes(
                0,
                arrayOf("layout_app_bar_light"),
                intArrayOf(24),
                intArrayOf(R.layout.layout_app_bar_light)
            )
            // Views that are looked up by id but have no expressions, mapped to indices 23 and 25
            // to 31.
            sViewsWithIds = android.util.SparseIntArray().apply {
                put(R.id.pb_layout, 23)
                put(R.id.bottom_panel_layout, 25)
                put(R.id.cv_balance, 26)
                put(R.id.appCompatTextView, 27)
                put(R.id.input_layout, 28)
                put(R.id.btn_replenish, 29)
                put(R.id.btn_google_pay, 30)
                put(R.id.et_promo_code, 31)
            }
        }
    }
}
