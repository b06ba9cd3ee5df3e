package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import ru.nlpproject.omnio.R;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType;
import com.allalor.project.presentation.activities.recommendations.models.RecommendationModel;

import kotlin.NoWhenBranchMatchedException;

/**
 * Binds a RecommendationModel and a click listener to one recommendation row. Dirty bits are 0x1
 * for a new model, 0x2 for the listener, and 0x4, 0x8 and 0x10 for model field ids 93, 50 and 39.
 * Bit 0x20 is a full invalidate, which every view's mask includes.
 */
public class RowRecommendationBindingImpl extends RowRecommendationBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 of the mapped bindings array is the view with id layout, which is passed to the
        // base as its FrameLayout.
        sViewsWithIds.put(R.id.layout, 5);
    }
    // views
    @NonNull
    public final MaterialCardView mboundView0;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatImageView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public RowRecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 are the bound views and 5 is the id-only layout view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RowRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the model, which is observed as field 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this);
        // This replaces the all-ones field initializer with 0x20. Since every mask in
        // executeBindings includes that bit, the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Returns false for unknown ids so the caller knows this layout has no such variable. A
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // 53: model variable, 57: click listener variable
        if (53 == variableId) {
            RecommendationModel model = (RecommendationModel) variable;
            // Moves observation slot 0 to the new model, so changes on the previous model no
            // longer mark this row dirty.
            updateRegistration(0, model);
            this.mModel = model;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(53);
            requestRebind();
        }
        else if (57 == variableId) {
            this.mOnClickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(57);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RecommendationModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RecommendationModel model, int fieldId) {
        // Field id 0 means the whole model changed, so it is treated like setting a new model.
        // Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Bits set while this
            // pass runs then stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendationModel model = mModel;
        View.OnClickListener onClickListener = mOnClickListener;
        int modelTypeInfo = 0;
        int modelTypeTitle = 0;
        int modelTypeIcon = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;
        OnClickListenerImpl onClickListenerImpl = null;

        // 0x3d = 0x20|0x10|0x8|0x4|0x1, so this block runs when any model-derived view is dirty.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x29 = 0x20|0x8|0x1: the info text follows a new model, field 50 or a full
            // invalidate. With a null model the resource stays 0.
            if ((dirtyFlags & 0x29L) != 0 && model != null) {
                RecommendationType type = model.type;
                // A null type throws NullPointerException here. An unlisted constant throws
                // NoWhenBranchMatchedException, so a new RecommendationType value needs a case in
                // both switches.
                switch (type) {
                    case RISKS:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_risks_info;
                        break;
                    case DIET:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_diet_info;
                        break;
                    case HOMEOPATHY:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_homeopathy_info;
                        break;
                    case SPORT:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_sport_info;
                        break;
                    case CHINA:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_china_info;
                        break;
                    case AYURVEDA:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_ayurveda_info;
                        break;
                    case HERBAL:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_herbal_info;
                        break;
                    case SYMPTOMS:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_symptoms_info;
                        break;
                    case REMOTE:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_remote_info;
                        break;
                    case ACUPUNCTURE:
                        modelTypeInfo = ru.nlpproject.omnio.R.string.recommendation_type_acupuncture_info;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // 0x25 = 0x20|0x4|0x1: the title follows a new model, field 93 or a full invalidate.
            if ((dirtyFlags & 0x25L) != 0 && model != null) {
                RecommendationType type = model.type;
                switch (type) {
                    case RISKS:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_risks_title;
                        break;
                    case DIET:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_diet_title;
                        break;
                    case HOMEOPATHY:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_homeopathy_title;
                        break;
                    case SPORT:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_sport_title;
                        break;
                    case CHINA:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_china_title;
                        break;
                    case AYURVEDA:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_ayurveda_title;
                        break;
                    case HERBAL:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_herbal_title;
                        break;
                    case SYMPTOMS:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_symptoms_title;
                        break;
                    case REMOTE:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_remote_title;
                        break;
                    case ACUPUNCTURE:
                        modelTypeTitle = ru.nlpproject.omnio.R.string.recommendation_type_acupuncture_title;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // 0x31 = 0x20|0x10|0x1: the icon follows field 39. The cases rely on the enum's
            // declaration order, so reordering RecommendationType changes which icon each type
            // gets.
            if ((dirtyFlags & 0x31L) != 0 && model != null) {
                // icon is picked by the type's ordinal; unlisted ordinals fall back to ic_risks
                switch (model.type.ordinal()) {
                    case 1:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_recom_diet;
                        break;
                    case 4:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_recom_chinese;
                        break;
                    case 6:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_recom_herbal;
                        break;
                    case 7:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_symptoms;
                        break;
                    case 8:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_recom_remote;
                        break;
                    case 9:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_recom_needles;
                        break;
                    default:
                        modelTypeIcon = ru.nlpproject.omnio.R.drawable.ic_risks;
                        break;
                }
            }
            // 0x21: visibility follows only a new model or a full invalidate, not a single field
            // change. A null model counts as inactive.
            if ((dirtyFlags & 0x21L) != 0) {
                boolean modelIsActive = false;
                if (model != null) {
                    modelIsActive = model.isActive;
                }
                if (modelIsActive) {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                // INVISIBLE rather than GONE keeps the space of both views, so the row does not
                // shift when isActive flips.
                mboundView4Visibility = modelIsActive ? View.INVISIBLE : View.VISIBLE;
                mboundView3Visibility = modelIsActive ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // 0x22 = 0x20|0x2. The single wrapper is reused across rebinds. A null listener leaves
        // onClickListenerImpl null, which clears the card's click listener below.
        if ((dirtyFlags & 0x22L) != 0 && onClickListener != null) {
            if (mOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
            onClickListenerImpl.value = onClickListener;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView0.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            DataBindingAdapters.setTextFromResource(this.mboundView2, modelTypeInfo);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            DataBindingAdapters.setImageFromResource(this.mboundView3, modelTypeIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            DataBindingAdapters.setTextFromResource(this.tvTitle, modelTypeTitle);
        }
    }

    /**
     * Forwards clicks to value. Within this class, value is only ever assigned a non-null
     * listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public View.OnClickListener value;
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
