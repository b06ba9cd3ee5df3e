/*
 * Positions child views on a grid of colCount columns by rowCount rows and draws a polyline
 * joining the centres of the cells they occupy. Each entry of paintDetails gives a column, row and
 * state and is matched by index to the child at the same position. onMeasure uses those entries to
 * centre each child in its cell through margins. onDraw links the same centres in list order.
 * params must be set, and paintDetails must have at least one entry per child, before the first
 * measure pass.
 */
package com.allalor.bodysystemsview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.children

class MainLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * Set before measuring or drawing; it is read without a check.
   */
  lateinit var params: Params

  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * List order sets the order of the joining line, and each index lines up with a child index.
   */
  var paintDetails: List<Triple<Int, Int, OrganState>> = emptyList()

  data class Params(
    val colCount: Int,
    val rowCount: Int,
    val organNames: Map<String, Int>,
    val colColors: List<Int>,
    val circleSize: Float,
    val linesColor: Int,
    val lineThickness: Float,
    val organStateBalloonTitles: List<String>,
    @ColorInt val balloonTextColor: Int,
    @ColorInt val balloonBackgroundColor: Int,
    val premium: Boolean
  )

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val cellWidth = measuredWidth.toFloat() / params.colCount
    val cellHeight = measuredHeight.toFloat() / params.rowCount
    // Half a cell, so that (col + 1) * cellWidth - marginLeft is the cell centre, for example col
    // 1 with cellWidth 100 gives 150.
    val marginLeft = cellWidth / 2
    val marginTop = cellHeight / 2

    // Center each child in the grid cell given by its paint details entry
    children.forEachIndexed { index, view ->
      val col = paintDetails[index].first
      val row = paintDetails[index].second

      val layoutParams = view.layoutParams as LayoutParams
      // Moves the child left by half its declared width so its centre lands on the cell centre; a
      // 40 wide child in that cell gets leftMargin 130.
      layoutParams.leftMargin = ((col + 1) * cellWidth - marginLeft - layoutParams.width / 2F).toInt()
      layoutParams.topMargin = ((row + 1) * cellHeight - marginTop - layoutParams.height / 2F).toInt()
      view.layoutParams = layoutParams

      // Measures again after the margins change so each child is sized with its new layout params.
      measureChild(view, widthMeasureSpec, heightMeasureSpec)
    }
    // Keeps the size that super.onMeasure already chose.
    setMeasuredDimension(measuredWidth, measuredHeight)
  }

  override fun onDraw(canvas: Canvas) {
    // A line needs two points, so with zero or one entry nothing is drawn.
    if (paintDetails.size > 1) {
      val cellWidth = width.toFloat() / params.colCount
      val marginLeft = cellWidth / 2
      val cellHeight = height.toFloat() / params.rowCount
      val marginTop = cellHeight / 2

      linePaint.color = params.linesColor
      linePaint.strokeWidth = params.lineThickness
      var lastX = (paintDetails[0].first + 1) * cellWidth - marginLeft
      var lastY = (paintDetails[0].second + 1) * cellHeight - marginTop
      // Each pass draws one segment from the previous centre to this one, so n entries give n - 1
      // segments.
      for (i in 1..paintDetails.lastIndex) {

        val x = (paintDetails[i].first + 1) * cellWidth - marginLeft
        val y = (paintDetails[i].second + 1) * cellHeight - marginTop
        canvas.drawLine(lastX, lastY, x, y, linePaint)
        lastX = x
        lastY = y
      }
    }
  }
}
