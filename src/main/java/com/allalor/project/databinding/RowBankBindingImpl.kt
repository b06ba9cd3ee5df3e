/*
 * Binds one bank row: a BankModel supplies the button's title and left icon, and a click listener
 * is forwarded to the same MaterialButton. setVariable and onChangeModel only record work as bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then updates only the parts whose masks match. Bit 0x1 stands for the model, 0x2
 * for the listener and 0x4 for a full refresh, which the init block requests so the first pass
 * sets everything.
 */
package com.allalor.project.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.button.MaterialButton
import com.allalor.project.presentation.fragments.selectbank.models.BankModel
import ru.nlpproject.omnio.R

class RowBankBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View
) : RowBankBinding(bindingComponent, root, 1) {

    /**
     * The wrapper is created once and reused, so across passes only its delegate changes while the
     * button keeps the same listener object.
     */
    @JvmField
    var mOnClickListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    @JvmField
    val mboundView1: MaterialButton
    /**
     * Starts with every bit set; invalidateAll in the init block then narrows it to the single
     * full-refresh bit 0x4.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x4 lies inside both masks 0x5 and 0x6, so one
            // value is enough to rebind text, drawables and listener.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Slot 0 is the only slot setVariable registers, so every other local field id returns
            // false.
            0 -> onChangeModel(obj as BankModel?, fieldId)
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        when (variableId) {
            53 -> {
                val model = variable as BankModel?
                updateRegistration(0, model)
                this.mModel = model
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(53)
                requestRebind()
            }
            57 -> {
                this.mOnClickListener = variable as View.OnClickListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(57)
                requestRebind()
            }
            else -> result = false
        }
        // False means this row has no variable with the given id, such as anything other than 53
        // or 57.
        return result
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Copies and clears in one locked step, so bits set while views are updated stay in
            // mDirtyFlags and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val modelTitle: String?
        val modelIcon: Drawable?
        val model = mModel
        val onClickListener = mOnClickListener
        val onClickListenerImpl: OnClickListenerImpl?
        if ((dirtyFlags and 0x5L).compareTo(0) != 0) {
            if (model != null) {
                modelTitle = model.title
                modelIcon = model.icon
            } else {
                modelTitle = null
                modelIcon = null
            }
        } else {
            modelTitle = null
            modelIcon = null
        }

        if ((dirtyFlags and 0x6L).compareTo(0) != 0) {
            if (onClickListener != null) {
                var listenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener
                if (listenerImpl == null) {
                    listenerImpl = OnClickListenerImpl()
                    mOnClickListenerOnClickAndroidViewViewOnClickListener = listenerImpl
                }
                // value is lateinit, so the wrapper is attached only after this assignment; a null
                // listener takes the other branch and attaches nothing.
                listenerImpl.value = onClickListener
                onClickListenerImpl = listenerImpl
            } else {
                onClickListenerImpl = null
            }
        } else {
            onClickListenerImpl = null
        }

        if ((dirtyFlags and 0x5L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(mboundView1, modelTitle);
            // setCompoundDrawables needs the bounds set on the trailing chevron
            val context: Context = mboundView1.getContext()
            val chevron = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
            chevron?.setBounds(0, 0, chevron.intrinsicWidth, chevron.intrinsicHeight)
            mboundView1.setCompoundDrawables(modelIcon, null, chevron, null)
        }
        if ((dirtyFlags and 0x6L).compareTo(0) != 0) {
            // Passing null removes the listener an earlier pass attached.
            mboundView1.setOnClickListener(onClickListenerImpl)
        }
    }


    class OnClickListenerImpl() : View.OnClickListener {
        lateinit var value: View.OnClickListener
        override fun onClick(view: View) {
            // Delegates to whatever listener the last binding pass stored.
            value.onClick(view)
        }
    }

    /**
     * Field id 0 ORs in bit 0x1, the same bit setVariable uses, so title and icon rebind; any
     * other field id marks nothing and returns false.
     */
    private fun onChangeModel(model: BankModel?, fieldId: Int): Boolean {
        when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    init {
        // Maps two views from the root: slot 0 is the LinearLayout and slot 1 the button.
        val bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
        (bindings[0] as LinearLayout).setTag(null)
        mboundView1 = bindings[1] as MaterialButton
        mboundView1.setTag(null)

        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }


}
