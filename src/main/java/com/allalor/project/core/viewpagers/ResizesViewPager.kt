/*
 * A ViewPager that, when its height is not fixed, measures each child with unlimited height and
 * then sizes itself exactly to the tallest one. An exact height spec passes straight through.
 */
package com.allalor.project.core.viewpagers

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class ResizesViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs)
{
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        val mode = MeasureSpec.getMode(
            heightMeasureSpec
        )
        var finalHeight = heightMeasureSpec
        // Without an exact height, take the tallest child's height
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED)
        {
            // This first super call lets the pager set up its children before they are measured
            // one by one.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            var newHeight = 0
            for (i in 0 until childCount)
            {
                val h = getChildAt(i).run {
                    // Example: children measuring 120 and 200 px lead to a final spec of EXACTLY
                    // 200.
                    measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    measuredHeight
                }
                if (h > newHeight) newHeight = h
            }
            finalHeight = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, finalHeight)
    }
}
