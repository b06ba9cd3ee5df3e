/*
 * Binds one drug row: a DrugModel supplies an image, a title, an original title and a description,
 * with the last two prefixed by a bold label string. setVariable and onChangeModel OR bits into
 * mDirtyFlags and request a rebind. executeBindings copies and clears the bits under the lock,
 * builds only the values whose masks match, and writes them out. Bit 0x1 is the model, 0x2, 0x4
 * and 0x8 come from field ids 39, 95 and 28, and 0x10 is the full refresh the constructor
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
import com.allalor.project.presentation.activities.recommendations.models.DrugModel

class RowDrugBindingImpl : RowDrugBinding {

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
            // 0x10 lies inside all four masks 0x19, 0x15, 0x11 and 0x13, so one refresh rebinds
            // every view.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Slot 0 is the only observed slot, holding the model.
            0 -> onChangeModel(obj as DrugModel?, fieldId)
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        when (variableId) {
            // A new model sets bit 0x1, which every mask contains.
            53 -> {
                val model = variable as DrugModel?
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
            // Clearing inside the lock keeps a change that arrives mid-pass for the next pass.
            mDirtyFlags = 0
        }
        var modelDescription: SpannableStringBuilder? = null
        var modelTitle: String? = null
        var modelTitleOriginal: SpannableStringBuilder? = null
        var modelImage = 0
        val model = mModel as DrugModel?


        if ((dirtyFlags and 0x1fL).compareTo(0) != 0) {

            // Mask 0x19 joins the model bit, bit 0x8 from field 28 and the refresh bit.
            if ((dirtyFlags and 0x19L).compareTo(0) != 0 && model != null) {
                val description = SpannableStringBuilder()
                // Requires model.context to be non-null, or the !! throws; with a label "L" and
                // description "Take daily" the text becomes "L Take daily", with only "L" bold.
                val ss = SpannableStringBuilder(model.context!!.getString(ru.nlpproject.omnio.R.string.drug_description_title))
                ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                description.append(ss)
                description.append(" ")
                description.append(model.description)
                modelDescription = description
            }

            // Mask 0x15 reacts to bit 0x4 from field 95 and builds the original title the same
            // way: bold label, a space, then the plain text.
            if ((dirtyFlags and 0x15L).compareTo(0) != 0 && model != null) {
                val titleOriginal = SpannableStringBuilder()
                val ss = SpannableStringBuilder(model.context!!.getString(ru.nlpproject.omnio.R.string.recommendation_original_title))
                ss.setSpan(StyleSpan(Typeface.BOLD), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleOriginal.append(ss)
                titleOriginal.append(" ")
                titleOriginal.append(model.titleOriginal)
                modelTitleOriginal = titleOriginal
            }

            // Mask 0x11 has no field bits, so only a new model or a refresh resets the title.
            if ((dirtyFlags and 0x11L).compareTo(0) != 0 && model != null) {
                modelTitle = model.title
            }

            if ((dirtyFlags and 0x13L).compareTo(0) != 0 && model != null) {
                // The drawable does not depend on model contents; any non-null model gives this
                // one, and a null model leaves 0.
                modelImage = ru.nlpproject.omnio.R.drawable.ic_recom_chinese
            }
        }

        if ((dirtyFlags and 0x13L).compareTo(0) != 0) {
            DataBindingAdapters.setImageFromResource(mboundView1, modelImage)
        }
        if ((dirtyFlags and 0x19L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvDescription, modelDescription)
        }
        if ((dirtyFlags and 0x15L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvOriginal, modelTitleOriginal)
        }
        if ((dirtyFlags and 0x11L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvTitle, modelTitle)
        }
    }


    /**
     * Field 0 marks the whole model; 39, 95 and 28 each set one bit feeding a single mask; other
     * ids return false.
     */
    private fun onChangeModel(model: DrugModel?, fieldId: Int): Boolean {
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
            fieldId == 95 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            fieldId == 28 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    /**
     * Maps seven slots, with the layout at slot 5 and the divider at slot 6 taken from
     * sViewsWithIds; neither is updated in executeBindings.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root,
            1
            , bindings[6] as View
            , bindings[5] as LinearLayout
            , bindings[4] as AppCompatTextView
            , bindings[3] as AppCompatTextView
            , bindings[2] as AppCompatTextView
            , 0
            ) {
        // Slot 1 is the image view kept here; slots 2 to 6 went to the superclass.
        this.mboundView1 = bindings[1] as AppCompatImageView
        this.mboundView1.setTag(null)

        this.tvDescription.setTag(null)
        this.tvOriginal.setTag(null)
        this.tvTitle.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this)
        // Requested last, once every view field is set, so the first pass can touch all of them.
        invalidateAll()
    }
    companion object {
        @JvmField
        val sViewsWithIds : SparseIntArray = SparseIntArray().apply {
            put(R.id.layout, 5)
            put(ru.nlpproject.omnio.R.id.divider, 6)
        }
    }
}
