/*
 * Binds the user-devices screen. A language model, a user model and a click listener feed several
 * views: text fields, a language field with a flag icon, the visibility of ivProfi and the
 * avatar's click handler. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later snapshots and clears those bits and refreshes only the views whose
 * masks match. Change notifications that arrive through onFieldChange set the same bits. Two
 * inverse listeners write edited age and name text back into the user. The included app bar
 * binding is invalidated, checked and executed together with this one.
 */
package com.allalor.project.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.allalor.project.core.models.LanguageModel
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.presentation.activities.userdevices.models.UserModel
import com.allalor.project.validatedtextview.ValidatedTextInputEditText

import ru.nlpproject.omnio.R

/**
 * The value 2 is the number of observable registration slots: slot 0 holds the language and slot 1
 * the user, matching updateRegistration and onFieldChange. The casts pick views out of the array
 * built by mapBindings, so each index must match the slot mapBindings assigns.
 */
class ActivityUserDevicesBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : ActivityUserDevicesBinding(
        bindingComponent,
        root,
        2,
        bindings[1] as FrameLayout,
        bindings[5] as ValidatedTextInputEditText,
        bindings[7] as TextInputEditText,
        bindings[6] as TextInputEditText,
        bindings[9] as TextInputEditText,
        bindings[4] as ValidatedTextInputEditText,
        bindings[3] as AppCompatImageView,
        bindings[11] as AppCompatImageView,
        bindings[2] as FrameLayout,
        bindings[12] as TextInputLayout,
        bindings[8] as TextInputLayout,
        bindings[13] as RecyclerView,
) {

    /**
     * A wrapper around mOnClickListener that is reused across passes. executeBindings creates it
     * the first time it is needed and afterwards only swaps its target.
     */
    @JvmField
    var mOnClickListenerOnClickAndroidViewViewOnClickListener: OnClickListenerImpl? = null

    /**
     * Runs when etAge's text changes, once setTextWatcher has registered it. It copies the text
     * into the current user's age and does nothing when no user is set.
     */
    @JvmField
    var etAgeandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val x = TextViewBindingAdapter.getTextString(etAge)

            // this.mUser is a UserModel?
            mUser?.age = x
        }
    }


    /**
     * Does the same for etName, writing the text into the user's fullName.
     */
    @JvmField
    var etNameandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val x = TextViewBindingAdapter.getTextString(etName)

            // this.mUser is a UserModel?
            mUser?.fullName = x
        }
    }


    // 0x1 language, 0x2 user, 0x4 click listener, 0x8 user field 69, 0x10 initial binding
    @JvmField
    var mDirtyFlags = (-1).toLong()
    /**
     * Binding of the included app bar, taken from mapped slot 10. It is registered as a contained
     * binding so that it is rebound along with this one.
     */
    @JvmField
    val mboundView0: LayoutAppBarLightBinding

    /**
     * Clears the view tags and stores this binding on the root under R.id.dataBinding.
     * invalidateAll then replaces the starting value of mDirtyFlags with the initial-binding bit
     * 16 alone.
     */
    init {
        mboundView0 = bindings[10] as LayoutAppBarLightBinding
        setContainedBinding(mboundView0)
        container.setTag(null)
        etAge.setTag(null)
        etEmail.setTag(null)
        etGender.setTag(null)
        etLanguage.setTag(null)
        etName.setTag(null)
        ivProfi.setTag(null)
        layoutAvatar.setTag(null)
        layoutEtLanguage.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        root.setTag(R.id.dataBinding,this)
        invalidateAll()
    }

    /**
     * mapBindings walks the root into a 14-slot array: sIncludes fills slot 10 and sViewsWithIds
     * fills slots 11 to 13.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds))

    override fun executeBindings() {
        var dirtyFlags = 0L
        val language: LanguageModel?
        var age: String? = null
        var email: String? = null
        var fullName: String? = null
        var gender: Gender? = null
        val onClickListener: View.OnClickListener?
        val user: UserModel?
        var clickListenerImpl: OnClickListenerImpl? = null
        var roleRuntimeTintModelRoleProfessionalViewVISIBLE = 0
        // Bits are read and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        language = mLanguage
        onClickListener = mOnClickListener
        user = mUser

        // Mask 20 is the listener bit 4 plus the initial bit 16. With a null listener,
        // clickListenerImpl stays null and the avatar's listener is cleared further down.
        if ((dirtyFlags and 20L) != 0L && onClickListener != null) {
            var listenerImpl = mOnClickListenerOnClickAndroidViewViewOnClickListener
            if (listenerImpl == null) {
                listenerImpl = OnClickListenerImpl()
                mOnClickListenerOnClickAndroidViewViewOnClickListener = listenerImpl
            }
            listenerImpl.value = onClickListener
            clickListenerImpl = listenerImpl
        }

        // Mask 26 covers the user (2), user field 69 (8) and the initial bit (16). Example: if
        // only field 69 changes, the value is 8, which fails the inner mask 18, so the text fields
        // keep their content and only ivProfi's visibility is recomputed.
        if ((dirtyFlags and 26L) != 0L) {
            if ((dirtyFlags and 18L) != 0L && user != null) {
                // read user.age
                age = user.age
                // read user.email
                email = user.email
                // read user.fullName
                fullName = user.fullName
                // read user.gender
                gender = user.gender
            }

            // read user.role == UserRole.PROFESSIONAL ? View.VISIBLE : View.GONE
            if (user != null) {
                roleRuntimeTintModelRoleProfessionalViewVISIBLE =
                        if (user.role == UserRole.PROFESSIONAL) View.VISIBLE else View.GONE
            } else {
                // With no user, ivProfi is hidden.
                roleRuntimeTintModelRoleProfessionalViewVISIBLE = View.GONE
            }
        }
        if ((18L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(etAge, age)
            TextViewBindingAdapter.setText(etEmail, email)
            // A null gender leaves etGender's current text as it is, whereas the other fields are
            // passed null.
            if (gender != null) {
                etGender.setText(
                        when (gender) {
                            Gender.FEMALE -> R.string.female_gender
                            Gender.MALE -> R.string.male_gender
                        }
                )
            }
            TextViewBindingAdapter.setText(etName, fullName)
        }
        // Watchers are attached only when bit 16 is set, and only invalidateAll sets that bit.
        if ((dirtyFlags and 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                    etAge,
                    null,
                    null,
                    null,
                    etAgeandroidTextAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                    etName,
                    null,
                    null,
                    null,
                    etNameandroidTextAttrChanged
            )
        }
        // Mask 17 is the language (1) plus the initial bit. A null language leaves both the text
        // and the start icon unchanged.
        if ((17L and dirtyFlags) != 0L) {
            if (language != null) {
                // read language.getName()
                etLanguage.setText(language.name)
            }
            if (language != null) {
                // read language.flagRes
                layoutEtLanguage.setStartIconDrawable(
                        layoutEtLanguage.context.getDrawable(language.flagRes)
                )
            }
        }
        // Uses the same mask 26 as the computation above, so the visibility applied here always
        // comes from this pass.
        if ((26L and dirtyFlags) != 0L) {
            ivProfi.visibility = roleRuntimeTintModelRoleProfessionalViewVISIBLE
        }
        if ((dirtyFlags and 20L) != 0L) {
            layoutAvatar.setOnClickListener(clickListenerImpl)
        }
        // Runs the included app bar's pending bindings at the end of every pass.
        ViewDataBinding.executeBindingsOn(mboundView0)
    }

    /**
     * Reports pending work if either this binding or the included app bar has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return mboundView0.hasPendingBindings()
    }

    /**
     * Setting bit 16 alone forces a full rebind, because every mask in executeBindings includes
     * 16.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        mboundView0.invalidateAll()
        requestRebind()
    }

    /**
     * Routes change callbacks by registration slot: 0 is the language and 1 is the user. Returning
     * true asks the framework for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeLanguage(`object` as LanguageModel?, fieldId)
            }
            1 -> {
                return onChangeUser(`object` as UserModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeLanguage(Language: LanguageModel?, fieldId: Int): Boolean {
        // Field id 0 means the whole object changed. Any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }

        return false
    }

    private fun onChangeUser(User: UserModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        // Field 69 gets its own bit 8, which only the role-visibility mask 26 includes.
        if (fieldId == 69) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Registers the new language in slot 0 before storing it, so its change notifications reach
     * onChangeLanguage.
     */
    override fun setLanguage(Language: LanguageModel?) {
        updateRegistration(0, Language)
        mLanguage = Language
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(42)
        requestRebind()
    }

    /**
     * The listener is not registered for observation. Setting it only raises bit 4, which reaches
     * mask 20.
     */
    override fun setOnClickListener(OnClickListener: View.OnClickListener?) {
        mOnClickListener = OnClickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    /**
     * Follows the same pattern as setLanguage, using slot 1. Bit 2 reaches both the text mask 18
     * and the visibility mask 26.
     */
    override fun setUser(User: UserModel?) {
        updateRegistration(1, User)
        mUser = User
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    /**
     * Dispatches by variable id: 42 is the language, 57 the click listener and 111 the user. Any
     * other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        return if (42 == variableId) {
            setLanguage(variable as LanguageModel?)
            true
        }
        else if (57 == variableId) {
            setOnClickListener(variable as View.OnClickListener?)
            true
        }
        else if (111 == variableId) {
            setUser(variable as UserModel?)
            true
        } else {
            variableSet = false
            variableSet
        }
    }
    /**
     * Forwards clicks to value. It is attached to a view only after value has been set to a
     * non-null listener, and value is never reset to null.
     */
    open class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var value: View.OnClickListener? = null

        override fun onClick(view: View) {
            this.value!!.onClick(view)
        }

    }

    /**
     * Static layout data for mapBindings: the layout at slot 0 includes layout_app_bar_light at
     * index 10, and three id-only views go to indices 11 to 13.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(14)
            sIncludes.setIncludes(0, arrayOf("layout_app_bar_light"), intArrayOf(10),
                    intArrayOf(ru.nlpproject.omnio.R.layout.layout_app_bar_light))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.iv_user_avatar, 11)
            sViewsWithIds.put(R.id.layout_et_gender, 12)
            sViewsWithIds.put(R.id.recycler_view_devices, 13)
        }
    }
}
