/*
 * Keeps one row's bpm text and time text in step with an observable measurement model. Setting the
 * model, or a change to one of its observed fields, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later reads and clears those bits under the lock. It recomputes only the
 * strings whose mask matches and pushes them into the two text views. The constructor maps the
 * layout's views into a five-slot array before init runs, and init ends with invalidateAll so that
 * the first pass writes both texts.
 */
package com.allalor.project.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.allalor.project.data.models.MeasurementItemModelImpl
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.nlpproject.omnio.R

/**
 * Binds a MeasurementItemModelImpl to one row: the bpm goes into tvBpm and the time into
 * mboundView2. The dirty bits are 0x1 for a replaced model or whole-object change, 0x2 for field
 * 8, 0x4 for field 45 and 0x8 for full invalidation.
 */
class RowMeasurementResultItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RowMeasurementResultItemBinding(
    bindingComponent, root, 1,
    bindings[3] as AppCompatImageView?,
    bindings[1] as AppCompatTextView?,
    bindings[4] as AppCompatTextView?
) {
    /**
     * Starts with every bit set. invalidateAll in init replaces that with 0x8 before any pass
     * runs.
     */
    @JvmField
    var mDirtyFlags = -1L
    @NonNull
    @JvmField
    val mboundView2: AppCompatTextView

    constructor(@Nullable bindingComponent: DataBindingComponent?, @NonNull root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        (bindings[0] as ConstraintLayout).tag = null
        mboundView2 = bindings[2] as AppCompatTextView
        mboundView2.tag = null
        tvBpm.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = false
        // Only variable id 49 is handled. Any other id returns false and leaves the binding
        // unchanged.
        if (49 == variableId) {
            val stateModel = variable as MeasurementItemModelImpl?
            updateRegistration(0, stateModel)
            mMeasurementItemModel = stateModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(49)
            requestRebind()
            variableSet = true
        }
        return variableSet
    }

    // Marks the dirty bit belonging to the changed property of the state model
    public override fun onFieldChange(localFieldId: Int, @Nullable `object`: Any?, fieldId: Int): Boolean {
        // Only observer slot 0, the one registered in setVariable, belongs to the model, so
        // changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var bpmBpmString: String? = null
        var timestampTimestampString: String? = null
        val dirtyFlags: Long
        // Reading and clearing the flags under the same lock means a field change that lands
        // during a pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0
        }
        val stateModel = mMeasurementItemModel
        if ((dirtyFlags and 0xfL) != 0L) {
            // Mask 0xb is 0x1 | 0x2 | 0x8. A new model, field 8 or a full invalidation refreshes
            // bpm, while a change to field 45 alone does not.
            if ((dirtyFlags and 0xbL) != 0L && stateModel != null) {
                bpmBpmString = stateModel.bpm.toString()
            }
            if ((dirtyFlags and 0xdL) != 0L && stateModel != null) {
                // The timestamp's local date-time is read as UTC and shifted to the device zone
                // before formatting. For example, 12:30 in a UTC+3 zone is shown as 15:30.
                timestampTimestampString = stateModel.timestamp.toLocalDateTime().atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
            }
        }
        // When the model is null these setters still run, with null strings.
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, timestampTimestampString)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            TextViewBindingAdapter.setText(tvBpm, bpmBpmString)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views that have no bindings are placed into slots 3 and 4 of the array that
            // mapBindings fills.
            sViewsWithIds.put(R.id.icon, 3)
            sViewsWithIds.put(R.id.tv_bpm_text, 4)
        }
    }

}
