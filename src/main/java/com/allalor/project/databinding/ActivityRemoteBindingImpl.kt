/*
 * Binds a RemoteModel and a click listener to the remote screen: it picks which action buttons
 * show, the title and status text and colours, a count, and a styled report message, all from the
 * model's type, isChecked, cnt and reportId. The setters and the model-change callbacks only OR
 * bits into mDirtyFlags under a lock and then request a rebind. executeBindings later takes a
 * snapshot of the flags, clears them, recomputes only the values whose bits are set and pushes
 * those values to the views. Bit 0x1 (model replaced) and bit 0x8000 (full rebind) force every
 * model-derived value. Each other model bit belongs to one observable field id and one derived
 * value. The included app bar binding is invalidated, checked and executed together with this one.
 */
package com.allalor.project.databinding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.material.button.MaterialButton
import com.allalor.project.core.databinding.DataBindingAdapters
import com.allalor.project.core.textinputlayout.CentredTextInputLayout
import com.allalor.project.presentation.activities.recommendations.entities.RemoteType
import com.allalor.project.presentation.activities.recommendations.models.RemoteModel
import com.allalor.project.presentation.databinding.getColor
import com.allalor.project.validatedtextview.ValidatedTextInputEditText

import ru.nlpproject.omnio.R

import timber.log.Timber

class ActivityRemoteBindingImpl : ActivityRemoteBinding {

    /**
     * Cached wrapper that is reused across rebinds, so assigning a new listener only swaps its
     * value and does not build a new object.
     */
    @JvmField
    var mOnClickListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    // Bit 15 (0x8000) requests a full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Binding of the included app bar layout (slot 14). It is registered as a contained binding,
     * so its pending work and invalidation follow this binding.
     */
    @JvmField
    val mboundView0: LayoutAppBarLightBinding

    /**
     * Shows the report message built in executeBindings.
     */
    @JvmField
    val mboundView5: AppCompatTextView

    /**
     * Shares its visibility with mboundView7, and both follow countVisibility.
     */
    @JvmField
    val mboundView6: AppCompatTextView

    @JvmField
    val mboundView7: AppCompatTextView

    /**
     * Maps the 17 view slots of the layout, using sIncludes and sViewsWithIds, and passes the
     * resulting array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds))

    /**
     * The 1 is the number of observable local fields, and onFieldChange handles that one field as
     * id 0. Each bindings index matches the slot assigned during mapping.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 1
            , bindings[11].let { it as MaterialButton }
            , bindings[9].let { it as MaterialButton }
            , bindings[10].let { it as MaterialButton }
            , bindings[8].let { it as MaterialButton }
            , bindings[12].let { it as MaterialButton }
            , bindings[0].let { it as CoordinatorLayout }
            , bindings[16].let { it as ValidatedTextInputEditText }
            , bindings[3].let { it as CentredTextInputLayout }
            , bindings[1].let { it as FrameLayout }
            , bindings[15].let { it as NestedScrollView }
            , bindings[13].let { it as View }
            , bindings[4].let { it as AppCompatTextView }
            , bindings[2].let { it as AppCompatTextView }
            ) {
        // Clears the binding tags used during view lookup now that each view is held in a field.
        this.btnBuy.setTag(null)
        this.btnCode.setTag(null)
        this.btnRequire.setTag(null)
        this.btnShare.setTag(null)
        this.btnUpdate.setTag(null)
        this.container.setTag(null)
        this.etCodeLayout.setTag(null)
        this.innerContainer.setTag(null)
        this.mboundView0 = bindings[14].let { it as LayoutAppBarLightBinding }
        setContainedBinding(this.mboundView0)
        this.mboundView5 = bindings[5].let { it as AppCompatTextView }
        this.mboundView5.setTag(null)
        this.mboundView6 = bindings[6].let { it as AppCompatTextView }
        this.mboundView6.setTag(null)
        this.mboundView7 = bindings[7].let { it as AppCompatTextView }
        this.mboundView7.setTag(null)
        this.tvStatus.setTag(null)
        this.tvTitle.setTag(null)
        // Stores this binding on the root view so that the binding can be retrieved from the root
        // later.
        root.setTag(R.id.dataBinding, this)
        // Schedules a first full bind with bit 0x8000, so all views get values before any setter
        // is called.
        invalidateAll()
    }

    /**
     * Reports pending work if this binding or the included app bar binding has unapplied changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, because bit 0x8000 alone already satisfies every
            // update check in executeBindings.
            mDirtyFlags = 32768L
        }
        mboundView0.invalidateAll()
        requestRebind()
    }

    /**
     * Only local field 0 (the model) is observed. Changes to any other id are ignored and reported
     * as unhandled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModel(`object` as RemoteModel?, fieldId)
        }
        return false
    }

    /**
     * Field id 0 means the whole object changed and sets 0x1, which recomputes everything. Each
     * other known id sets one bit, for example id 23 sets 0x200, which refreshes only cnt text.
     * Unknown ids return false and leave the flags unchanged.
     */
    private fun onChangeModel(model: RemoteModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    override fun setModel(Model: RemoteModel?) {
        // Subscribes to the new model's change notifications under local id 0 and drops the old
        // subscription, so onFieldChange receives later field updates.
        updateRegistration(0, Model)
        this.mModel = Model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Notifies observers of this binding under id 53, the same id setVariable uses to route to
        // setModel.
        notifyPropertyChanged(53)
        requestRebind()
    }
    /**
     * Sets bit 0x2, which updates only the button listeners. The model block masks out this bit
     * with 0xfffd, so a listener change alone recomputes no text or visibility.
     */
    override fun setOnClickListener(OnClickListener: View.OnClickListener?) {
        this.mOnClickListener = OnClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(57)
        requestRebind()
    }

    /**
     * Returns false for any id other than 53 or 57, so a caller can tell the variable does not
     * belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (53 == variableId) {
            setModel(variable as RemoteModel?)
        }
        else if (57 == variableId) {
            setOnClickListener(variable as View.OnClickListener?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are read and cleared under the same lock the setters use, so a change that
            // arrives while the views are being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The defaults below (VISIBLE, null text, resource id 0) are what the views receive if the
        // model is null when its bits are set.
        val model = mModel
        val onClickListener = mOnClickListener
        var requireVisibility = View.VISIBLE
        var updateVisibility = View.VISIBLE
        var reportText: SpannableStringBuilder? = null
        var statusVisibility = View.VISIBLE
        var cntColorRes = 0
        var shareVisibility = View.VISIBLE
        var cntText: String? = null
        var buyVisibility = View.VISIBLE
        var countVisibility = View.VISIBLE
        var codeVisibility = View.VISIBLE
        var titleRes = 0
        var statusTextRes = 0
        var statusColorRes = 0

        if ((dirtyFlags and 0xfffdL) != 0L && model != null) {
            // Every mask has the form 0x8000 | 0x1 | one field bit. For example 0x8201 runs on a
            // full rebind, on a new model, or when field id 23 changes.
            if ((dirtyFlags and 0x8201L) != 0L) {
                cntText = model.cnt.toString()
            }

            if ((dirtyFlags and 0xa001L) != 0L) {
                // Shows the buy button only for UNKNOWN_ZERO. The same pattern below ties require
                // to UNKNOWN_READY, update to UNKNOWN_TARIFF and share to OK.
                buyVisibility = if (model.type != RemoteType.UNKNOWN_ZERO) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x8041L) != 0L) {
                statusColorRes = if (model.isChecked) R.color.colorTea else R.color.colorMiddleGrey
            }

            if ((dirtyFlags and 0x8009L) != 0L) {
                codeVisibility = if (model.type != RemoteType.CODE) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x8005L) != 0L) {
                titleRes = if (model.type == RemoteType.CODE) R.string.remote_code_title else R.string.remote_report_title
            }

            if ((dirtyFlags and 0x8021L) != 0L) {
                statusTextRes = if (model.isChecked) R.string.remote_granted else R.string.remote_not_granted
            }

            if ((dirtyFlags and 0x9001L) != 0L) {
                requireVisibility = if (model.type != RemoteType.UNKNOWN_READY) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0xc001L) != 0L) {
                updateVisibility = if (model.type != RemoteType.UNKNOWN_TARIFF) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x8101L) != 0L) {
                // INVISIBLE keeps the space the count labels take up, while GONE for CODE removes
                // them from the layout.
                countVisibility = when (model.type) {
                    RemoteType.UNKNOWN_TARIFF, RemoteType.OK -> View.INVISIBLE
                    RemoteType.CODE -> View.GONE
                    else -> View.VISIBLE
                }
            }

            if ((dirtyFlags and 0x8081L) != 0L) {
                val builder = SpannableStringBuilder()
                val textRes = when (model.type) {
                    RemoteType.UNKNOWN_TARIFF -> R.string.risks_premium
                    RemoteType.CODE -> R.string.remote_code_info
                    RemoteType.OK -> R.string.remote_report_ready
                    else -> R.string.remote_report_info
                }
                // Only OK embeds the report id, and every other type shows its template unchanged.
                if (model.type == RemoteType.OK) {
                    // The bold, highlighted report id replaces the %s placeholder of the template
                    val reportId = model.reportId
                    val color = ContextCompat.getColor(model.context, R.color.colorTea)
                    val colorSpan = ForegroundColorSpan(color)
                    val reportIdText = SpannableStringBuilder(reportId)
                    reportIdText.setSpan(StyleSpan(Typeface.BOLD), 0, reportId.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    reportIdText.setSpan(colorSpan, 0, reportId.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val template = model.context.getString(textRes)
                    Timber.d("Template: $template")
                    // For a template such as "Report %s ready", parts becomes ["Report ", "
                    // ready"] and the styled id is placed between them. A template without %s
                    // yields one part and is appended as it is.
                    val parts = template.split("%s")
                    Timber.d("Parts: $parts")
                    if (parts.size > 1) {
                        builder.append(parts[0])
                        builder.append(reportIdText)
                        builder.append(parts[1])
                    } else {
                        builder.append(template)
                    }
                } else {
                    builder.append(model.context.getString(textRes))
                }
                reportText = builder
            }

            if ((dirtyFlags and 0x8011L) != 0L) {
                statusVisibility = if (model.type == RemoteType.CODE) View.GONE else View.VISIBLE
            }

            if ((dirtyFlags and 0x8401L) != 0L) {
                // A count of 0 or below selects light red. For example, cnt 0 gives red and cnt 3
                // gives tea.
                cntColorRes = if (model.cnt > 0L) R.color.colorTea else R.color.colorLightRed
            }

            if ((dirtyFlags and 0x8801L) != 0L) {
                shareVisibility = if (model.type == RemoteType.OK) View.VISIBLE else View.GONE
            }
        }

        // Stays null when the listener is null, and then the buttons below have their click
        // listeners cleared.
        var clickListenerImpl: OnClickListenerImpl? = null
        if ((dirtyFlags and 0x8002L) != 0L && onClickListener != null) {
            clickListenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener
            if (clickListenerImpl == null) {
                clickListenerImpl = OnClickListenerImpl()
                mOnClickListenerOnClickAndroidViewViewOnClickListener = clickListenerImpl
            }
            clickListenerImpl.value = onClickListener
        }
        if ((dirtyFlags and 0xa001L) != 0L) {
            this.btnBuy.setVisibility(buyVisibility)
        }
        // All five buttons share one wrapper, so the owner of the listener tells them apart by the
        // view passed to onClick.
        if ((dirtyFlags and 0x8002L) != 0L) {
            this.btnBuy.setOnClickListener(clickListenerImpl)
            this.btnCode.setOnClickListener(clickListenerImpl)
            this.btnRequire.setOnClickListener(clickListenerImpl)
            this.btnShare.setOnClickListener(clickListenerImpl)
            this.btnUpdate.setOnClickListener(clickListenerImpl)
        }
        if ((dirtyFlags and 0x8009L) != 0L) {
            this.btnCode.setVisibility(codeVisibility)
            this.etCodeLayout.setVisibility(codeVisibility)
        }
        if ((dirtyFlags and 0x9001L) != 0L) {
            this.btnRequire.setVisibility(requireVisibility)
        }
        if ((dirtyFlags and 0x8801L) != 0L) {
            this.btnShare.setVisibility(shareVisibility)
        }
        if ((dirtyFlags and 0xc001L) != 0L) {
            this.btnUpdate.setVisibility(updateVisibility)
        }
        // Each view setter repeats the mask of the block that computed its value, so a view is
        // touched only when that value was recomputed.
        if ((dirtyFlags and 0x8081L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, reportText)
        }
        if ((dirtyFlags and 0x8101L) != 0L) {
            this.mboundView6.setVisibility(countVisibility)
            this.mboundView7.setVisibility(countVisibility)
        }
        if ((dirtyFlags and 0x8201L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, cntText)
        }
        if ((dirtyFlags and 0x8401L) != 0L) {
            getColor(this.mboundView7, cntColorRes)
        }
        if ((dirtyFlags and 0x8011L) != 0L) {
            this.tvStatus.setVisibility(statusVisibility)
        }
        if ((dirtyFlags and 0x8021L) != 0L) {
            DataBindingAdapters.setTextFromResource(this.tvStatus, statusTextRes)
        }
        if ((dirtyFlags and 0x8041L) != 0L) {
            getColor(this.tvStatus, statusColorRes)
        }
        if ((dirtyFlags and 0x8005L) != 0L) {
            DataBindingAdapters.setTextFromResource(this.tvTitle, titleRes)
        }
        // Applies any pending changes of the included app bar after this layout's own views are
        // updated.
        executeBindingsOn(mboundView0)
    }

    /**
     * Forwards clicks to value. An instance is only attached after value is assigned a non-null
     * listener, so value is initialized before any click reaches it.
     */
    class OnClickListenerImpl : View.OnClickListener{
        lateinit var value : View.OnClickListener
        override fun onClick(view: View?){
            value.onClick(view)
        }
    }
    companion object {

        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Root slot 0 includes layout_app_bar_light, and that layout's binding takes slot 14.
            sIncludes.setIncludes(0
                    , arrayOf("layout_app_bar_light")
                , intArrayOf(14)
                , intArrayOf(R.layout.layout_app_bar_light))
            // Views with ids but no bound expressions get fixed slots 13, 15 and 16, which the
            // constructor casts to their view types.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.pb_loading_layout, 13)
            sViewsWithIds.put(R.id.layout_vote, 15)
            sViewsWithIds.put(R.id.et_code, 16)
        }
    }
}
