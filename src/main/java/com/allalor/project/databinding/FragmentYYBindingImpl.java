/*
 * Concrete binding for the Yin-Yang page. It maps eleven slots, hands ten views to the base class
 * and binds the recommendation's title and description text. A new recommendation sets bit 0 of
 * the dirty mask, and invalidateAll sets bit 1. executeBindings takes and clears the mask under
 * the lock. When either bit was set, it writes both strings to the text views. The recommendation
 * is not registered as an observed field, so changes inside it show only after another set or
 * invalidate.
 */
package com.allalor.project.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import com.allalor.project.BR;
import com.allalor.project.domain.entities.remotes.pulse.SymptomRecommendation;

import ru.nlpproject.omnio.R;

/**
 * Binds the recommendation's title and description; the rest of the page is handled by the
 * fragment through the view fields.
 */
public class FragmentYYBindingImpl extends FragmentYYBinding  {

    /**
     * Only views without an expression are listed. Slots 1 and 2 are filled from the tags on the
     * two bound text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 root LinearLayout, 1 title, 2 description (both bound), then the views the
        // fragment uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_report_feedback, 3);
        sViewsWithIds.put(R.id.cb_yin_yang_adequate, 4);
        sViewsWithIds.put(R.id.cb_other_causes_responsible, 5);
        sViewsWithIds.put(R.id.btn_send_feedback, 6);
        sViewsWithIds.put(R.id.ll_regular_care_diet, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
        sViewsWithIds.put(R.id.ll_graph_key, 9);
        sViewsWithIds.put(R.id.btn_graph_key, 10);
    }

    public FragmentYYBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of eleven covers slots 0 to 10: the root, the two bound text views and the
        // eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentYYBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views by field name order, so the slots arrive out of order.
        // For example, btnGraphKey comes first from slot 10 and tvTitle comes last from slot 1.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[6]
            , (MaterialCheckBox) bindings[5]
            , (MaterialCheckBox) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags after mapping removes the binding markers from the two bound views and
        // the root.
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass writes null text to both views, even before a
        // recommendation is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. Because 0x2 & 0x3 is nonzero,
                // the pass reads the strings again just as it does for a new recommendation.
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
        // Any id other than symptomRecommendation returns false, telling the caller the variable
        // is not part of this layout.
        if (BR.symptomRecommendation == variableId) {
            setSymptomRecommendation((SymptomRecommendation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSymptomRecommendation(@Nullable SymptomRecommendation symptomRecommendation) {
        this.mSymptomRecommendation = symptomRecommendation;
        synchronized(this) {
            // Bit 0 marks the recommendation dirty. The requestRebind call below only schedules
            // the pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.symptomRecommendation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no slot is observed, so nothing ever reports a change
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so a set that arrives during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SymptomRecommendation symptomRecommendation = mSymptomRecommendation;
        String symptomRecommendationDescription = null;
        String symptomRecommendationTitle = null;

        // Either bit leads to the strings being read again: 0x1 after a new recommendation, or 0x2
        // after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null recommendation passes null to both views, clearing their text.
                if (symptomRecommendation != null) {
                    symptomRecommendationDescription = symptomRecommendation.getDescription();
                    symptomRecommendationTitle = symptomRecommendation.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the old. A repeat pass with equal strings leaves the views untouched.
            TextViewBindingAdapter.setText(this.tvDescription, symptomRecommendationDescription);
            TextViewBindingAdapter.setText(this.tvTitle, symptomRecommendationTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): symptomRecommendation
        flag 1 (0x2L): null
    flag mapping end*/
}
