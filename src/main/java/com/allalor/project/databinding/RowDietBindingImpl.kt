/*
 * Binds one diet row: a DietModel supplies a type icon, a title and a multi-line description with
 * bold labels. setVariable and onChangeModel set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits under the lock, builds only the values whose
 * masks match, and writes them to the image view and both text views. Bit 0x1 is the whole model,
 * 0x2 and 0x4 come from model field ids 39 and 28, and 0x8 is the full refresh the constructor
 * requests.
 */
package com.allalor.project.databinding

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ru.nlpproject.omnio.R
import com.allalor.project.core.databinding.DataBindingAdapters
import com.allalor.project.presentation.activities.recommendations.entities.DietType
import com.allalor.project.presentation.activities.recommendations.models.DietModel

class RowDietBindingImpl : RowDietBinding {

    @JvmField
    val mboundView1: AppCompatImageView
    @JvmField
    var mDirtyFlags: Long = -1L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside masks 0xd, 0x9 and 0xb, so one refresh rebuilds the icon, the title
            // and the description together.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Only slot 0, holding the model, is observed.
            0 -> onChangeModel(obj as DietModel?, fieldId)
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        when (variableId) {
            // 53 is the only variable id this row accepts; bit 0x1 matches every mask, so a new
            // model rebinds all three views.
            53 -> {
                val model = variable as DietModel?
                updateRegistration(0, model)
                this.mModel = model
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(53)
                requestRebind()
            }
            else -> result = false
        }
        return result
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Copy and clear happen under one lock, so a change made during this pass sets bits
            // for the next one.
            mDirtyFlags = 0
        }
        var modelDescription: SpannableStringBuilder? = null
        var modelTypeDrawable = 0
        var modelTitle: CharSequence? = null
        val model = mModel as DietModel?

        if ((dirtyFlags and 0xfL).compareTo(0) != 0) {

            // Mask 0xd joins the model bit, bit 0x4 from field 28 and the refresh bit; a null
            // model leaves modelDescription null, which clears the text.
            if ((dirtyFlags and 0xdL).compareTo(0) != 0 && model != null) {
                // each line is bold up to its first colon
                val description = SpannableStringBuilder()
                // For example "Avoid: sugar\nDrink water" gives "Avoid" in bold and a plain second
                // line; a newline goes between lines but not after the last, so the line count is
                // preserved.
                val lines = model.description.split("\n")
                lines.forEachIndexed { index, s ->
                    val colonIndex = s.indexOf(":")
                    val spannableString = SpannableStringBuilder(s)
                    if (colonIndex != -1) {
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    description.append(spannableString)
                    if (index != lines.size - 1)
                        description.append("\n")
                }
                modelDescription = description
            }

            // Mask 0x9 holds only the model and refresh bits, so the field 39 and 28 notifications
            // never reset the title.
            if ((dirtyFlags and 0x9L).compareTo(0) != 0 && model != null) {
                modelTitle = model.title
            }

            // Mask 0xb adds bit 0x2 from field 39; the when covers every DietType, and the value
            // stays 0 when the model is null.
            if ((dirtyFlags and 0xbL).compareTo(0) != 0 && model != null) {
                modelTypeDrawable = when (model.type) {
                    DietType.MINIMIZE -> ru.nlpproject.omnio.R.drawable.ic_diet_minimize
                    DietType.MAXIMIZE -> ru.nlpproject.omnio.R.drawable.ic_diet_maximize
                    DietType.CONSISTENCY -> ru.nlpproject.omnio.R.drawable.ic_diet_consistency
                    DietType.SPICES -> ru.nlpproject.omnio.R.drawable.ic_diet_spices
                    DietType.LIQUID -> ru.nlpproject.omnio.R.drawable.ic_diet_liquid
                }
            }
        }

        if ((dirtyFlags and 0xbL).compareTo(0) != 0) {
            DataBindingAdapters.setImageFromResource(mboundView1, modelTypeDrawable)
        }
        if ((dirtyFlags and 0xdL).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvDescription, modelDescription)
        }
        if ((dirtyFlags and 0x9L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvTitle, modelTitle)
        }
    }



    /**
     * Field 0 marks the whole model, 39 only the icon mask, and 28 only the description mask; any
     * other id returns false.
     */
    private fun onChangeModel(model: DietModel?, fieldId: Int): Boolean {
        when {
            fieldId == 0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            fieldId == 39 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            fieldId == 28 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    /**
     * Maps six slots; sViewsWithIds places the layout at slot 4 and the divider at slot 5, and
     * both are handed to the superclass but never updated in executeBindings.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root,
            1
            , bindings[5] as View
            , bindings[4] as LinearLayout
            , bindings[3] as AppCompatTextView
            , bindings[2] as AppCompatTextView
            , 0
            ) {
        // Slot 1 is the icon kept on this class; slots 2 to 5 went to the superclass above.
        this.mboundView1 = bindings[1] as AppCompatImageView
        this.mboundView1.setTag(null)

        this.tvDescription.setTag(null)
        this.tvTitle.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this)
        // Sets the refresh bit last, after every view field is assigned, so the first pass finds
        // all views ready.
        invalidateAll()
    }
    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.layout, 4)
            put(ru.nlpproject.omnio.R.id.divider, 5)
        }
    }
}
