/*
 * Fills one organ-state row from an observable OrganStateModel: a tinted organ icon, a title, a
 * state text and a state icon. setVariable and field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits, derives each resource id only when its
 * mask matches, and hands the ids to DataBindingAdapters; for the tint it resolves a color
 * instead. Bit 0x1 (model replaced) and bit 0x40 (full invalidation) appear in every mask, so
 * either one redraws all five outputs. The organ and state mappings throw for any value they do
 * not list.
 */
package com.allalor.project.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ru.nlpproject.omnio.R
import com.allalor.project.core.databinding.DataBindingAdapters
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import com.allalor.project.presentation.fragments.textkey.models.OrganStateModel
import kotlin.NoWhenBranchMatchedException

/**
 * The three views passed to the superclass come from slots 5, 6 and 2 of the mapped array.
 */
class RowOrganStateBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RowOrganStateBinding(
    bindingComponent, root, 1,
    bindings[5] as Guideline?,
    bindings[6] as Guideline?,
    bindings[2] as AppCompatTextView?
) {
    /**
     * Starts with all bits set. invalidateAll in init replaces that with 0x40 before the first
     * pass.
     */
    @JvmField
    var mDirtyFlags = -1L
    /**
     * Holds slot 1 of the mapped array, and receives both the organ image and its color tint.
     */
    @NonNull
    @JvmField
    val mboundView1: AppCompatImageView
    @NonNull
    @JvmField
    val mboundView3: AppCompatTextView
    @NonNull
    @JvmField
    val mboundView4: AppCompatImageView

    constructor(@Nullable bindingComponent: DataBindingComponent?, @NonNull root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        (bindings[0] as ConstraintLayout).tag = null
        mboundView1 = bindings[1] as AppCompatImageView
        mboundView1.tag = null
        mboundView3 = bindings[3] as AppCompatTextView
        mboundView3.tag = null
        mboundView4 = bindings[4] as AppCompatImageView
        mboundView4.tag = null
        tvTitle.tag = null
        // Attaching the binding to the root view lets it be looked up from that view later.
        root.setTag(ru.nlpproject.omnio.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x40 is contained in every mask used by executeBindings, so this forces all outputs
            // to be recomputed and written.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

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
        // Only variable id 83 is handled. updateRegistration ties the new model to observer slot
        // 0, which is the slot onFieldChange accepts.
        if (83 == variableId) {
            val stateModel = variable as OrganStateModel?
            updateRegistration(0, stateModel)
            mStateModel = stateModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(83)
            requestRebind()
            variableSet = true
        }
        return variableSet
    }

    // Marks the dirty bit belonging to the changed property of the state model
    public override fun onFieldChange(localFieldId: Int, @Nullable `object`: Any?, fieldId: Int): Boolean {
        // A change from any observer slot other than 0 does not come from this model and is
        // ignored.
        if (localFieldId != 0) {
            return false
        }
        // As the masks in executeBindings show, field ids map to bits as 0 to 0x1, 40 to 0x2
        // (color), 39 to 0x4 (organ icon), 93 to 0x8 (title), 92 to 0x10 (state text) and 82 to
        // 0x20 (state icon). Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 40) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 39) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 93) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 82) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // Each id stays 0 when its mask matches but the model is null, and that 0 is what reaches
        // the view setters.
        var stateIconId = 0
        var organIconId = 0
        var titleResId = 0
        var colorRes = 0
        var stateTextId = 0
        val dirtyFlags: Long
        // The snapshot and the reset happen together under the lock, so changes arriving during
        // the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0
        }
        val stateModel = mStateModel as OrganStateModel?
        if ((dirtyFlags and 0x7fL) != 0L) {
            // Mask 0x61 is 0x1 | 0x20 | 0x40, so a new model, field 82 or a full invalidation
            // recomputes the state icon. Only NORMAL gets the ok drawable.
            if ((dirtyFlags and 0x61L) != 0L && stateModel != null) {
                stateIconId = if (stateModel.state == OrganState.NORMAL) {
                    ru.nlpproject.omnio.R.drawable.ic_state_ok
                } else {
                    ru.nlpproject.omnio.R.drawable.ic_state_alert
                }
            }
            // Mask 0x45 combines 0x1, 0x4 and 0x40. The premium flag picks between two
            // organ-to-drawable tables, and an organ missing from the chosen table throws
            // IllegalArgumentException out of executeBindings.
            if ((dirtyFlags and 0x45L) != 0L && stateModel != null) {
                organIconId = if (stateModel.isPremium) {
                    when (stateModel.name) {
                        Organ.BLADDER -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_bladder
                        Organ.HEART -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_heart
                        Organ.LIVER -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_liver
                        Organ.LEFT_KIDNEY -> ru.nlpproject.omnio.R.drawable.ic_kidneys
                        Organ.RIGHT_KIDNEY -> ru.nlpproject.omnio.R.drawable.ic_triple_burner
                        Organ.LUNGS -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_lungs
                        Organ.STOMACH -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_stomach
                        Organ.CAPILLARY -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_capillary
                        Organ.SMALL_INTESTINE -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_small_intestine
                        Organ.GALLBLADDER -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_gallblader
                        Organ.COLON -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_colon
                        Organ.PANCREAS_SPLEEN -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_pancreas_spleen
                        Organ.KIDNEY -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_left_kidney
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                } else {
                    when (stateModel.name) {
                        Organ.BLADDER -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_bladder
                        Organ.HEART -> ru.nlpproject.omnio.R.drawable.yy_ic_body_heart
                        Organ.LIVER -> ru.nlpproject.omnio.R.drawable.yy_ic_body_liver
                        Organ.LEFT_KIDNEY -> ru.nlpproject.omnio.R.drawable.ic_kidneys
                        Organ.RIGHT_KIDNEY -> ru.nlpproject.omnio.R.drawable.ic_triple_burner
                        Organ.LUNGS -> ru.nlpproject.omnio.R.drawable.yy_ic_body_lungs
                        Organ.STOMACH -> ru.nlpproject.omnio.R.drawable.yy_ic_body_stomach
                        Organ.CAPILLARY -> ru.nlpproject.omnio.R.drawable.yy_ic_body_capillary
                        Organ.SMALL_INTESTINE -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_small_intestine
                        Organ.GALLBLADDER -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_gallblader
                        Organ.COLON -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_colon
                        Organ.PANCREAS_SPLEEN -> ru.nlpproject.omnio.R.drawable.yy_ic_new_body_pancreas_spleen
                        Organ.KIDNEY -> ru.nlpproject.omnio.R.drawable.yy_ic_body_kidney
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                }
            }
            // Mask 0x49 combines 0x1, 0x8 and 0x40. Premium titles cover twelve organs but not
            // KIDNEY. The non-premium table covers only HEART, LIVER, LUNGS, STOMACH, CAPILLARY
            // and KIDNEY, so a non-premium BLADDER row throws IllegalArgumentException here.
            if ((dirtyFlags and 0x49L) != 0L && stateModel != null) {
                titleResId = if (stateModel.isPremium) {
                    when (stateModel.name) {
                        Organ.BLADDER -> ru.nlpproject.omnio.R.string.many_organ_bladder_title
                        Organ.HEART -> ru.nlpproject.omnio.R.string.many_organ_heart_title
                        Organ.LIVER -> ru.nlpproject.omnio.R.string.many_organ_liver_title
                        Organ.LEFT_KIDNEY -> ru.nlpproject.omnio.R.string.kidney_function
                        Organ.RIGHT_KIDNEY -> ru.nlpproject.omnio.R.string.triple_burner
                        Organ.LUNGS -> ru.nlpproject.omnio.R.string.many_organ_lungs_title
                        Organ.STOMACH -> ru.nlpproject.omnio.R.string.many_organ_stomach_title
                        Organ.CAPILLARY -> ru.nlpproject.omnio.R.string.pericard
                        Organ.SMALL_INTESTINE -> ru.nlpproject.omnio.R.string.many_organ_small_intestine_title
                        Organ.GALLBLADDER -> ru.nlpproject.omnio.R.string.many_organ_gallbladder_title
                        Organ.COLON -> ru.nlpproject.omnio.R.string.many_organ_colon_title
                        Organ.PANCREAS_SPLEEN -> ru.nlpproject.omnio.R.string.many_organ_pancreas_spleen_title
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                } else {
                    when (stateModel.name) {
                        Organ.HEART -> ru.nlpproject.omnio.R.string.heart_title
                        Organ.LIVER -> ru.nlpproject.omnio.R.string.liver_title
                        Organ.LUNGS -> ru.nlpproject.omnio.R.string.lungs_title
                        Organ.STOMACH -> ru.nlpproject.omnio.R.string.stomach_title
                        Organ.CAPILLARY -> ru.nlpproject.omnio.R.string.capillary_title
                        Organ.KIDNEY -> ru.nlpproject.omnio.R.string.kidney_title
                        else -> throw IllegalArgumentException("Not yet implemented")
                    }
                }
            }
            // Mask 0x43 combines 0x1, 0x2 and 0x40. The six POOR and EXCESS states share the
            // golden color and NORMAL gets green. Any other state throws
            // NoWhenBranchMatchedException.
            if ((dirtyFlags and 0x43L) != 0L && stateModel != null) {
                colorRes = when (stateModel.state) {
                    OrganState.HIGH_POOR,
                    OrganState.MEDIUM_POOR,
                    OrganState.LOW_POOR,
                    OrganState.LOW_EXCESS,
                    OrganState.MEDIUM_EXCESS,
                    OrganState.HIGH_EXCESS -> ru.nlpproject.omnio.R.color.colorGolden
                    OrganState.NORMAL -> ru.nlpproject.omnio.R.color.colorGreen
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Mask 0x51 combines 0x1, 0x10 and 0x40. Every state other than NORMAL gets the alert
            // text.
            if ((dirtyFlags and 0x51L) != 0L && stateModel != null) {
                stateTextId = if (stateModel.state == OrganState.NORMAL) {
                    ru.nlpproject.omnio.R.string.result_state_simple_normal
                } else {
                    ru.nlpproject.omnio.R.string.result_state_simple_alert
                }
            }
        }
        // The tint resolves colorRes against the image view's context, then wraps the result in a
        // single-color ColorStateList.
        if ((dirtyFlags and 0x43L) != 0L) {
            ImageViewCompat.setImageTintList(
                mboundView1, ColorStateList.valueOf(ContextCompat.getColor(
                    mboundView1.getContext(), colorRes))
            )
        }
        // The image and the tint go to the same view under different masks, so a field 40 change
        // retints the view without reloading the image.
        if ((dirtyFlags and 0x45L) != 0L) {
            DataBindingAdapters.setImageFromResource(mboundView1, organIconId)
        }
        if ((dirtyFlags and 0x51L) != 0L) {
            DataBindingAdapters.setTextFromResource(mboundView3, stateTextId)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            DataBindingAdapters.setImageFromResource(mboundView4, stateIconId)
        }
        if ((dirtyFlags and 0x49L) != 0L) {
            DataBindingAdapters.setTextFromResource(tvTitle, titleResId)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The two guidelines carry no bindings and are placed into slots 5 and 6 of the
            // seven-slot array.
            sViewsWithIds.put(R.id.guideline, 5)
            sViewsWithIds.put(ru.nlpproject.omnio.R.id.guideline2, 6)
        }
    }

}
