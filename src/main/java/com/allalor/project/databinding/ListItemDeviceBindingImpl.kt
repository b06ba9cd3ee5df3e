/*
 * Binds one device row: a device model fills a text view with a readable name, and a click
 * listener goes on the delete button. Setting either variable ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the bits, then refreshes only the views
 * whose masks match. The device is registered in slot 0, so notifications that the whole object
 * changed also set the device bit.
 */
package com.allalor.project.databinding

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.allalor.project.presentation.activities.userdevices.models.DeviceModel

import ru.nlpproject.omnio.R

/**
 * The value 1 is the observable slot count, used by the device. btnDelete comes from mapped slot
 * 2.
 */
class ListItemDeviceBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : ListItemDeviceBinding(
        bindingComponent,
        root,
        1,
        bindings[2] as AppCompatImageButton
) {

    /**
     * A click wrapper that is reused across passes. Only its target changes when a new listener is
     * set.
     */
    @JvmField
    var mOnClickListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    // 0x1 device, 0x2 click listener, 0x4 initial binding
    @JvmField
    var mDirtyFlags = (-1).toLong()
    @JvmField
    val mboundView1: AppCompatTextView

    /**
     * Clears the tags on the mapped views and stores this binding on the root. invalidateAll then
     * leaves only the initial bit 4 set.
     */
    init {
        btnDelete.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        mboundView1 = (bindings[1] as AppCompatTextView)
        mboundView1.setTag(null)
        root.setTag(R.id.dataBinding,this)
        invalidateAll()
    }

    /**
     * Maps the root into a 3-slot array with no includes and no id-only views.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    override fun executeBindings() {
        var dirtyFlags = 0L
        var manufacturer: String? = null
        var model: String? = null
        val onClickListener: View.OnClickListener?
        val device: DeviceModel?
        var clickListenerImpl: OnClickListenerImpl? = null
        // Bits are read and cleared under the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        onClickListener = mOnClickListener
        device = mDevice

        // Mask 6 is the listener bit 2 plus the initial bit 4. A null listener leaves
        // clickListenerImpl null, so the delete button's listener is cleared.
        if ((dirtyFlags and 6L) != 0L && onClickListener != null) {
            var listenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener
            if (listenerImpl == null) {
                listenerImpl = OnClickListenerImpl()
                mOnClickListenerOnClickAndroidViewViewOnClickListener = listenerImpl
            }
            listenerImpl.value = onClickListener
            clickListenerImpl = listenerImpl
        }
        // Mask 5 is the device (1) plus the initial bit (4). With a null device, both parts stay
        // null and the row shows the unknown text.
        if ((dirtyFlags and 5L) != 0L && device != null) {
            model = device.model
            manufacturer = device.manufacturer
        }
        if ((dirtyFlags and 6L) != 0L) {
            btnDelete.setOnClickListener(clickListenerImpl)
        }
        if ((5L and dirtyFlags) != 0L) {
            // The fallback text is loaded from the view's own context on every device update.
            val unknownDevice = mboundView1.context.getString(R.string.unknown)
            // Falls back to "unknown" when both parts are missing, otherwise joins what is present
            val deviceName =
                    if (manufacturer == null && model == null) unknownDevice
                    else if (manufacturer == null && model != null) model
                    else if (manufacturer != null && model != null) manufacturer + " " + model
                    else manufacturer

            // Examples: manufacturer "Foo" with model "Bar" gives "Foo Bar"; model "Bar" alone
            // gives "Bar"; manufacturer "Foo" alone gives "Foo".
            mboundView1.text = deviceName
        }
    }

    /**
     * There is no included binding here, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeDevice(`object` as DeviceModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Only field id 0, meaning the whole object changed, marks the device dirty. Changes to single
     * properties do not refresh the name.
     */
    private fun onChangeDevice(Device: DeviceModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Handles id 57 (click listener) and id 29 (device) directly. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (57 == variableId) {
            this.mOnClickListener = variable as View.OnClickListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(57)
            super.requestRebind()
        }
        else if (29 == variableId) {
            // The new device is registered in slot 0 before it is stored, so its change
            // notifications reach onChangeDevice.
            val device = variable as DeviceModel?
            updateRegistration(0, device)
            mDevice = device
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(29)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }


    /**
     * Forwards clicks to value. It is attached only after value has been set to a non-null
     * listener.
     */
    open class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var value: View.OnClickListener? = null

        override fun onClick(view: View) {
            this.value!!.onClick(view)
        }

    }
}
