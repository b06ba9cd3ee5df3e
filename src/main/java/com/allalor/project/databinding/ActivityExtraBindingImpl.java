/*
 * Binds an ExtraModel and a click listener to a screen of three buttons, a counter, a description,
 * a list and two placeholder layouts, choosing each view's visibility, text and color from the
 * model's type, count, pro flag and recommendation type. Setters and model property callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, recomputes just the values whose bits are set, and pushes them to the views. Bit 0x1000
 * marks a full refresh and is part of every mask, so after invalidateAll every view is written;
 * the included app bar binding is invalidated, checked and executed together with this one.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.allalor.project.presentation.activities.recommendations.entities.ExtraType;
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType;
import com.allalor.project.presentation.activities.recommendations.models.ExtraModel;
import com.allalor.project.presentation.databinding.BindingAdaptersKt;

import kotlin.NotImplementedError;

import ru.nlpproject.omnio.R;

public class ActivityExtraBindingImpl extends ActivityExtraBinding  {

    /**
     * Describes the one include at the root, slot 0: the app bar layout is inflated into binding
     * slot 12 of a 14-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views with no binding expression to their slots, 11 and 13, so mapBindings
     * can still place them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_app_bar_light"},
            new int[] {12},
            new int[] {R.layout.layout_app_bar_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading_layout, 11);
        sViewsWithIds.put(R.id.tv_title, 13);
    }
    /**
     * Binding of the included app bar; this binding's invalidate, pending check and execute calls
     * are passed on to it.
     */
    public final LayoutAppBarLightBinding mboundView0;
    /**
     * View at slot 5 with no public field of its own; it shares the counter's visibility value.
     */
    public final AppCompatTextView mboundView5;
    /**
     * A single wrapper reused across rebinds; only its delegate changes when a new listener is
     * set.
     */
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, read and written under this object's monitor; the constructor's
     * invalidateAll replaces this starting value with 0x1000.
     */
    public long mDirtyFlags = -1L;

    public ActivityExtraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the root view, the include table and the id
        // table; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityExtraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 holds the model, matching
        // updateRegistration(0, ...) in setModel and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[9]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (NestedScrollView) bindings[2]
            , (LinearLayout) bindings[4]
            , (View) bindings[11]
            , (RecyclerView) bindings[10]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[13]
            );
        // Resets the tags of the bound views now that mapBindings has used them to locate each
        // view.
        this.btnBuy.setTag(null);
        this.btnCheck.setTag(null);
        this.btnUpdate.setTag(null);
        this.container.setTag(null);
        this.innerContainer.setTag(null);
        this.layoutBlank.setTag(null);
        this.layoutRiskUnknown.setTag(null);
        this.mboundView0 = (LayoutAppBarLightBinding) bindings[12];
        // Links the included app bar binding to this one as its parent binding.
        setContainedBinding(this.mboundView0);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.tvCounter.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1000 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x1000L;
        }
        // Invalidates the app bar as well, so a full refresh also reaches its views.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here; otherwise the answer comes from the included
            // binding.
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
        // Id 53 routes to the model and id 57 to the listener; any other id returns false so the
        // caller knows the value was not taken, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (53 == variableId) {
            setModel((ExtraModel) variable);
        }
        else if (57 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ExtraModel Model) {
        // Observes the new model in slot 0, replacing whatever that slot observed before, so its
        // property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so replacing the model recomputes all model-driven
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 is tested only for the click listener and is left out of 0x1ffd, so a new
            // listener skips all model work.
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
                return onChangeModel((ExtraModel) object, fieldId);
        }
        return false;
    }
    // Maps the changed model property id to its dirty flag bit
    private boolean onChangeModel(ExtraModel Model, int fieldId) {
        // Field id 0 stands for a change to the whole object, so it sets the same 0x1 bit as
        // replacing the model. Each later id sets one bit that a single mask in executeBindings
        // tests; for example id 22 sets 0x80, which only the counter color mask 0x1081 contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // An id not listed returns false and leaves the flags unchanged.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock together, so a bit set by a setter during this
        // pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelCntString = null;
        // Defaults of 0 equal View.VISIBLE, so each view stays visible unless a branch below hides
        // it, and a null model leaves every view visible.
        int descriptionRes = 0;
        int recyclerViewVisibility = 0;
        int btnUpdateVisibility = 0;
        int layoutBlankVisibility = 0;
        int btnCheckVisibility = 0;
        int btnBuyVisibility = 0;
        int counterVisibility = 0;
        int counterColorRes = 0;
        int layoutRiskUnknownVisibility = 0;
        ExtraModel Model = mModel;
        View.OnClickListener onClickListener = mOnClickListener;

        // 0x1ffd is every bit except the listener's 0x2, so this block runs for any model change
        // or full refresh. For instance dirtyFlags 0x80 enters it, but only the 0x1081 test inside
        // passes, so only the counter color is recomputed.
        if ((dirtyFlags & 0x1ffdL) != 0) {
            if (((dirtyFlags & 0x1041L) != 0) && (Model != null)) {
                modelCntString = String.valueOf(Model.getCnt());
            }
            if (((dirtyFlags & 0x1009L) != 0) && (Model != null)) {
                ExtraType modelType = Model.getType();
                // UNKNOWN_TARIFF picks the pro or plain premium text by isPro(), OK picks the
                // empty text, and every other type falls through to the recommendation type; a
                // null type throws NullPointerException from the switch.
                switch (modelType) {
                    case UNKNOWN_TARIFF:
                        descriptionRes = Model.isPro() ? R.string.risks_premium_pro : R.string.risks_premium;
                        break;
                    case OK:
                        descriptionRes = R.string.recommendation_empty;
                        break;
                    default:
                        RecommendationType modelRecommendationType = Model.getRecommendationType();
                        switch (modelRecommendationType) {
                            case ACUPUNCTURE:
                                descriptionRes = R.string.acupuncture_recommendations_available;
                                break;
                            case CHINA:
                                descriptionRes = R.string.drug_recommendations_available;
                                break;
                            case HERBAL:
                                descriptionRes = R.string.herbal_recommendations_available;
                                break;
                            // Recommendation types other than the three listed throw
                            // NotImplementedError, which propagates out of executeBindings.
                            default:
                                throw new NotImplementedError("An operation is not implemented: Not implemented");
                        }
                        break;
                }
            }
            // The list is visible only for PROBLEM, while layoutBlank is hidden only for PROBLEM,
            // so exactly one of the two shows for any non-null model.
            if (((dirtyFlags & 0x1801L) != 0) && (Model != null) && (Model.getType() != ExtraType.PROBLEM)) {
                recyclerViewVisibility = View.GONE;
            }
            // Each button shows for one type only: update for UNKNOWN_TARIFF, check for
            // UNKNOWN_READY and buy for UNKNOWN_ZERO.
            if (((dirtyFlags & 0x1401L) != 0) && (Model != null) && (Model.getType() != ExtraType.UNKNOWN_TARIFF)) {
                btnUpdateVisibility = View.GONE;
            }
            if (((dirtyFlags & 0x1005L) != 0) && (Model != null) && (Model.getType() == ExtraType.PROBLEM)) {
                layoutBlankVisibility = View.GONE;
            }
            if (((dirtyFlags & 0x1101L) != 0) && (Model != null) && (Model.getType() != ExtraType.UNKNOWN_READY)) {
                btnCheckVisibility = View.GONE;
            }
            if (((dirtyFlags & 0x1201L) != 0) && (Model != null) && (Model.getType() != ExtraType.UNKNOWN_ZERO)) {
                btnBuyVisibility = View.GONE;
            }
            // INVISIBLE rather than GONE keeps the counter's space in the layout for
            // UNKNOWN_TARIFF.
            if (((dirtyFlags & 0x1021L) != 0) && (Model != null) && (Model.getType() == ExtraType.UNKNOWN_TARIFF)) {
                counterVisibility = View.INVISIBLE;
            }
            if (((dirtyFlags & 0x1011L) != 0) && (Model != null)) {
                ExtraType modelType = Model.getType();
                // The risk-unknown layout shows for the three UNKNOWN_ types and is removed for
                // every other type.
                if ((modelType != ExtraType.UNKNOWN_TARIFF) && (modelType != ExtraType.UNKNOWN_READY)
                        && (modelType != ExtraType.UNKNOWN_ZERO)) {
                    layoutRiskUnknownVisibility = View.GONE;
                }
            }
            if (((dirtyFlags & 0x1081L) != 0) && (Model != null)) {
                // A count of 3 gives colorTea; 0 or a negative count gives colorLightRed.
                counterColorRes = (Model.getCnt() > 0L) ? R.color.colorTea : R.color.colorLightRed;
            }
        }
        OnClickListenerImpl onClickListenerImpl = null;
        // When the listener is null the wrapper stays null, so the buttons below receive a null
        // listener.
        if (((dirtyFlags & 0x1002L) != 0) && (onClickListener != null)) {
            if ((mOnClickListenerOnClickAndroidViewViewOnClickListener == null)) {
                mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
            // Swapping the delegate on the reused wrapper lets a new listener take effect on
            // buttons that already hold the wrapper.
            onClickListenerImpl.value = onClickListener;
        }

        if ((dirtyFlags & 0x1201L) != 0) {
            this.btnBuy.setVisibility(btnBuyVisibility);
        }
        // The same wrapper goes to all three buttons, so each forwards its clicks to one listener.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.btnBuy.setOnClickListener(onClickListenerImpl);
            this.btnCheck.setOnClickListener(onClickListenerImpl);
            this.btnUpdate.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.btnCheck.setVisibility(btnCheckVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.btnUpdate.setVisibility(btnUpdateVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.layoutBlank.setVisibility(layoutBlankVisibility);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.layoutRiskUnknown.setVisibility(layoutRiskUnknownVisibility);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // mboundView5 and tvCounter share one visibility value.
            this.mboundView5.setVisibility(counterVisibility);
            this.tvCounter.setVisibility(counterVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            TextViewBindingAdapter.setText(this.tvCounter, modelCntString);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // The color resource id chosen above is handed to the project's binding adapter for
            // tvCounter.
            BindingAdaptersKt.getColor(this.tvCounter, counterColorRes);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            // setText with an int takes a string resource id, here the one chosen in the
            // description switch.
            this.tvDescription.setText(descriptionRes);
        }
        // Runs the app bar's pending bindings after this layout's own.
        executeBindingsOn(mboundView0);
    }

    /**
     * Forwards clicks to value; onClick would throw NullPointerException with a null value, but
     * executeBindings attaches the wrapper only after storing a non-null listener in it.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

}
