/*
 * Picks a font scale for an activity, a fixed 1.8 when the "isResize" preference is true and
 * otherwise the system font-scale setting. It then writes that scale into the activity's
 * configuration and display metrics.
 */
package com.allalor.project.core.support.helpers

import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

object TextResizeHelper
{
    fun isBigTextResize(context: Context) =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("isResize", false)

    /**
     * An initial function which is getting screen scaling and changes it with custom value*/
    fun adjustFontScale(activity : AppCompatActivity)
    {
        val configuration = activity.resources.configuration
        // If the system setting can't be read, the scale falls back to 1f, the normal size.
        val scale = try
        {
            Settings.System.getFloat(activity.contentResolver, Settings.System.FONT_SCALE) }
        catch (e: Exception)
        {
            e.printStackTrace()
            1f
        }
        if (isBigTextResize(activity)) configuration.fontScale = 1.8f else configuration.fontScale = scale
        val metrics: DisplayMetrics = activity.resources.displayMetrics
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity turns sp into pixels; for example, density 2.0 times scale 1.8 gives 3.6,
        // so 10sp text draws at 36px.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        activity.baseContext.applicationContext.createConfigurationContext(configuration)
        activity.baseContext.resources.displayMetrics.setTo(metrics)
    }
}
