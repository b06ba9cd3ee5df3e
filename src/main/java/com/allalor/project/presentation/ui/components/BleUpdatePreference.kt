/*
 * A preference row that shows an app version beside an update title button. Init sets the custom
 * layout, a success icon and a final-status summary. Each bind colours the summary with the accent
 * colour and writes appVersion into the version text view.
 */
package com.allalor.project.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.google.android.material.button.MaterialButton

import ru.nlpproject.omnio.R

import timber.log.Timber

class BleUpdatePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    /**
     * Written into tv_version_value on each bind, so a new value appears only after the row is
     * bound again.
     */
    var appVersion = "undefined"

    init {
        Timber.d("Attributes: $attrs")
        layoutResource = R.layout.view_ble_update_preference
        icon = ContextCompat.getDrawable(context, R.drawable.yy_ic_pref_success)
        summary = context.getString(R.string.pref_sensor_update_status_final)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {

        // Each view is looked up with ?. so a layout without it is skipped instead of failing.
        val btn = holder.itemView.findViewById<MaterialButton>(R.id.btn_title)
        btn?.setOnClickListener {
            Timber.d("Update button pressed")
        }

        val tvTitle = holder.itemView.findViewById<TextView>(android.R.id.summary)
        tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

        val tvValue = holder.itemView.findViewById<TextView>(R.id.tv_version_value)
        tvValue?.text = appVersion

        super.onBindViewHolder(holder)
    }
}
