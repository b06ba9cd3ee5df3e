/*
 * Concrete binding that shows a promo code model in seven text views plus an included app bar.
 * setPromocodeModel registers the model as observed slot 0 and marks it dirty, and onFieldChange
 * turns each property change into its own dirty bit. executeBindings snapshots the bits and, for
 * each text view, re-reads only the getters whose bits are set, then pushes the results through
 * the text adapters. invalidateAll sets the full-rebind bit and cascades to the app bar binding.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allalor.project.presentation.databinding.BindingAdaptersKt;

import ru.nlpproject.omnio.R;

public class ActivityPromocodeDescriptionBindingImpl extends ActivityPromocodeDescriptionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Nine slots: the root container at 0 includes the app bar binding at slot 8, and the
        // seven text views fill slots 1 to 7 by their binding tags, so no id table is needed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {8},
            new int[] {R.layout.layout_app_bar_light});
    }
    // views
    @Nullable
    public final com.allalor.project.databinding.LayoutAppBarLightBinding mboundView0;
    /**
     * mboundView1 to mboundView7 each receive one model expression in executeBindings; the masks
     * there show which change updates which view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView7;

    public ActivityPromocodeDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }
    private ActivityPromocodeDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the promo code model at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit; it lies inside every mask in executeBindings, so
                // every view is updated.
                mDirtyFlags = 0x40L;
        }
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
        // Only variable id 70 is handled; other ids return false.
        if (70 == variableId) {
            setPromocodeModel((com.allalor.project.presentation.activities.promocodes.models.PromocodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromocodeModel(@Nullable com.allalor.project.presentation.activities.promocodes.models.PromocodeModel PromocodeModel) {
        // Moves observation to the new model at slot 0, so its change notices then reach
        // onFieldChange.
        updateRegistration(0, PromocodeModel);
        this.mPromocodeModel = PromocodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromocodeModel((com.allalor.project.presentation.activities.promocodes.models.PromocodeModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromocodeModel(com.allalor.project.presentation.activities.promocodes.models.PromocodeModel PromocodeModel, int fieldId) {
        // Field id 0 sets bit 0x1 for the whole model. Ids 36, 110, 64, 25 and 35 set bits 0x2 to
        // 0x20, which the flag map names fullName, usage, plan, dateString and expiredDateString.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every getter in this pass uses the same
        // instance; when it is null, every int stays 0 and every string stays null.
        com.allalor.project.presentation.activities.promocodes.models.PromocodeModel promocodeModel = mPromocodeModel;
        java.lang.String promocodeModelExpiredDateString = null;
        java.lang.String stringFormatTvPercentageUsEnUSTemplatePercentagesTvPercentageAndroidStringTemplatePercentages = null;
        java.lang.String promocodeModelCode = null;
        int promocodeModelFullName = 0;
        int promocodeModelValue = 0;
        int promocodeModelUsage = 0;
        java.lang.String promocodeModelDateString = null;
        int promocodeModelPlan = 0;

        // 0x7f is the union of all seven bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x43 covers the model, the fullName bit and full rebind; value has no bit of
            // its own and is re-read here alongside fullName.
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.fullName
                        promocodeModelFullName = promocodeModel.getFullName();
                        // read promocodeModel.value
                        promocodeModelValue = promocodeModel.getValue();
                    }
                // The percentage text needs only 0x41, so a fullName change alone (bit 0x2)
                // re-reads value but leaves mboundView3 unchanged. Example: a value of 15 is boxed
                // and formatted with template_percentages under Locale.US.
                if ((dirtyFlags & 0x41L) != 0) {
                    // read @android:string/template_percentages(Integer.valueOf(promocodeModel.value))


                            stringFormatTvPercentageUsEnUSTemplatePercentagesTvPercentageAndroidStringTemplatePercentages = java.lang.String.format(java.util.Locale.US, mboundView3.getResources().getString(R.string.template_percentages), java.lang.Integer.valueOf(promocodeModelValue));
                }
            }
            // Bit 0x10, the dateString bit, joins the model and full-rebind bits here; each
            // following block pairs one property bit with 0x41 the same way.
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.dateString
                        promocodeModelDateString = promocodeModel.getDateString();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.usage
                        promocodeModelUsage = promocodeModel.getUsage();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.expiredDateString
                        promocodeModelExpiredDateString = promocodeModel.getExpiredDateString();
                    }
            }
            // The code has no bit of its own, so it is re-read only when the model is replaced or
            // fully rebound.
            if (((dirtyFlags & 0x41L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.code
                        promocodeModelCode = promocodeModel.getCode();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (promocodeModel != null) {
                        // read promocodeModel.plan
                        promocodeModelPlan = promocodeModel.getPlan();
                    }
            }
        }
        // fullName and value are passed as two ints to the project adapter for mboundView1; with a
        // null model both are 0.
        if ((dirtyFlags & 0x43L) != 0) {

            BindingAdaptersKt.getFormatString(this.mboundView1, promocodeModelFullName, promocodeModelValue);
        }
        // mboundView2 and mboundView3 share mask 0x41, matching where their values were built.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, promocodeModelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringFormatTvPercentageUsEnUSTemplatePercentagesTvPercentageAndroidStringTemplatePercentages);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Usage is passed as an int to the resource text adapter; it is 0 when the model is
            // null.
            com.allalor.project.core.databinding.DataBindingAdapters.setTextFromResource(this.mboundView4, promocodeModelUsage);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.allalor.project.core.databinding.DataBindingAdapters.setTextFromResource(this.mboundView5, promocodeModelPlan);
        }
        // With a null model the date strings are null, and the views are set to null text.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, promocodeModelDateString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, promocodeModelExpiredDateString);
        }
        // The app bar child binding runs after this binding's own views.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): promocodeModel
        flag 1 (0x2L): promocodeModel.fullName
        flag 2 (0x4L): promocodeModel.usage
        flag 3 (0x8L): promocodeModel.plan
        flag 4 (0x10L): promocodeModel.dateString
        flag 5 (0x20L): promocodeModel.expiredDateString
        flag 6 (0x40L): null
    flag mapping end*/
}
