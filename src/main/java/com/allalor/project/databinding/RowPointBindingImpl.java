/*
 * Binds one point row from a PointModel: the premium flag, state value and color go to a
 * PointView, and a title resource goes to a text view. setVariable and onChangePointModel record
 * changes as dirty bits and request a rebind. executeBindings takes the bits and updates only the
 * affected parts. Bit 0 is a new model, bit 1 the color property, bit 2 the title property and bit
 * 3 a full rebind.
 */
package com.allalor.project.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasator.organstatesinfoview.PointView;
import com.allalor.project.core.databinding.DataBindingAdapters;
import com.allalor.project.domain.entities.enums.OrganState;
import com.allalor.project.presentation.fragments.pointinfo.models.PointModel;

import ru.nlpproject.omnio.R;

public class RowPointBindingImpl extends RowPointBinding {

    // dirty flag bits 0-2: pointModel and its fields, bit 3: rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Custom view at binding index 1 that receives premium, state and color.
     */
    public final PointView mboundView1;
    public final AppCompatTextView mboundView2;

    public RowPointBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the LinearLayout root at 0, the PointView at 1 and the title at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, null));
    }

    private RowPointBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local slot, 0, watching the PointModel.
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = ((PointView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((AppCompatTextView) bindings[2]);
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is in every mask in executeBindings, so this alone refreshes the whole row.
            mDirtyFlags = 0x8L;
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
        // Raw id 67 is the pointModel variable; any other id returns false.
        if (67 == variableId) {
            PointModel pointModel = (PointModel) variable;
            updateRegistration(0, pointModel);
            this.mPointModel = pointModel;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(67);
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
                return onChangePointModel((PointModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePointModel(PointModel pointModel, int fieldId) {
        // Id 0 (whole model) sets bit 0, 17 sets bit 1 and 93 sets bit 2, and other ids return
        // false; premium and state are reread only on bit 0 or bit 3.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clear under the lock after copying, so changes during this pass set bits for the
            // next one.
            mDirtyFlags = 0;
        }
        PointModel pointModel = mPointModel;
        boolean pointModelPremium = false;
        int stateValue = 0;
        int pointModelTitle = 0;
        int pointModelColor = 0;
        OrganState pointModelState = null;
        Integer stateValueJavaLangObjectNull0 = null;

        // 0xf covers bits 0 to 3.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0x9 is bits 0 and 3: premium and state are reread only when the model is
                // replaced or everything is rebound.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (pointModel != null) {
                        // read pointModel.premium
                        pointModelPremium = pointModel.isPremium();
                        // read pointModel.state
                        pointModelState = pointModel.getState();
                    }

                    // read (pointModel.state)?.getValue()
                    if (pointModelState != null) {
                        // getValue yields an Integer; a null state or a null value falls back to 0
                        // in the next step.
                        stateValueJavaLangObjectNull0 = pointModelState.getValue();
                    }

                    // read ((pointModel.state)?.getValue()) ?: 0
                    stateValue = ((stateValueJavaLangObjectNull0 != null) ? (stateValueJavaLangObjectNull0) : (0));
                }

                // 0xd is bits 0, 2 and 3, so the title follows property id 93.
                if ((dirtyFlags & 0xdL) != 0 && pointModel != null) {
                    // read pointModel.title
                    pointModelTitle = pointModel.getTitle();
                }

                // 0xb is bits 0, 1 and 3, so the color follows property id 17.
                if ((dirtyFlags & 0xbL) != 0 && pointModel != null) {
                    // read pointModel.color
                    pointModelColor = pointModel.getColor();
                }
        }
        // Premium and state are written together, matching the single mask they were read under.
        // Example: a null model gives premium false and state 0.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setPremium(pointModelPremium);
            this.mboundView1.setState(stateValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setPointColor(pointModelColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title is a resource id, and it is 0 when the model is null.
            DataBindingAdapters.setTextFromResource(this.mboundView2, pointModelTitle);
        }
    }
}
