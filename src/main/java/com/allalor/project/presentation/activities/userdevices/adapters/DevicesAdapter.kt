/*
 * Binds a list of DeviceModel rows through the generic InteractiveAdapter, with
 * ListItemDeviceBinding as the row binding type. The context, data, layout ids, variable id and
 * click listener pass to the base class unchanged. It adds only an item comparison and a way to
 * read the device back out of a row binding.
 */
package com.allalor.project.presentation.activities.userdevices.adapters

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.allalor.project.databinding.ListItemDeviceBinding
import com.allalor.project.presentation.activities.userdevices.models.DeviceModel
import com.allalor.project.presentation.adapters.InteractiveAdapter

class DevicesAdapter(
        context: Context,
        dataSource: List<DeviceModel>,
        layoutId: Int,
        variableId: Int,
        emptyLayoutId: Int,
        listener: OnItemClickListener
) : InteractiveAdapter<DeviceModel, ListItemDeviceBinding>(context, dataSource, layoutId, variableId, emptyLayoutId, listener) {

    /**
     * Answers false for every pair, even the same instance twice.
     */
    override fun compareItems(item1: DeviceModel, item2: DeviceModel): Boolean {
        return false
    }

    /**
     * A null binding yields null. A binding of any other type fails the cast with
     * ClassCastException.
     */
    override fun getVariableFromBinding(binding: ViewDataBinding?): Any? {
        return (binding as ListItemDeviceBinding?)?.mDevice
    }

    /**
     * Lets callers implement the listener without type arguments; the device and its row binding
     * arrive untyped.
     */
    interface OnItemClickListener: InteractiveAdapter.OnItemClickListener<Any?, Any?>
}
