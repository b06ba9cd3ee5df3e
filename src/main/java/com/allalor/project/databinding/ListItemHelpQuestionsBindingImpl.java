/*
 * Binds one QuestionsAnswers item to a list row, putting its answer into description and its body
 * into title. setQuestionsAnswers, directly or through setVariable, stores the item, raises a
 * dirty bit and asks for a rebind. executeBindings later takes and clears the bits under the
 * instance lock and writes the text. The constructor ends with invalidateAll, so the first pass
 * fills both views even before any item is set.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.nlpproject.omnio.R;

public class ListItemHelpQuestionsBindingImpl extends ListItemHelpQuestionsBinding {

    /**
     * Slots for views that have ids but no binding expression: mapBindings puts list_item at index
     * 3 and image at index 4.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_item, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    public ListItemHelpQuestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 is title, 2 is description, and 3 and 4 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ListItemHelpQuestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Clears the tags that mapBindings read to find these views.
        this.description.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        // Stores the binding on the root view so it can be looked up from that view later.
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; 0x2 alone is enough
                // because executeBindings tests 0x3, which includes it.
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
        // questionsAnswers
        if (71 == variableId) {
            setQuestionsAnswers((com.allalor.project.domain.entities.remotes.help.QuestionsAnswers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionsAnswers(@Nullable com.allalor.project.domain.entities.remotes.help.QuestionsAnswers QuestionsAnswers) {
        this.mQuestionsAnswers = QuestionsAnswers;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears mDirtyFlags
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field exists to report a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersBody = null;
        com.allalor.project.domain.entities.remotes.help.QuestionsAnswers questionsAnswers = mQuestionsAnswers;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersAnswer = null;

        // Mask 0x3 is the item bit plus the invalidateAll bit. After setQuestionsAnswers alone the
        // flags are 0x1, and 0x1 & 0x3 is nonzero, so both strings are read and written. With a
        // null item both views get null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (questionsAnswers != null) {
                    // read questionsAnswers.body
                    androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersBody = questionsAnswers.getBody();
                    // read questionsAnswers.answer
                    androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersAnswer = questionsAnswers.getAnswer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidxDatabindingViewDataBindingSafeUnboxQuestionsAnswersBody);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): questionsAnswers
        flag 1 (0x2L): null
    flag mapping end*/
}
