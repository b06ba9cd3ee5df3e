package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

/**
 * Shows the price from mMeasurementCostModel in etCost, and redraws it when the model or its price
 * changes.
 */
public class ActivityMeasurementsPurchaseBindingImpl extends ActivityMeasurementsPurchaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.layout, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.btn_buy, 5);
    }

    public ActivityMeasurementsPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses six slots and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityMeasurementsPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.container.setTag(null);
        this.etCost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48 is the id of the measurementCostModel variable. setMeasurementCostModel sends the
        // same id to notifyPropertyChanged.
        if (48 == variableId) {
            setMeasurementCostModel((com.allalor.project.data.models.MeasurementCostModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMeasurementCostModel(@Nullable com.allalor.project.data.models.MeasurementCostModelImpl MeasurementCostModel) {
        // Moves the slot 0 observation to the new model, so changes on the previous model no
        // longer trigger a rebind.
        updateRegistration(0, MeasurementCostModel);
        this.mMeasurementCostModel = MeasurementCostModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMeasurementCostModel((com.allalor.project.data.models.MeasurementCostModelImpl) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMeasurementCostModel(com.allalor.project.data.models.MeasurementCostModelImpl MeasurementCostModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double measurementCostModelPrice = 0.0;
        java.lang.String etCostAndroidStringTemplateCostPrivateMethodInvocation = null;
        com.allalor.project.data.models.MeasurementCostModelImpl measurementCostModel = mMeasurementCostModel;

        // The mask 0x7 covers all three flags, so any change recomputes the text and sets it
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the price at 0.0, so the text shows a cost of zero.
                if (measurementCostModel != null) {
                    // read measurementCostModel.price
                    measurementCostModelPrice = measurementCostModel.price;
                }


                // read measurementCostModel.price / 100.0
                measurementCostModelPrice = measurementCostModelPrice / 100.0;
                // read @android:string/template_cost(measurementCostModel.price / 100.0)
                etCostAndroidStringTemplateCostPrivateMethodInvocation = java.lang.String.format(java.util.Locale.US, etCost.getResources().getString(R.string.template_cost), java.lang.Double.valueOf(measurementCostModelPrice));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCost, etCostAndroidStringTemplateCostPrivateMethodInvocation);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): measurementCostModel
        flag 1 (0x2L): measurementCostModel.price
        flag 2 (0x4L): null
    flag mapping end*/
}
