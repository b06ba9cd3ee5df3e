/*
 * Lays its children out on a grid of colCount by rowCount equal cells and draws straight lines
 * joining cell centres. Each paintDetails triple gives a column index and a row index. In
 * onMeasure, entries pair with children by position. In onDraw, the lines follow list order.
 * params is lateinit, so it must be assigned before the first measure or draw, or Kotlin throws on
 * access. paintDetails needs at least as many entries as there are children.
 */
package com.allalor.graphkeyview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children

class MainLayout(
    context: Context,
    attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Order matters: entry i places child i and is point i of the line path; the OrganState part
     * is not read here.
     */
    var paintDetails: List<Triple<Int, Int, OrganState>> = emptyList()
    lateinit var params: Params

    data class Params (
        val colCount: Int,
        val rowCount: Int,
        val organNames: Map<String, Int>,
        val colColors: List<Int>,
        val circleSize: Float,
        val linesColor: Int,
        val lineThickness: Float,
        val organStateBalloonTitles: List<String>,
        val balloonTextColor: Int,
        val balloonBackgroundColor: Int,
        val premium: Boolean)

    override fun onDraw(canvas: Canvas) {
        /**
         * A single point has no segment to draw, and an empty list would fail on index 0, so both
         * are skipped.
         */
        if (paintDetails.size > 1) {
            val colWidthFull = width / params.colCount.toFloat()
            val colWidthHalf = colWidthFull / 2f
            val rowHeightFull = height / params.rowCount.toFloat()
            val rowHeightHalf = rowHeightFull / 2f

            linePaint.color = params.linesColor
            linePaint.strokeWidth = params.lineThickness

            // Cell centre is (1 + index) * cell size - half cell, e.g. width 700 with 7 columns
            // gives 100 px cells, so column 2 centres at 3 * 100 - 50 = 250.
            var xPrev = (1 + paintDetails[0].first).times(colWidthFull).minus(colWidthHalf)
            var yPrev =
                (1 + paintDetails[0].second).times(rowHeightFull).minus(rowHeightHalf)
            var xCur: Float
            var yCur: Float
            // Connect the centres of consecutive cells with straight lines
            for (idx in 1..paintDetails.lastIndex) {
                xCur = (1 + paintDetails[idx].first).times(colWidthFull).minus(colWidthHalf)
                yCur =
                    (1 + paintDetails[idx].second).times(rowHeightFull).minus(rowHeightHalf)
                canvas.drawLine(xPrev, yPrev, xCur, yCur, linePaint)
                xPrev = xCur
                yPrev = yCur
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val colWidthFull = measuredWidth / params.colCount.toFloat()
        val rowHeightFull = measuredHeight / params.rowCount.toFloat()

        val colWidthHalf = colWidthFull / 2f
        val rowHeightHalf = rowHeightFull / 2f

        // Centre each child in the grid cell given by its paint detail
        var detailIdx = 0
        for (aCircle in children) {
            // Children take entries in order, so more children than entries throws
            // IndexOutOfBoundsException.
            val colIdx = paintDetails[detailIdx].first
            val rowIdx = paintDetails[detailIdx].second
            val circleParams = aCircle.layoutParams as LayoutParams
            // Margins are the cell centre minus half the child's layout size, e.g. centre 250 and
            // width 40 gives leftMargin 230, so the child's size must be a pixel value rather than
            // MATCH_PARENT or WRAP_CONTENT.
            circleParams.leftMargin =
                (1 + colIdx).times(colWidthFull).minus(colWidthHalf).minus(circleParams.width / 2f).toInt()
            circleParams.topMargin =
                (1 + rowIdx).times(rowHeightFull).minus(rowHeightHalf).minus(circleParams.height / 2f).toInt()

            detailIdx++

            aCircle.layoutParams = circleParams
            // The child is measured again after its margins change so that the new layout params
            // take effect.
            measureChild(aCircle, widthMeasureSpec, heightMeasureSpec)
        }

        // The size from super.onMeasure is kept; only the children were adjusted.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
