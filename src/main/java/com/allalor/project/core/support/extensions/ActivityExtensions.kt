package com.allalor.project.core.support.extensions

import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout
import com.allalor.project.core.support.validators.Validator

@Suppress("TooGenericExceptionCaught")
object ActivityExtensions {

    /**
     * Validate input boolean.
     *
     * @param context activity implementing [Validator]
     * @param parent view whose focusable edit texts are checked
     * @return true if every field with a numeric tag passes its validator
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    fun validateInput(context: AppCompatActivity, parent: View): Boolean {
        var result = true
        // The activity must implement Validator, or this cast throws ClassCastException.
        val validator = context as Validator
        val validators: List<(String) -> Boolean> = validator.validators
        val resources: List<Int> = validator.errorTextResources
        // Every field is checked, so all invalid fields show errors, not just the first.
        parent.getFocusables(View.FOCUS_FORWARD)
            .filterIsInstance<AppCompatEditText>()
            .toMutableList()
            .forEach {
                var pos: Int? = null
                try {
                    // The tag is an index into both validators and errorTextResources; fields with
                    // no tag or a non-numeric one are skipped.
                    pos = it.tag.toString().toInt()
                } catch (ex: NullPointerException) {
                    // Can not find tag
                } catch (ex: NumberFormatException) {
                    // Can not parse text to integer
                }
                // An index beyond either list throws IndexOutOfBoundsException.
                pos?.let { position ->
                    val p: (String) -> Boolean = validators[position]
                    val errorResId: Int = resources[position]
                    val textIsValid = p.invoke(it.text.toString())
                    // The edit text must sit two parents below a TextInputLayout, or this cast
                    // throws.
                    val layout = it.parent.parent as TextInputLayout
                    if (!textIsValid) {
                        layout.error = context.getString(errorResId)
                        layout.isErrorEnabled = true
                        result = false
                    } else {
                        layout.isErrorEnabled = false
                    }
                }
            }
        return result
    }

    /**
     * Init toolbar.
     *
     * @param context              The activity
     * @param title                String id of the toolbar title
     * @param toolbar              Toolbar used as the support action bar
     * @param toolbarTitleTextView View that shows the title
     */
    fun initToolbar(
        context: AppCompatActivity,
        @StringRes title: Int,
        toolbar: Toolbar,
        toolbarTitleTextView: TextView
    ) {
        context.setSupportActionBar(toolbar)
        toolbarTitleTextView.text = context.getString(title)
        context.supportActionBar?.apply {
            // The action bar title is left empty because toolbarTitleTextView shows it.
            ActionBarConfigurator.configure(this, true, true, "")
        }
    }

    /**
     * Sets status bar color.
     *
     * @param context          The activity
     * @param dark             Whether the system bars should be dark or light
     * @param statusBarColorId Color id of status bar color
     */
    fun setStatusBarColor(
        context: AppCompatActivity,
        dark: Boolean,
        @ColorRes statusBarColorId: Int
    ) {
        // The light status bar flag and getColor need API 23; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = if (dark) {
                // dark true sets the light-bar flag, which draws dark icons on the bar.
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // The inverted mask clears only this bit when ANDed with the current flags.
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Merged with the existing flags so other system UI settings are kept.
            val visibility = context.window.decorView.systemUiVisibility
            context.window.decorView.systemUiVisibility =
                if (dark) flags or visibility else flags and visibility
            context.window.statusBarColor = context.getColor(statusBarColorId)
        }
    }

    /**
     * Sets navigation bar color
     *
     * @param context              The activity
     * @param dark                 Whether the system bars should be dark or light
     * @param navigationBarColorId Color id of system bars color
     */
    fun setNavigationBarColor(
        context: AppCompatActivity,
        dark: Boolean,
        @ColorRes navigationBarColorId: Int
    ) {
        // The light navigation bar flag needs API 26; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val flags = if (dark) {
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            val visibility = context.window.decorView.systemUiVisibility
            context.window.decorView.systemUiVisibility =
                if (dark) flags or visibility else flags and visibility
            context.window.navigationBarColor = context.getColor(navigationBarColorId)
        }
    }
}
