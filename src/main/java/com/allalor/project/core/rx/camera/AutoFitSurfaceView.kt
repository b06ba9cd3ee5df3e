/*
 * Sizes a surface view to a fixed aspect ratio: the width comes from the parent, and once both
 * ratio fields are set the height is derived from that width.
 */
package com.allalor.project.core.rx.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View

/**
 * SurfaceView that properly measures up itself
 */
class AutoFitSurfaceView(context: Context, attrs: AttributeSet?): SurfaceView(context, attrs, 0, 0) {

  var ratioWidth = 0.0
  var ratioHeight = 0.0

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val width = View.MeasureSpec.getSize(widthMeasureSpec)
    var height = View.MeasureSpec.getSize(heightMeasureSpec)

    if (ratioWidth != 0.0 && ratioHeight != 0.0) {
      // Example: a width of 1080 with a ratio of 3 by 4 gives a height of 1440.
      height = ((width.toDouble() * ratioHeight) / ratioWidth).toInt()
    }

    setMeasuredDimension(width, height)
  }
}
