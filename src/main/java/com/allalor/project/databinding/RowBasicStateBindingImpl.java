package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.nlpproject.omnio.R;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.domain.entities.enums.Organ;
import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation;
import com.allalor.project.presentation.activities.recommendations.models.OrganModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Binds one OrganModel row. The icon, title and symptom text are chosen by whether the organ is
 * BODY. The model lives in the inherited mModel and is observed as local field 0.
 */
public class RowBasicStateBindingImpl extends RowDietBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(ru.nlpproject.omnio.R.id.divider, 5);
    }
    // views
    public final AppCompatImageView mboundView1;

    public RowBasicStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, three tagged views, and layout and divider from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RowBasicStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[5]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , 1
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the model was replaced or all its fields changed. 0x2, 0x4 and
                // 0x8 are field ids 39, 93 and 26, and 0x10 is a full rebind. The assignment
                // replaces the all-ones initial value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            OrganModel model = (OrganModel) variable;
            // Observes the new model at local field 0 in place of the old one, so its property
            // changes reach onFieldChange.
            updateRegistration(0, model);
            this.mModel = model;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(53);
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
                return onChangeModel((OrganModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(OrganModel model, int fieldId) {
        // Field id 0 means every property changed, so the whole model is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 93) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrganModel model = (OrganModel) mModel;
        int organModelOrganBodyIntResultBodyStateIntResultSpiritState = 0;
        int organModelOrganBodyIntDrawableIcBodyWorkIntDrawableIcSpiritWork = 0;
        String organModelOrganSymptomsJavaUtilListTvDescription = null;

        // Each view has its own mask: icon 0x13, title 0x15, description 0x19, all including 0x1
        // and 0x10. Example: a change to field 39 sets only 0x2, so only the icon is recomputed
        // and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // With a null model the defaults, 0 for resources and null for the description, are
            // still passed to the views.
            if ((dirtyFlags & 0x15L) != 0 && model != null) {
                    organModelOrganBodyIntResultBodyStateIntResultSpiritState = model.organ.getOrgan() == Organ.BODY
                            ? ru.nlpproject.omnio.R.string.result_body_state
                            : ru.nlpproject.omnio.R.string.result_spirit_state;
            }
            if ((dirtyFlags & 0x13L) != 0 && model != null) {
                    if (model.organ.getOrgan() == Organ.BODY) {
                            organModelOrganBodyIntDrawableIcBodyWorkIntDrawableIcSpiritWork = ru.nlpproject.omnio.R.drawable.ic_body_work;
                    }
                    else {
                            organModelOrganBodyIntDrawableIcBodyWorkIntDrawableIcSpiritWork = ru.nlpproject.omnio.R.drawable.ic_spirit_work;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0 && model != null) {
                    // first symptom's description, or "" when there is none
                    List<SymptomRecommendation> organModelOrganSymptoms = model.organ.getSymptoms();
                    // getOrNull returns null for an empty list instead of throwing.
                    SymptomRecommendation organModelOrganSymptomsJavaUtilListGetOrNull0 = organModelOrganSymptoms == null
                            ? null : CollectionsKt.getOrNull(organModelOrganSymptoms, 0);
                    String organModelOrganSymptomsJavaUtilListGetOrNull0Description = organModelOrganSymptomsJavaUtilListGetOrNull0 == null
                            ? null : organModelOrganSymptomsJavaUtilListGetOrNull0.getDescription();
                    organModelOrganSymptomsJavaUtilListTvDescription = ((organModelOrganSymptomsJavaUtilListGetOrNull0Description != null) ? (organModelOrganSymptomsJavaUtilListGetOrNull0Description) : (""));
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                DataBindingAdapters.setImageFromResource(this.mboundView1, organModelOrganBodyIntDrawableIcBodyWorkIntDrawableIcSpiritWork);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                TextViewBindingAdapter.setText(this.tvDescription, organModelOrganSymptomsJavaUtilListTvDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                DataBindingAdapters.setTextFromResource(this.tvTitle, organModelOrganBodyIntResultBodyStateIntResultSpiritState);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
