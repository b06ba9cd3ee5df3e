/*
 * Gives each item but the last a bottom gap as tall as the line and paints a filled rectangle into
 * it; both steps decide through isLast, so no gap means no line.
 */
package com.allalor.project.core.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of the given colour and height (in pixels) between the items of a list. The last
 * item gets none.
 */
class HorizontalLineDecoration(
    context: Context,
    @ColorRes colorRes: Int,
    private val height: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, colorRes)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent, state)) {
            // toInt truncates: a height of 2.7 reserves 2 px, while onDraw paints 2.7 px.
            outRect.bottom = height.toInt()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            // RecyclerView places decoration insets below the bottom margin, so the line starts
            // where the reserved gap starts.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin.toFloat()
            canvas.drawRect(left, top, right, top + height, paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Children whose adapter position is pending or removed report NO_POSITION and are treated
        // as last; with itemCount 5, position 4 is last.
        return position == RecyclerView.NO_POSITION || position == state.itemCount - 1
    }
}
