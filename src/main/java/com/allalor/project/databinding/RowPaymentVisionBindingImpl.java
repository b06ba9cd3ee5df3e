/*
 * Binds one payment row of a second layout from the same PaymentItemModelImpl: icon, formatted
 * amount with a sign-dependent color, date, confirmation status and a name resource. Changes reach
 * the binding through setVariable and onFieldChange, which each set one dirty bit and request a
 * rebind. executeBindings reads the bits, recomputes the values whose mask is hit and writes them
 * out. Bit 0 is a new model, bits 1 to 7 are single properties, and bit 8, present in every mask,
 * is a full rebind.
 */
package com.allalor.project.databinding;

import com.allalor.project.BR;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.data.models.PaymentItemModelImpl;
import com.allalor.project.presentation.databinding.BindingAdaptersKt;

import java.util.Locale;

import ru.nlpproject.omnio.R;

/**
 * Same model as the payment row but with no visibility rule. Confirmation status goes to tvStatus
 * and the date goes to tvDateValue.
 */
public class RowPaymentVisionBindingImpl extends RowPaymentVisionBinding {

    // dirty flag bits 0-7: model and its fields, bit 8: rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RowPaymentVisionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the root at 0 and five children at 1 to 5, each handed to the base
        // or cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, null));
    }

    private RowPaymentVisionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local slot for the model; bindings 1, 3, 5, 4 and 2 go to the base in its parameter
        // order.
        super(bindingComponent, root, 1,
            (AppCompatImageView) bindings[1]
            ,(AppCompatTextView) bindings[3]
            ,(AppCompatTextView) bindings[5]
            ,(AppCompatTextView) bindings[4]
            ,(AppCompatTextView) bindings[2]
            );
        ((AppCompatImageView) this.ivIcon).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvAmountValue.setTag(null);
        this.tvDateValue.setTag(null);
        this.tvStatus.setTag(null);
        ((AppCompatTextView) this.tvStatusValue).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with all views dirty, so the first pass fills them all.
        invalidateAll();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone triggers every write, since each mask in executeBindings contains 0x100.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is taken. Any other id returns false.
        if (BR.model == variableId) {
            PaymentItemModelImpl Model = (PaymentItemModelImpl) variable;
            // Re-points slot 0 at the new model so its property notifications reach onChangeModel.
            updateRegistration(0, Model);
            this.mPaymentItemModel = Model;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.model);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PaymentItemModelImpl) object, fieldId);
        }
        return false;
    }

    /**
     * Property ids map to bits as 0 (whole model) bit 0, 62 bit 1, 54 bit 2, 2 bit 3, 24 bit 4, 91
     * bit 5, 18 bit 6 and 41 bit 7; the masks in executeBindings depend on this layout.
     */
    private boolean onChangeModel(PaymentItemModelImpl Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unlisted ids, 86 among them, return false and cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change during this pass
            // leaves a bit for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentItemModelImpl model = (PaymentItemModelImpl) mPaymentItemModel;
        int statusColorColorColorLightRedcolorTea = 0;
        int paymentIcon = 0;
        String tvDescriptionAndroidStringTemplateCostCurrencyCurrencySymbolDoubleAmount100 = null;
        String initiatedDateString = null;
        int name = 0;
        double amount100 = 0.0;
        String modelCurrencySymbol = null;
        int confirmationStatus = 0;

        // 0x1ff covers bits 0 to 8.
        if ((dirtyFlags & 0x1ffL) != 0) {
                // 0x119 is bits 0, 3, 4 and 8. Example: amount 250 gives 2.5, which is formatted
                // with Locale.US into the cost template; a null model still formats 0.0 and a null
                // symbol.
                if ((dirtyFlags & 0x119L) != 0) {
                    if (model != null) {
                        // read model.currencySymbol
                        modelCurrencySymbol = model.getCurrencySymbol();
                        // read model.amount / 100
                        amount100 = model.getAmount() / 100.0;
                    }
                    // read String.format(Locale.US, tvAmountValue.getResources().getString(R.string.template_cost_currency), model.amount / 100, model.currencySymbol)
                    tvDescriptionAndroidStringTemplateCostCurrencyCurrencySymbolDoubleAmount100 = String.format(Locale.US, tvAmountValue.getResources().getString(R.string.template_cost_currency), amount100, modelCurrencySymbol);
                }

                // 0x103 is bits 0, 1 and 8, so the icon follows property id 62.
                if ((dirtyFlags & 0x103L) != 0 && model != null) {
                    // read model.paymentIcon
                    paymentIcon = model.getPaymentIcon();
                }

                // 0x129 is bits 0, 3, 5 and 8. An amount above 0 picks colorTea, and 0 or less
                // picks colorLightRed.
                if ((dirtyFlags & 0x129L) != 0 && model != null) {
                    // read model.amount > 0 ? R.color.colorTea : R.color.colorLightRed
                    statusColorColorColorLightRedcolorTea = ((model.getAmount() > 0L) ? (R.color.colorTea) : (R.color.colorLightRed));
                }

                // 0x141 is bits 0, 6 and 8; the confirmation status is a resource id.
                if ((dirtyFlags & 0x141L) != 0 && model != null) {
                    // read model.confirmationStatus
                    confirmationStatus = model.getConfirmationStatus();
                }

                // 0x181 is bits 0, 7 and 8, tied to property id 41.
                if ((dirtyFlags & 0x181L) != 0 && model != null) {
                    // read model.initiatedDateString
                    initiatedDateString = model.getInitiatedDateString();
                }

                // 0x105 is bits 0, 2 and 8, tied to property id 54.
                if ((dirtyFlags & 0x105L) != 0 && model != null) {
                    // read model.name
                    name = model.getName();
                }
        }

        // Each write repeats the mask of its read, so views whose values were not recomputed are
        // left as they are.
        if ((dirtyFlags & 0x103L) != 0) {
            DataBindingAdapters.setImageFromResource((AppCompatImageView) this.ivIcon, paymentIcon);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmountValue, tvDescriptionAndroidStringTemplateCostCurrencyCurrencySymbolDoubleAmount100);
        }
        if ((dirtyFlags & 0x129L) != 0) {
            BindingAdaptersKt.getColor(this.tvAmountValue, statusColorColorColorLightRedcolorTea);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.tvDateValue, initiatedDateString);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // The confirmation status resource id goes through setTextFromResource, and 0 from a
            // null model is passed on unchanged.
            DataBindingAdapters.setTextFromResource(this.tvStatus, confirmationStatus);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            DataBindingAdapters.setTextFromResource((AppCompatTextView) this.tvStatusValue, name);
        }
    }
}
