/*
 * Adapts a mutable list of BLE device models to RowBleDeviceBinding rows and passes every
 * constructor argument straight to InteractiveAdapter.
 */
package com.allalor.project.presentation.activities.blescanactivity.adapters

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.allalor.project.databinding.RowBleDeviceBinding
import com.allalor.project.presentation.activities.blescanactivity.models.BleDeviceModel
import com.allalor.project.presentation.adapters.InteractiveAdapter

class BleScanAdapter(context: Context, items: MutableList<BleDeviceModel>,
                     @LayoutRes layoutId: Int, @IdRes variableId: Int, @IdRes rootId: Int,
                     listener: OnItemClickListener)
    : InteractiveAdapter<BleDeviceModel, RowBleDeviceBinding>(
        context, items, layoutId, variableId, rootId, listener) {


    /**
     * Returns the device bound to the row, or null for a null binding. A non-null binding of
     * another type throws ClassCastException.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): Any? {
        return (binding as RowBleDeviceBinding?)?.mDevice
    }

    /**
     * Always false, so no two devices are ever treated as the same item by this comparison.
     */
    override fun compareItems(i1: BleDeviceModel, i2: BleDeviceModel): Boolean {
        return false
    }

    /**
     * Lets callers implement the listener without type arguments; the device and its row binding
     * arrive untyped.
     */
    interface OnItemClickListener : InteractiveAdapter.OnItemClickListener<Any?, Any?>
}
