package com.allalor.project.databinding

import android.graphics.Typeface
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
import com.allalor.project.presentation.activities.recommendations.models.AcupunctureModel

/**
 * Binds one acupuncture recommendation row: an icon, a title, a bold-labelled code and a
 * bold-labelled original title. The model is the single observable local field.
 */
class RowAcupunctureBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : RowDrugBinding(
        bindingComponent,
        root,
        1,
        bindings[6] as View,
        bindings[5] as LinearLayout,
        bindings[3] as AppCompatTextView,
        bindings[4] as AppCompatTextView,
        bindings[2] as AppCompatTextView,
        1
) {


    // 0x1 model, 0x2 icon field, 0x4 code field, 0x8 original title field, 0x10 initial binding
    @JvmField
    var mDirtyFlags = (-1).toLong()
    @JvmField
    val mboundView1: AppCompatImageView

    init {
        (bindings[0] as LinearLayout).setTag(null)
        mboundView1 = (bindings[1] as AppCompatImageView)
        mboundView1.setTag(null)
        tvDescription.setTag(null)
        tvOriginal.setTag(null)
        tvTitle.setTag(null)
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding,this)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    override fun executeBindings() {
        var dirtyFlags = 0L
        var description: SpannableStringBuilder?
        var icon: Int
        var original: SpannableStringBuilder?
        var title: String?
        var model: AcupunctureModel?
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Reset before each pass, so a null model yields null texts and icon 0.
        description = null
        original = null
        title = null
        icon = 0
        model = mModel as AcupunctureModel?
        if ((31L and dirtyFlags) != 0L) {


            // 25 = model (0x1), original-title field (0x8) or initial. Builds "<label>
            // <titleOriginal>" with only the label bold.
            if ((25L and dirtyFlags) != 0L && model != null) {
                val spannableStringBuf = SpannableStringBuilder()
                val spannableStrTitl =
                        model.context.getString(ru.nlpproject.omnio.R.string.recommendation_original_title)
                val spannableStrBuiTitl = SpannableStringBuilder(spannableStrTitl)
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the label does
                // not take on the bold style.
                spannableStrBuiTitl.setSpan(StyleSpan(Typeface.BOLD), 0,
                        spannableStrTitl.length, 33)
                spannableStringBuf.append(spannableStrBuiTitl)
                spannableStringBuf.append(" ")
                original = spannableStringBuf.append(model.titleOriginal)
            }
            // 17 = model or initial. A null model clears the title.
            if ((17L and dirtyFlags) != 0L) {
                title = model?.title
            }
            // 19 adds the icon field bit (0x2). The drawable is fixed whenever a model is set;
            // with no model, 0 is passed to the image adapter.
            if ((19L and dirtyFlags) != 0L && model != null) {
                icon = ru.nlpproject.omnio.R.drawable.ic_recom_needles
            }
            // 21 adds the code field bit (0x4). It uses the same bold-label layout as the original
            // title, e.g. label L and code C give "L C".
            if ((21L and dirtyFlags) != 0L && model != null) {
                val spanStrBuf = SpannableStringBuilder()
                val strAcCoTie = model.context.getString(ru.nlpproject.omnio.R.string.acupuncture_code_title)
                val spanStrBuf2 = SpannableStringBuilder(strAcCoTie)
                spanStrBuf2.setSpan(StyleSpan(Typeface.BOLD), 0, strAcCoTie.length, 33)
                spanStrBuf.append(spanStrBuf2)
                spanStrBuf.append(" ")
                description = spanStrBuf.append(model.code)
            }

        }
        if ((19L and dirtyFlags) != 0L) {
            DataBindingAdapters.setImageFromResource(mboundView1, icon)
        }
        if ((21L and dirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(tvDescription, description)
        }
        if ((25L and dirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(tvOriginal, original)
        }
        if ((17L and dirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(tvTitle, title)
        }
    }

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
            // Only 0x10 is kept, and every mask in executeBindings includes it.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeModel(`object` as AcupunctureModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeModel(Model: AcupunctureModel?, fieldId: Int): Boolean {
        // fieldId 0 rebinds every view. Ids 39, 15 and 95 mark only the icon, code and
        // original-title views.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        if (fieldId == 95) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 53 sets and registers the model. Any other id returns false.
        if (53 == variableId) {
            val value = variable as AcupunctureModel?
            updateRegistration(0, value)
            this.mModel = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(53)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // These views have ids but no expressions, mapped to indices 5 and 6.
            sViewsWithIds.put(R.id.layout, 5)
            sViewsWithIds.put(ru.nlpproject.omnio.R.id.divider, 6)

        }
    }
}
