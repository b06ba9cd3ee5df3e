/*
 * Binds a ResearchModel and a click listener onto the views of a research row, and updates only
 * the views whose inputs changed. Setting either variable, or a change notification from the
 * model, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those flags under the lock, calls only the model getters whose masks intersect them, and writes
 * each view under the same mask. Bit 0x1 marks the model itself, bit 0x2 the listener, bits 0x4
 * through 0x10000 single model fields, and bit 0x20000 a full refresh from invalidateAll.
 */
package com.allalor.project.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.allalor.project.core.databinding.DataBindingAdapters
import com.allalor.project.presentation.activities.history.models.ResearchModel
import com.allalor.project.presentation.databinding.getColor

import ru.nlpproject.omnio.R

/**
 * The views array comes from mapBindings with 15 slots; slots 2, 13, 14, 4 and 3 go to the base
 * class's own view fields, and 1 is passed as the count of observable slots, matching the single
 * slot 0 used for the model.
 */
class RowResearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    views: Array<Any?>
) : RowResearchBinding(
    bindingComponent, root, 1,
    views[2] as AppCompatImageView,
    views[13] as LinearLayout,
    views[14] as LinearLayout,
    views[4] as AppCompatTextView,
    views[3] as AppCompatTextView
) {

    /**
     * Cached wrapper reused across rebinds, so mboundView0 keeps one listener object and only its
     * value is swapped.
     */
    @JvmField
    var mOnClickListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    /**
     * Starts at -1, with every bit set, and init resets it to 0x20000 through invalidateAll; every
     * access goes through synchronized(this) so the read-and-clear in executeBindings cannot lose
     * a bit set at the same moment by a setter or change callback.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val mboundView0: FrameLayout

    @JvmField
    val mboundView1: AppCompatImageView

    @JvmField
    val mboundView10: AppCompatImageView

    @JvmField
    val mboundView11: AppCompatImageView

    @JvmField
    val mboundView12: AppCompatImageView

    @JvmField
    val mboundView5: AppCompatImageView

    @JvmField
    val mboundView6: AppCompatTextView

    @JvmField
    val mboundView7: AppCompatImageView

    @JvmField
    val mboundView8: AppCompatImageView

    @JvmField
    val mboundView9: AppCompatImageView

    /**
     * Clears the tag of each bound view once the array has been mapped, stores this binding on the
     * root under R.id.dataBinding so it can be recovered from the view, and finally schedules the
     * first full bind.
     */
    init {
        icon.tag = null
        mboundView0 = views[0] as FrameLayout
        mboundView0.tag = null
        mboundView1 = views[1] as AppCompatImageView
        mboundView1.tag = null
        mboundView10 = views[10] as AppCompatImageView
        mboundView10.tag = null
        mboundView11 = views[11] as AppCompatImageView
        mboundView11.tag = null
        mboundView12 = views[12] as AppCompatImageView
        mboundView12.tag = null
        mboundView5 = views[5] as AppCompatImageView
        mboundView5.tag = null
        mboundView6 = views[6] as AppCompatTextView
        mboundView6.tag = null
        mboundView7 = views[7] as AppCompatImageView
        mboundView7.tag = null
        mboundView8 = views[8] as AppCompatImageView
        mboundView8.tag = null
        mboundView9 = views[9] as AppCompatImageView
        mboundView9.tag = null
        time.tag = null
        tvMark.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Accepts the two variables by id and returns false for any other id, so the caller can tell
     * the variable does not belong to this layout; the onClick branch sets only bit 0x2, so the
     * next bind touches the listener and skips every model read.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // onClick
            57 -> {
                mOnClickListener = variable as View.OnClickListener?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
                notifyPropertyChanged(57)
                requestRebind()
            }
            // researchItemModel
            75 -> {
                // updateRegistration moves the observer in slot 0 to the new model, or drops it on
                // null, so later property changes reach onFieldChange with localFieldId 0.
                val model = variable as ResearchModel?
                updateRegistration(0, model)
                mResearchItemModel = model
                // Bit 0x1 is in every model mask below, so replacing the model refreshes every
                // model-driven view at once.
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
                notifyPropertyChanged(75)
                requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * Snapshots and clears the flags in one locked block, so a change that arrives during the bind
     * sets fresh bits and leads to another pass instead of being wiped.
     */
    public override fun executeBindings() {
        val localDirty: Long
        synchronized(this) {
            localDirty = mDirtyFlags
            mDirtyFlags = 0L
        }

        val localOnClick = mOnClickListener
        val localResearchItemModel = mResearchItemModel
        // 0x20002 combines the listener bit with the full-refresh bit.
        val localOnClickFlags = localDirty and 0x20002L

        // onClick listener binding
        val localOnClickListenerRef: OnClickListenerImpl? =
            if (localOnClickFlags != 0L && localOnClick != null) {
                // A null listener leaves localOnClickListenerRef null, which removes the listener
                // from mboundView0 instead of wrapping null.
                val ref = mOnClickListenerOnClickAndroidViewViewOnClickListener
                val impl = ref ?: OnClickListenerImpl().also { mOnClickListenerOnClickAndroidViewViewOnClickListener = it }
                impl.value = localOnClick
                impl
            } else null

        // These defaults stay 0 or null when the model is null or their bits are clean; for the
        // visibility values 0 equals View.VISIBLE.
        var reportVisibility = 0
        var typeIcon = 0
        var typeTitle = 0
        var riskVisibility = 0
        var typeBackground = 0
        var acupunctureVisibility = 0
        var genderString = 0
        var researchInfo: String? = null
        var drugsVisibility = 0
        var iconRes = 0
        var markVisibility = 0
        var typeColorAccent = 0
        var markTitle = 0
        var dietVisibility = 0
        var herbalVisibility = 0
        // 0x3fffd is every bit from 0x1 to 0x20000 except the listener bit 0x2, so a listener-only
        // change skips the getters entirely.
        if ((localDirty and 0x3fffdL) != 0L) {
            // Each getter's mask is its own field bit plus 0x1 and 0x20000; for example, a
            // notification for field id 73 sets 0x1000, which only 0x21001 matches, so only
            // getReportVisibility runs and only mboundView8 is written.
            if ((localDirty and 0x21001L) != 0L && localResearchItemModel != null) {
                reportVisibility = localResearchItemModel.getReportVisibility()
            }
            if ((localDirty and 0x20101L) != 0L && localResearchItemModel != null) {
                typeIcon = localResearchItemModel.getTypeIcon()
            }
            if ((localDirty and 0x20201L) != 0L && localResearchItemModel != null) {
                typeTitle = localResearchItemModel.getTypeTitle()
            }
            if ((localDirty and 0x20801L) != 0L && localResearchItemModel != null) {
                riskVisibility = localResearchItemModel.getRiskVisibility()
            }
            if ((localDirty and 0x20005L) != 0L && localResearchItemModel != null) {
                typeBackground = localResearchItemModel.getTypeBackground()
            }
            if ((localDirty and 0x28001L) != 0L && localResearchItemModel != null) {
                acupunctureVisibility = localResearchItemModel.getAcupunctureVisibility()
            }
            // Both getters share bits 0x40 and 0x80 because the time text needs the gender
            // resource and the info template together; a change to either field re-reads both.
            if ((localDirty and 0x200c1L) != 0L && localResearchItemModel != null) {
                genderString = localResearchItemModel.getGenderString()
                researchInfo = localResearchItemModel.getResearchInfo()
            }
            if ((localDirty and 0x24001L) != 0L && localResearchItemModel != null) {
                drugsVisibility = localResearchItemModel.getDrugsVisibility()
            }
            if ((localDirty and 0x20009L) != 0L && localResearchItemModel != null) {
                iconRes = localResearchItemModel.getIcon()
            }
            if ((localDirty and 0x20021L) != 0L && localResearchItemModel != null) {
                markVisibility = localResearchItemModel.getMarkVisibility()
            }
            if ((localDirty and 0x20401L) != 0L && localResearchItemModel != null) {
                typeColorAccent = localResearchItemModel.getTypeColorAccent()
            }
            if ((localDirty and 0x20011L) != 0L && localResearchItemModel != null) {
                markTitle = localResearchItemModel.getMarkTitle()
            }
            if ((localDirty and 0x22001L) != 0L && localResearchItemModel != null) {
                dietVisibility = localResearchItemModel.getDietVisibility()
            }
            if ((localDirty and 0x30001L) != 0L && localResearchItemModel != null) {
                herbalVisibility = localResearchItemModel.getHerbalVisibility()
            }
        }

        // Writes use the same masks as the reads, so a view is touched only when its value was
        // recomputed in this pass, and the 0 defaults never overwrite views whose inputs did not
        // change.
        if ((localDirty and 0x20009L) != 0L) {
            DataBindingAdapters.setImageFromResource(icon, iconRes)
        }
        if (localOnClickFlags != 0L) {
            mboundView0.setOnClickListener(localOnClickListenerRef)
        }
        if ((localDirty and 0x20005L) != 0L) {
            DataBindingAdapters.setImageFromResource(mboundView1, typeBackground)
        }
        if ((localDirty and 0x24001L) != 0L) {
            mboundView10.visibility = drugsVisibility
        }
        if ((localDirty and 0x28001L) != 0L) {
            mboundView11.visibility = acupunctureVisibility
        }
        if ((localDirty and 0x30001L) != 0L) {
            mboundView12.visibility = herbalVisibility
        }
        if ((localDirty and 0x20101L) != 0L) {
            DataBindingAdapters.setImageFromResource(mboundView5, typeIcon)
        }
        if ((localDirty and 0x20201L) != 0L) {
            DataBindingAdapters.setTextFromResource(mboundView6, typeTitle)
        }
        if ((localDirty and 0x20401L) != 0L) {
            // The same TextView receives both the title text and an accent color, under separate
            // bits 0x200 and 0x400.
            getColor(mboundView6, typeColorAccent)
        }
        if ((localDirty and 0x20801L) != 0L) {
            mboundView7.visibility = riskVisibility
        }
        if ((localDirty and 0x21001L) != 0L) {
            mboundView8.visibility = reportVisibility
        }
        if ((localDirty and 0x22001L) != 0L) {
            mboundView9.visibility = dietVisibility
        }
        if ((localDirty and 0x200c1L) != 0L) {
            // fills the research info template with the gender string
            val timeView: TextView = time
            // The template must hold one format specifier for the gender text; if the template is
            // null or the gender resource id is 0, the text is cleared instead of formatted.
            timeView.text = if (researchInfo != null && genderString != 0) {
                String.format(researchInfo, timeView.context.getString(genderString))
            } else null
        }
        if ((localDirty and 0x20011L) != 0L) {
            DataBindingAdapters.setTextFromResource(tvMark, markTitle)
        }
        if ((localDirty and 0x20021L) != 0L) {
            tvMark.visibility = markVisibility
        }
    }

    /**
     * Returns true while any bit is set, including the full-refresh bit left by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces rather than ORs the flags: 0x20000 alone is enough because it is part of every
     * mask, so the next executeBindings rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000L
        }
        requestRebind()
    }

    /**
     * Only slot 0, the model, is registered; any other slot returns false and no rebind follows.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeResearchItemModel(obj as ResearchModel?, fieldId)
            else -> false
        }
    }

    /**
     * Maps each model field id to its own dirty bit and returns true so the caller schedules a
     * rebind, while unknown ids return false and change nothing; field id 0 sets 0x1, the same bit
     * as replacing the model, so it refreshes every model-driven view.
     */
    private fun onChangeResearchItemModel(obj: ResearchModel?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            98 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            39 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            46 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            47 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            74 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
            37 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
            100 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
            103 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
            99 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
            78 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
            73 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
            30 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
            32 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
            1 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
            38 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
            else -> return false
        }
        return true
    }

    /**
     * Forwards each click to whichever listener executeBindings last stored in value, so the view
     * keeps one listener object while the target changes.
     */
    class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var value: View.OnClickListener? = null

        override fun onClick(view: View) {
            value!!.onClick(view)
        }
    }

    /**
     * Maps the two views that carry ids but no binding tag to array slots 13 and 14, after the
     * tagged slots 0 to 12.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.layout_info, 13)
            sViewsWithIds.put(R.id.linearLayout, 14)
        }
    }

    /**
     * Builds the binding from an inflated root; mapBindings fills the 15-slot array that the
     * private constructor then casts by index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )
}
