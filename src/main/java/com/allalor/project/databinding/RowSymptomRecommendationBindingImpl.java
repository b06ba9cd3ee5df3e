/*
 * Shows a SymptomRecommendation's title in mboundView1 and its description in mboundView2. Bit 0x1
 * marks a new recommendation and 0x2 a full rebind. setVariable sets the first and invalidateAll
 * the second, and executeBindings clears both under the lock and rewrites both texts when either
 * is set. The recommendation is not observed, so only assigning the variable again refreshes the
 * texts.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation;

import ru.nlpproject.omnio.R;

public class RowSymptomRecommendationBindingImpl extends RowSymptomRecommendationBinding  {

    // views
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;

    public RowSymptomRecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped by tag: a LinearLayout in 0 and the two text views in 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private RowSymptomRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves no observable slots; matching this, setVariable
        // registers nothing and onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass sets both texts even before a
                // recommendation exists, leaving them null.
                mDirtyFlags = 0x2L;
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
        // 89: symptom recommendation variable
        if (89 == variableId) {
            this.mSymptomRecommendation = (SymptomRecommendation) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(89);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SymptomRecommendation symptomRecommendation = mSymptomRecommendation;
        String symptomRecommendationDescription = null;
        String symptomRecommendationTitle = null;

        // Title and description are read together because both depend only on bit 0x1 or 0x2; with
        // no recommendation both stay null and the text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (symptomRecommendation != null) {
                    symptomRecommendationDescription = symptomRecommendation.getDescription();
                    symptomRecommendationTitle = symptomRecommendation.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, symptomRecommendationTitle);
            TextViewBindingAdapter.setText(this.mboundView2, symptomRecommendationDescription);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
