package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.data.models.SubscriptionModelImpl;
import com.allalor.project.domain.entities.enums.PaymentCurrency;
import com.allalor.project.domain.entities.enums.SubscriptionType;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import ru.nlpproject.omnio.R;

public class ActivitySubscriptionPaymentsBindingImpl extends ActivitySubscriptionPaymentsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 41 must cover every index used below (0 to 40); the app bar include goes into
        // slot 19 inside the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {19},
            new int[] {R.layout.layout_app_bar_light});
        // Views with ids fill slots 20 to 40; views without ids are found by their layout tags in
        // slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.fragment_container, 20);
        sViewsWithIds.put(R.id.appCompatTextView, 21);
        sViewsWithIds.put(R.id.layout_string1, 22);
        sViewsWithIds.put(R.id.appCompatTextView1, 23);
        sViewsWithIds.put(R.id.layout_string2, 24);
        sViewsWithIds.put(R.id.appCompatTextView2, 25);
        sViewsWithIds.put(R.id.cv_current_plan, 26);
        sViewsWithIds.put(R.id.cv_current_plan_for_small, 27);
        sViewsWithIds.put(R.id.valid_till, 28);
        sViewsWithIds.put(R.id.cv_current_plan_for_vision, 29);
        sViewsWithIds.put(R.id.valid_till_for_vision, 30);
        sViewsWithIds.put(R.id.cv_extras, 31);
        sViewsWithIds.put(R.id.cv_buttons, 32);
        sViewsWithIds.put(R.id.btn_layout, 33);
        sViewsWithIds.put(R.id.btn_purchase, 34);
        sViewsWithIds.put(R.id.line_one, 35);
        sViewsWithIds.put(R.id.btn_buy, 36);
        sViewsWithIds.put(R.id.line_two, 37);
        sViewsWithIds.put(R.id.btn_change, 38);
        sViewsWithIds.put(R.id.btn_promo, 39);
        sViewsWithIds.put(R.id.recycler_view, 40);
    }
    // views
    @NonNull
    public final com.allalor.project.databinding.LayoutAppBarLightBinding mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    public final android.widget.LinearLayout mboundView12;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView14;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView17;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // variables
    @Nullable
    public OnClickListenerImpl mSubscriptionModelOnClickAndroidViewViewOnClickListener;

    public ActivitySubscriptionPaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 41 here must equal the size of sIncludes, or later slot lookups fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed object, local field 0. setSubscriptionModel registers
        // it and onFieldChange handles it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            );
        // Clearing the layout tags drops the markers used to locate views, so they do not linger
        // on the views.
        this.appCompatTextView3.setTag(null);
        this.appCompatTextView4.setTag(null);
        this.appCompatTextView5.setTag(null);
        this.btnSettings.setTag(null);
        this.container.setTag(null);
        // Slot 19 holds the included app bar binding, not a view. It is registered so that it
        // rebinds together with this one.
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[19];
        setContainedBinding(this.mboundView0);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.paymentNotification.setTag(null);
        // Tagging the root lets this binding be looked up again from its view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x400 means "rebind everything". Every mask in executeBindings contains it, e.g. 0x407 =
     * 0x400 | 0x4 | 0x2 | 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (88 == variableId) {
            setSubscriptionModel((com.allalor.project.data.models.SubscriptionModelImpl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubscriptionModel(@Nullable SubscriptionModelImpl SubscriptionModel) {
        // Re-points observer slot 0 to the new model, so its property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, SubscriptionModel);
        this.mSubscriptionModel = SubscriptionModel;
        synchronized(this) {
            // 0x1 is part of every mask, so replacing the model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubscriptionModel((com.allalor.project.data.models.SubscriptionModelImpl) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets its own bit. The masks in executeBindings decide which views it
     * reaches, e.g. id 6 (0x2) feeds the balance text and the currency symbol. Unknown ids return
     * false and cause no rebind.
     */
    private boolean onChangeSubscriptionModel(SubscriptionModelImpl SubscriptionModel, int fieldId) {
        // Field id 0 means "all properties changed" and is treated like a model replacement.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. Changes that arrive during this pass set
        // fresh bits and get another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allalor.project.data.models.SubscriptionModelImpl subscriptionModel = mSubscriptionModel;
        java.lang.String endDateString = null;
        OnClickListenerImpl onClickListener;
        java.lang.String balanceText;
        java.lang.String nextPaymentText;
        java.lang.String risksQntText;
        java.lang.String remoteQntText;
        java.lang.String drugsQntText;
        java.lang.String acupunctureQntText;
        java.lang.String herbalQntText;
        java.lang.String analysisQntText;
        java.lang.String analysisQntDetailText;
        int typeLabel;
        int paymentNotificationVisibility;
        int extrasVisibility;
        int settingsVisibility;
        int expandedRotation;
        int expandedVisibility;

        // 0x7ff covers bits 0x1 to 0x400. With none of them set, every value takes its default and
        // no setter below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x401L) != 0) {
                long acupunctureQnt;
                long analysisQnt;
                long herbalQnt;
                long remoteQnt;
                long drugsQnt;
                long risksQnt;
                if (subscriptionModel != null) {
                    acupunctureQnt = subscriptionModel.acupunctureQnt;
                    // One listener is cached and only re-pointed at the current model, not created
                    // anew on every pass.
                    onClickListener = mSubscriptionModelOnClickAndroidViewViewOnClickListener;
                    if (onClickListener == null) {
                        onClickListener = new OnClickListenerImpl();
                        mSubscriptionModelOnClickAndroidViewViewOnClickListener = onClickListener;
                    }
                    onClickListener.value = subscriptionModel;
                    analysisQnt = subscriptionModel.analysisQnt;
                    herbalQnt = subscriptionModel.herbalQnt;
                    remoteQnt = subscriptionModel.remoteQnt;
                    drugsQnt = subscriptionModel.drugsQnt;
                    risksQnt = subscriptionModel.risksQnt;
                }
                else {
                    // A null model removes the click listener from mboundView10 and shows every
                    // counter as 0.
                    onClickListener = null;
                    drugsQnt = 0;
                    acupunctureQnt = 0;
                    analysisQnt = 0;
                    herbalQnt = 0;
                    remoteQnt = 0;
                    risksQnt = 0;
                }
                // every counter is shown with the same "pcs" template
                Locale locale = Locale.US;
                // Locale.US gives the same digits and separators whatever the device locale.
                acupunctureQntText = java.lang.String.format(locale, mboundView17.getResources().getString(R.string.subscriptions_template_pcs), acupunctureQnt);
                analysisQntText = java.lang.String.format(locale, mboundView9.getResources().getString(R.string.subscriptions_template_pcs), analysisQnt);
                analysisQntDetailText = java.lang.String.format(locale, mboundView7.getResources().getString(R.string.subscriptions_template_pcs), analysisQnt);
                herbalQntText = java.lang.String.format(locale, mboundView18.getResources().getString(R.string.subscriptions_template_pcs), herbalQnt);
                remoteQntText = java.lang.String.format(locale, mboundView15.getResources().getString(R.string.subscriptions_template_pcs), remoteQnt);
                drugsQntText = java.lang.String.format(locale, mboundView16.getResources().getString(R.string.subscriptions_template_pcs), drugsQnt);
                risksQntText = java.lang.String.format(locale, mboundView13.getResources().getString(R.string.subscriptions_template_pcs), risksQnt);
            }
            else {
                risksQntText = null;
                acupunctureQntText = null;
                analysisQntText = null;
                drugsQntText = null;
                analysisQntDetailText = null;
                herbalQntText = null;
                remoteQntText = null;
                onClickListener = null;
            }

            java.lang.String currencySymbol;
            // Computed for the balance, next-payment and currency bits. A null model leaves the
            // symbol null.
            if ((dirtyFlags & 0x447L) != 0 && subscriptionModel != null) {
                PaymentCurrency currency = subscriptionModel.currency;
                // currency must not be null, since a switch on a null enum throws
                // NullPointerException. An added enum constant reaches the default branch and
                // throws too.
                switch (currency) {
                    case EUR:
                        currencySymbol = "\u20ac";
                        break;
                    case RUB:
                        currencySymbol = "\u20bd";
                        break;
                    case USD:
                        currencySymbol = "$";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            else {
                currencySymbol = null;
            }

            if ((dirtyFlags & 0x445L) != 0) {
                // amounts are stored in minor units
                double nextPaymentAmount = subscriptionModel != null ? subscriptionModel.nextPaymentAmount / 100.0 : 0.0;
                // e.g. nextPaymentAmount 12345 becomes 123.45. With a null model the amount is
                // 0.0.
                nextPaymentText = java.lang.String.format(Locale.US, appCompatTextView5.getResources().getString(R.string.template_cost_currency), nextPaymentAmount, currencySymbol);
            }
            else {
                nextPaymentText = null;
            }

            if ((dirtyFlags & 0x481L) != 0 && subscriptionModel != null) {
                SubscriptionType type = subscriptionModel.type;
                // Starts at the free label, which FREE and PRO_FREE keep. A null model passes 0 as
                // the resource id.
                typeLabel = R.string.free;
                switch (type) {
                    case TRIAL:
                        typeLabel = R.string.trial;
                        break;
                    case FREE:
                    case PRO_FREE:
                        break;
                    case STANDARD:
                        typeLabel = R.string.standard;
                        break;
                    case PREMIUM:
                        typeLabel = R.string.premium;
                        break;
                    case PRO_1:
                        typeLabel = R.string.pro_1;
                        break;
                    case PRO_2:
                        typeLabel = R.string.pro_2;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            else {
                typeLabel = 0;
            }

            // the payment notice is hidden without auto debit or without an upcoming charge
            if ((dirtyFlags & 0x411L) != 0 && subscriptionModel != null
                    && (!subscriptionModel.autoDebit || subscriptionModel.nextPaymentAmount <= 0)) {
                paymentNotificationVisibility = android.view.View.GONE;
            }
            else {
                paymentNotificationVisibility = android.view.View.VISIBLE;
            }

            // Extras stay visible for TRIAL, FREE, STANDARD and PREMIUM. Every other type hides
            // them with GONE, and a null model shows them.
            if ((dirtyFlags & 0x601L) != 0 && subscriptionModel != null) {
                SubscriptionType type = subscriptionModel.type;
                switch (type) {
                    case TRIAL:
                    case FREE:
                    case STANDARD:
                    case PREMIUM:
                        extrasVisibility = android.view.View.VISIBLE;
                        break;
                    default:
                        extrasVisibility = android.view.View.GONE;
                        break;
                }
            }
            else {
                extrasVisibility = android.view.View.VISIBLE;
            }

            if ((dirtyFlags & 0x407L) != 0) {
                // Balance is also in minor units, e.g. 500 becomes 5.0.
                double balance = subscriptionModel != null ? subscriptionModel.balance / 100.0 : 0.0;
                balanceText = java.lang.String.format(Locale.US, appCompatTextView3.getResources().getString(R.string.template_cost_currency), balance, currencySymbol);
            }
            else {
                balanceText = null;
            }

            // TRIAL and FREE use INVISIBLE rather than GONE, so the settings button still takes up
            // its space.
            if ((dirtyFlags & 0x409L) != 0 && subscriptionModel != null) {
                SubscriptionType type = subscriptionModel.type;
                switch (type) {
                    case TRIAL:
                    case FREE:
                        settingsVisibility = android.view.View.INVISIBLE;
                        break;
                    default:
                        settingsVisibility = android.view.View.VISIBLE;
                        break;
                }
            }
            else {
                settingsVisibility = android.view.View.VISIBLE;
            }

            // endDateString stays null for a null model, which clears the end-date text.
            if ((dirtyFlags & 0x421L) != 0 && subscriptionModel != null) {
                endDateString = subscriptionModel.getEndDateString();
            }

            if ((dirtyFlags & 0x501L) != 0) {
                boolean expanded = false;
                if (subscriptionModel != null) {
                    expanded = subscriptionModel.expanded;
                }
                if((dirtyFlags & 0x501L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // the arrow points up while the details are expanded
                expandedRotation = expanded ? 180 : 0;
                // GONE lets the collapsed details take no space.
                expandedVisibility = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                expandedRotation = 0;
                expandedVisibility = 0;
            }
        }
        else {
            // Nothing is dirty here. These defaults are never applied, because every setter below
            // is gated by its own mask.
            balanceText = null;
            endDateString = null;
            nextPaymentText = null;
            risksQntText = null;
            drugsQntText = null;
            acupunctureQntText = null;
            remoteQntText = null;
            herbalQntText = null;
            analysisQntDetailText = null;
            analysisQntText = null;
            onClickListener = null;
            settingsVisibility = 0;
            expandedRotation = 0;
            extrasVisibility = 0;
            expandedVisibility = 0;
            typeLabel = 0;
            paymentNotificationVisibility = 0;
        }

        // Each setter runs under the same mask that computed its value. A value computed under one
        // mask and applied under another would be stale or still unset.
        if ((dirtyFlags & 0x407L) != 0) {
            TextViewBindingAdapter.setText(this.appCompatTextView3, balanceText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.appCompatTextView4, endDateString);
        }
        if ((dirtyFlags & 0x445L) != 0) {
            TextViewBindingAdapter.setText(this.appCompatTextView5, nextPaymentText);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.btnSettings.setVisibility(settingsVisibility);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.mboundView10.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setText(this.mboundView13, risksQntText);
            TextViewBindingAdapter.setText(this.mboundView15, remoteQntText);
            TextViewBindingAdapter.setText(this.mboundView16, drugsQntText);
            TextViewBindingAdapter.setText(this.mboundView17, acupunctureQntText);
            TextViewBindingAdapter.setText(this.mboundView18, herbalQntText);
            TextViewBindingAdapter.setText(this.mboundView7, analysisQntDetailText);
            TextViewBindingAdapter.setText(this.mboundView9, analysisQntText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // View.setRotation exists only from API 11, so older builds keep the arrow unrotated.
            if (getBuildSdkInt() >= 11) {
                this.mboundView11.setRotation(expandedRotation);
            }
            this.mboundView12.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView14.setVisibility(extrasVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            DataBindingAdapters.setTextFromResource(this.mboundView6, typeLabel);
            DataBindingAdapters.setTextFromResource(this.mboundView8, typeLabel);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.paymentNotification.setVisibility(paymentNotificationVisibility);
        }
        // The included app bar binds after this binding's own views.
        executeBindingsOn(mboundView0);
    }

    /**
     * Forwards clicks to the model's onClick. value is always set before the listener is attached,
     * and a null model attaches no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SubscriptionModelImpl value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
