/*
 * Binds the graphic-key error screen to a GraphicKeyErrorModel and a click listener. The model is
 * observed in local slot 0: setModel registers it, and onChangeModel turns each property
 * notification into a dirty bit, while setOnClickListener sets a bit of its own. executeBindings
 * takes and clears the bits under the lock and reads only the model getters whose bits are set. It
 * then applies visibilities to the repeat button, the send button and the message text, and
 * installs one listener wrapper on both buttons.
 */
package com.allalor.project.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.nlpproject.omnio.R;

public class FragmentGraphicKeyErrorBindingImpl extends FragmentGraphicKeyErrorBinding  {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    public OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmentGraphicKeyErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so mapBindings fills all four slots from the views' binding tags:
        // root 0, message 1, send 2, repeat 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private FragmentGraphicKeyErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, used by the model at index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Clears the tags the binder used to find these views, leaving View tags free for other
        // use.
        this.btnRepeat.setTag(null);
        this.btnSend.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all-views bit. Every mask in executeBindings includes it, so each
                // view is rewritten on the next pass.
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
        boolean variableSet = true;
        // Id 53 routes to setModel and id 57 to setOnClickListener, the same ids those setters
        // pass to notifyPropertyChanged. Any other id returns false.
        if (53 == variableId) {
            setModel((com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel) variable);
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
    public void setModel(@Nullable com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel Model) {
        // Moves slot 0's observer from the previous model to this one, so later property changes
        // reach onFieldChange. A null model just drops the observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in all three visibility masks, so a new model refreshes all three
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The listener is not observed, so only bit 0x2 is set, and only the two buttons'
        // listeners are reapplied.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel Model, int fieldId) {
        // Field id 0 means the whole model changed, which dirties every model-driven view. Ids 52,
        // 12 and 11 each dirty a single view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // messageVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // btnSendVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // btnRestartVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and resets the bits under the lock, so a change arriving during this pass
        // schedules a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allalor.project.presentation.fragments.graphkey.models.GraphicKeyErrorModel model = mModel;
        // Visibilities default to 0, which is View.VISIBLE, and stay so when the model is null.
        int modelBtnRestartVisibility = 0;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        int modelMessageVisibility = 0;
        int modelBtnSendVisibility = 0;
        OnClickListenerImpl onClickListenerImpl = null;

        // 0x3d is every bit except the listener's 0x2. If none of those bits is set, the model is
        // never read.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.btnRestartVisibility
                        modelBtnRestartVisibility = model.getBtnRestartVisibility();
                    }
            }
            // Example: a btnSendVisibility change sets 0x8. 0x8 & 0x31 is 0, 0x8 & 0x29 is 0x8 and
            // 0x8 & 0x25 is 0, so only getBtnSendVisibility is read and only btnSend is updated.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.btnSendVisibility
                        modelBtnSendVisibility = model.getBtnSendVisibility();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.messageVisibility
                        modelMessageVisibility = model.getMessageVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // With a null listener, the wrapper stays null and both buttons get a null listener,
            // which detaches any earlier one.
            if (onClickListener != null) {
                // One wrapper is created on first need and reused. Later passes only replace its
                // value.
                if (mOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                onClickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener;
                onClickListenerImpl.value = onClickListener;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Both buttons share the one wrapper, so the listener receives the clicked view and
            // must tell the two buttons apart itself.
            this.btnRepeat.setOnClickListener(onClickListenerImpl);
            this.btnSend.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnRepeat.setVisibility(modelBtnRestartVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.btnSend.setVisibility(modelBtnSendVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setVisibility(modelMessageVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set on each pass that applies a non-null listener.
         */
        public android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper is attached, because a null listener
            // detaches the wrapper from both buttons.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): messageVisibility
        flag 3 (0x8L): btnSendVisibility
        flag 4 (0x10L): btnRestartVisibility
    flag mapping end*/
}
