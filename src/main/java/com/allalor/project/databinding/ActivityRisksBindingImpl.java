/*
 * Binds a RisksModel and a click listener to a layout of buttons, sub-layouts and text views.
 * setModel registers the model as observed slot 0. Each property change it reports reaches
 * onFieldChange, and onChangeModel turns it into one bit of mDirtyFlags; requestRebind later runs
 * executeBindings. executeBindings takes and clears the bits under the instance lock, recomputes
 * only the values whose mask matches, writes them to the views, and binds the included app bar
 * last. The 0x2000 bit that invalidateAll sets is in every mask, so it forces a full pass.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.presentation.activities.recommendations.entities.Risk;
import com.allalor.project.presentation.activities.recommendations.entities.RiskType;
import com.allalor.project.presentation.activities.recommendations.models.RisksModel;
import com.allalor.project.presentation.databinding.BindingAdaptersKt;

import ru.nlpproject.omnio.R;

public class ActivityRisksBindingImpl extends ActivityRisksBinding  {

    /**
     * Layout slot 0 includes the app bar layout, whose binding lands in slot 14 of the 17-entry
     * array that mapBindings fills.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {14},
            new int[] {R.layout.layout_app_bar_light});
        // Views located by resource id rather than by binding tag, each with its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 13);
        sViewsWithIds.put(R.id.layout_vote, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }
    // views
    public final LayoutAppBarLightBinding mboundView0;
    /**
     * mboundView4 shows the risk title and mboundView7 the premium text resource. mboundView8 and
     * mboundView9 share the tariff visibility, and mboundView9 also shows the count and its
     * colour.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    public final AppCompatTextView mboundView7;
    @NonNull
    public final AppCompatTextView mboundView8;
    @NonNull
    public final AppCompatTextView mboundView9;
    // variables
    @Nullable
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2000.
     * Bits 0x1 to 0x1000 come from setModel, setOnClickListener and onChangeModel, and each view
     * write in executeBindings is gated on its own mask of these bits.
     */
    public long mDirtyFlags = -1L;

    public ActivityRisksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 17 slots by binding tag, by the id table
        // or by include, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRisksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which the model uses. Slots 13,
        // 15 and 16 come from sViewsWithIds, and slot 14 holds the included binding.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.btnBuy.setTag(null);
        this.btnCheck.setTag(null);
        this.btnSymptoms.setTag(null);
        this.btnUpdate.setTag(null);
        this.container.setTag(null);
        this.innerContainer.setTag(null);
        this.layoutRiskOk.setTag(null);
        this.layoutRiskProblem.setTag(null);
        this.layoutRiskUnknown.setTag(null);
        this.mboundView0 = (com.allalor.project.databinding.LayoutAppBarLightBinding) bindings[14];
        // Registers the included app bar binding as contained by this one; invalidateAll,
        // hasPendingBindings and executeBindings also forward to it.
        setContainedBinding(this.mboundView0);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass, which runs every write with whatever variables are set by
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2000 alone matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending here or the included app bar still has work.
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
        // 53 routes to setModel and 57 to setOnClickListener. Any other id stores nothing and
        // returns false.
        if (53 == variableId) {
            setModel((com.allalor.project.presentation.activities.recommendations.models.RisksModel) variable);
        }
        else if (57 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.allalor.project.presentation.activities.recommendations.models.RisksModel Model) {
        // Moves the observer from the previous model to this one, so later property changes reach
        // onFieldChange with local field id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model refreshes all model-driven views but
            // leaves the click listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 appears only in the listener mask 0x2002, so a new listener rewires the four
            // buttons without rereading the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.allalor.project.presentation.activities.recommendations.models.RisksModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the model to its dirty flag
    private boolean onChangeModel(com.allalor.project.presentation.activities.recommendations.models.RisksModel Model, int fieldId) {
        // Property id 0 marks a whole-object change and is treated like a new model. Every other
        // id owns one bit. For example, 102 sets 0x8, which matches only mask 0x2009, so only
        // layoutRiskProblem is redrawn. An unknown id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock the setters use. A change that
            // arrives during this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so a setter that runs concurrently affects the next pass,
        // not this one.
        RisksModel model = mModel;
        View.OnClickListener onClickListener = mOnClickListener;
        String modelCntString = null;
        String modelRiskTitle = null;
        // With a null model these defaults stay: 0 equals View.VISIBLE, so the gated views are
        // shown, the texts are set to null and the resource ids are 0.
        int layoutRiskProblemVisibility = 0;
        int layoutRiskOkVisibility = 0;
        int btnUpdateVisibility = 0;
        int premiumTextResource = 0;
        int btnCheckVisibility = 0;
        int btnBuyVisibility = 0;
        int tariffViewsVisibility = 0;
        int layoutRiskUnknownVisibility = 0;
        int modelCntColorResource = 0;
        OnClickListenerImpl onClickListenerImpl = null;

        // 0x3ffd covers every bit up to 0x2000 except 0x2, so a change to the listener alone skips
        // all model reads.
        if ((dirtyFlags & 0x3ffdL) != 0) {
            if ((dirtyFlags & 0x2101L) != 0 && model != null) {
                // read String.valueOf(model.cnt)
                modelCntString = String.valueOf(model.getCnt());
            }
            if ((dirtyFlags & 0x2011L) != 0 && model != null) {
                // read model.risk.title, empty when missing
                modelRiskTitle = "";
                Risk modelRisk = model.getRisk();
                if (modelRisk != null) {
                    String title = modelRisk.getTitle();
                    if (title != null) {
                        modelRiskTitle = title;
                    }
                }
            }
            if ((dirtyFlags & 0x2009L) != 0 && model != null) {
                // read model.type == RiskType.PROBLEM ? VISIBLE : GONE
                layoutRiskProblemVisibility = model.getType() != RiskType.PROBLEM ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2005L) != 0 && model != null) {
                // read model.type == RiskType.OK ? VISIBLE : GONE
                layoutRiskOkVisibility = model.getType() != RiskType.OK ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3001L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_TARIFF ? VISIBLE : GONE
                btnUpdateVisibility = model.getType() != RiskType.UNKNOWN_TARIFF ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2041L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_TARIFF ? (model.isPro ? @string/risks_premium_pro : @string/risks_premium) : @string/risks_opportunity
                if (model.getType() == RiskType.UNKNOWN_TARIFF) {
                    premiumTextResource = model.isPro() ? R.string.risks_premium_pro : R.string.risks_premium;
                } else {
                    premiumTextResource = R.string.risks_opportunity;
                }
            }
            if ((dirtyFlags & 0x2401L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_READY ? VISIBLE : GONE
                btnCheckVisibility = model.getType() != RiskType.UNKNOWN_READY ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2801L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_ZERO ? VISIBLE : GONE
                btnBuyVisibility = model.getType() != RiskType.UNKNOWN_ZERO ? View.GONE : View.VISIBLE;
            }
            // This is the only check that uses INVISIBLE, so the two views keep their space while
            // hidden.
            if ((dirtyFlags & 0x2081L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_TARIFF ? INVISIBLE : VISIBLE
                tariffViewsVisibility = model.getType() == RiskType.UNKNOWN_TARIFF ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x2021L) != 0 && model != null) {
                // read model.type == RiskType.UNKNOWN_TARIFF || model.type == RiskType.UNKNOWN_READY || model.type == RiskType.UNKNOWN_ZERO ? VISIBLE : GONE
                RiskType modelType = model.getType();
                // Any of the three UNKNOWN_ types shows this layout. Each of those types also has
                // its own button, so in a full pass exactly one of btnUpdate, btnCheck and btnBuy
                // is visible alongside it.
                if (modelType != RiskType.UNKNOWN_TARIFF && modelType != RiskType.UNKNOWN_READY && modelType != RiskType.UNKNOWN_ZERO) {
                    layoutRiskUnknownVisibility = View.GONE;
                } else {
                    layoutRiskUnknownVisibility = View.VISIBLE;
                }
            }
            // Example: cnt 3 gives the text "3" in colorTea, while cnt 0 gives "0" in
            // colorLightRed.
            if ((dirtyFlags & 0x2201L) != 0 && model != null) {
                // read model.cnt > 0 ? @color/colorTea : @color/colorLightRed
                modelCntColorResource = model.getCnt() > 0L ? R.color.colorTea : R.color.colorLightRed;
            }
        }
        // The wrapper is created once and cached, and later passes only swap its target, so the
        // four buttons share one instance. A null listener leaves onClickListenerImpl null, which
        // clears the buttons' listeners below.
        if ((dirtyFlags & 0x2002L) != 0 && onClickListener != null) {
            onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                mOnClickListenerOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
            }
            onClickListenerImpl.value = onClickListener;
        }
        // batch finished
        if ((dirtyFlags & 0x2801L) != 0) {
            this.btnBuy.setVisibility(btnBuyVisibility);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            this.btnBuy.setOnClickListener(onClickListenerImpl);
            this.btnCheck.setOnClickListener(onClickListenerImpl);
            this.btnSymptoms.setOnClickListener(onClickListenerImpl);
            this.btnUpdate.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            this.btnCheck.setVisibility(btnCheckVisibility);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.btnUpdate.setVisibility(btnUpdateVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            this.layoutRiskOk.setVisibility(layoutRiskOkVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.layoutRiskProblem.setVisibility(layoutRiskProblemVisibility);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.layoutRiskUnknown.setVisibility(layoutRiskUnknownVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelRiskTitle);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            DataBindingAdapters.setTextFromResource(this.mboundView7, premiumTextResource);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            // mboundView9 shares this visibility and also receives the count text and colour that
            // are written after it.
            this.mboundView8.setVisibility(tariffViewsVisibility);
            this.mboundView9.setVisibility(tariffViewsVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, modelCntString);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            BindingAdaptersKt.getColor(this.mboundView9, modelCntColorResource);
        }
        // Runs the included app bar's pending bindings last, after this layout's own views.
        executeBindingsOn(this.mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whatever listener executeBindings last stored, so one wrapper instance
            // serves while the target changes.
            this.value.onClick(arg0);
        }
    }
}
