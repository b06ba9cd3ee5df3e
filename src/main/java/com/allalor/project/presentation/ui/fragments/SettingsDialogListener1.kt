/*
 * Handles one dialog button for a SettingsFragment, HomeActivity or ResultsSoundActivity, chosen
 * by runtime type in onClick. Only those three types can reach the private Any constructor, so the
 * else branch's cast holds.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.DialogInterface
import android.content.Intent

import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity

class SettingsDialogListener1 private constructor(private val target: Any) : DialogInterface.OnClickListener {
    constructor(fragment: SettingsFragment) : this(fragment as Any)
    constructor(activity: HomeActivity) : this(activity as Any)
    constructor(activity: ResultsSoundActivity) : this(activity as Any)

    override fun onClick(di: DialogInterface, i: Int) {
        when (target) {
            is SettingsFragment -> {
                // This mirrors the fragment's validation negative button. The switch stays on, and
                // clearing validationDialog lets the null guard in onPreferenceChange build a new
                // dialog next time.
                di.dismiss()
                target.validationDialog = null
            }
            is HomeActivity -> {
                target.startActivity(
                    Intent(
                        target,
                        MeasurementInstructionActivity::class.java
                    )
                )
            }
            else -> {
                val activity = target as ResultsSoundActivity
                di.dismiss()
                activity.downloadDialog = null
            }
        }
    }
}
