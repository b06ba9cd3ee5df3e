/*
 * A plain preference that reuses the BLE connect layout and colours its summary by a connection
 * status. Init sets the layout, an attention icon and a disabled-connection summary, and each bind
 * picks the colour from status.
 */
package com.allalor.project.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import ru.nlpproject.omnio.R

import timber.log.Timber

class WatchPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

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

        // Example: status 3 gives the accent colour, 1 gives orange, and any other value gives
        // light red; the layout must contain android.R.id.summary or the !! throws.
        val resId = when(status) {
            1 -> R.color.colorOrange
            3 -> R.color.colorAccent
            else -> R.color.colorLightRed
        }

        tv!!.setTextColor(ContextCompat.getColor(context, resId))

        super.onBindViewHolder(holder)
    }
}
