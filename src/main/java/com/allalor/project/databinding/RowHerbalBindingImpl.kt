/*
 * Binds one herbal row: a HerbalModel's type chooses a title string and an icon, its description
 * is shown as is, and tvOriginal is hidden for every type but DOZE. setVariable and onChangeModel
 * OR bits into mDirtyFlags and request a rebind. executeBindings copies and clears those bits
 * under the lock, then computes and applies only the values whose masks match. Bit 0x1 is the
 * model, 0x2 to 0x10 come from field ids 39, 93, 28 and 27, and 0x20 is the full refresh the
 * constructor requests.
 */
package com.allalor.project.databinding

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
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
import com.allalor.project.presentation.activities.recommendations.entities.HerbalType
import com.allalor.project.presentation.activities.recommendations.models.HerbalModel

class RowHerbalBindingImpl : RowDrugBinding {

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
            // 0x20 lies inside every mask, including the mask 0x20 that sets the movement method.
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            // Only slot 0, the model, is observed.
            0 -> onChangeModel(obj as HerbalModel?, fieldId)
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result = true
        when (variableId) {
            // Bit 0x1 lies in every mask except 0x20, so a new model rebinds everything but the
            // movement method.
            53 -> {
                val model = variable as HerbalModel?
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
            // The locked copy-and-clear keeps bits set during this pass for the next one.
            mDirtyFlags = 0
        }
        var modelDescription: SpannableStringBuilder? = null
        var modelTitleRes = 0
        var modelIconRes = 0
        // 0 equals View.VISIBLE, so a null model also leaves tvOriginal shown.
        var originalVisibility = 0
        val model = mModel as HerbalModel?

        if ((dirtyFlags and 0x3fL).compareTo(0) != 0) {

            if ((dirtyFlags and 0x25L).compareTo(0) != 0 && model != null) {
                // Mask 0x25 covers the model, bit 0x4 from field 93 and the refresh; the when
                // covers every HerbalType, and a null model leaves 0.
                modelTitleRes = when (model.type) {
                    HerbalType.INGREDIENTS -> ru.nlpproject.omnio.R.string.herbal_ingredients_title
                    HerbalType.DOZE -> ru.nlpproject.omnio.R.string.herbal_doze_title
                    HerbalType.CONTRAINDICATIONS -> ru.nlpproject.omnio.R.string.herbal_contraindications_title
                    HerbalType.MAKING -> ru.nlpproject.omnio.R.string.herbal_making_title
                }
            }

            if ((dirtyFlags and 0x23L).compareTo(0) != 0 && model != null) {
                // Mask 0x23 reacts to bit 0x2 from field 39; CONTRAINDICATIONS shares the diet
                // minimize icon.
                modelIconRes = when (model.type) {
                    HerbalType.INGREDIENTS -> ru.nlpproject.omnio.R.drawable.ic_herbal_ingredients
                    HerbalType.DOZE -> ru.nlpproject.omnio.R.drawable.ic_herbal_doze
                    HerbalType.CONTRAINDICATIONS -> ru.nlpproject.omnio.R.drawable.ic_diet_minimize
                    HerbalType.MAKING -> ru.nlpproject.omnio.R.drawable.ic_herbal_making
                }
            }

            // the original text stays visible only for the dose row
            if ((dirtyFlags and 0x31L).compareTo(0) != 0 && model != null && model.type != HerbalType.DOZE) {
                originalVisibility = View.GONE
            }

            // Mask 0x29 reacts to bit 0x8 from field 28; the model already holds a
            // SpannableStringBuilder, so its spans pass through unchanged.
            if ((dirtyFlags and 0x29L).compareTo(0) != 0 && model != null) {
                modelDescription = model.description
            }
        }

        if ((dirtyFlags and 0x23L).compareTo(0) != 0) {
            DataBindingAdapters.setImageFromResource(mboundView1, modelIconRes)
        }
        if ((dirtyFlags and 0x29L).compareTo(0) != 0) {
            TextViewBindingAdapter.setText(tvDescription, modelDescription)
        }
        // Mask 0x20 is only the refresh bit, so this runs after construction or invalidateAll,
        // never on model changes; LinkMovementMethod lets click spans in the description respond
        // to taps.
        if ((dirtyFlags and 0x20L).compareTo(0) != 0) {
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Mask 0x31 reacts to bit 0x10 from field 27 as well as the model and refresh bits.
        if ((dirtyFlags and 0x31L).compareTo(0) != 0) {
            tvOriginal.setVisibility(originalVisibility);
        }
        if ((dirtyFlags and 0x25L).compareTo(0) != 0) {
            DataBindingAdapters.setTextFromResource(tvTitle, modelTitleRes);
        }
    }

    /**
     * Field 0 marks the whole model; 39, 93, 28 and 27 each set one bit feeding a single mask;
     * other ids return false.
     */
    private fun onChangeModel(model: HerbalModel?, fieldId: Int): Boolean {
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
            fieldId == 93 -> {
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
            fieldId == 27 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }
    /**
     * Maps seven slots, with sViewsWithIds placing the layout at slot 5 and the divider at slot 6.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root,
            1
            , bindings[6] as View
            , bindings[5] as LinearLayout
            , bindings[3] as AppCompatTextView
            , bindings[4] as AppCompatTextView
            , bindings[2] as AppCompatTextView
            , 2
            ) {
        // Slot 1 is the icon kept here; slots 2 to 6 went to the superclass.
        this.mboundView1 = bindings[1] as AppCompatImageView
        this.mboundView1.setTag(null)

        this.tvDescription.setTag(null)
        this.tvOriginal.setTag(null)
        this.tvTitle.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this)
        // Requested last, after all view fields are assigned, so the first pass can use every
        // view.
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
