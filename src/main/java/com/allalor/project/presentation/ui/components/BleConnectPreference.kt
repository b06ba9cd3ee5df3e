/*
 * A switch preference whose summary text colour shows a connection status. The init block sets the
 * custom layout, an attention icon and a disabled-connection summary, and onBindViewHolder picks
 * the summary colour from status each time the row is bound.
 */
package com.allalor.project.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

import ru.nlpproject.omnio.R

import timber.log.Timber

class BleConnectPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchPreferenceCompat(context, attrs) {

    // 1 - connecting, 3 - connected, anything else - not connected
    var status = 0

    init {
        Timber.d("Attributes: $attrs")
        layoutResource = R.layout.view_ble_connect_preference
        icon = ContextCompat.getDrawable(context, R.drawable.yy_ic_pref_attention)
        summary = context.getString(R.string.pref_sensor_connect_disabled)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {

        val tv = holder.itemView.findViewById<TextView>(android.R.id.summary)

        // Example: status 1 gives orange, 3 gives the accent colour, and 0 or 2 fall through to
        // light red; a new status shows only after the row is bound again.
        val resId = when(status) {
            1 -> R.color.colorOrange
            3 -> R.color.colorAccent
            else -> R.color.colorLightRed
        }

        tv!!.setTextColor(ContextCompat.getColor(context, resId))

        super.onBindViewHolder(holder)
    }
}
