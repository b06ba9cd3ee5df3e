/*
 * A RecyclerView decoration that draws a sticky header from one shared view. getItemOffsets
 * inflates and measures that view on first use and reserves its height above each header item.
 * onDrawOver draws a copy in every reserved gap, then draws it again pinned at the top, rebinding
 * it through the callback before each draw. headerPosition and prevHeaderPosition carry the pinned
 * header's adapter position between frames, and the next header pushes the pinned one upward as it
 * nears the top.
 */
package com.allalor.project.core.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import kotlin.Pair

class HeaderDecoration(
        val headerCallback: HeaderCallback,
        @LayoutRes val headerLayoutId: Int,
        val useParentHorizontalPadding: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * The single view reused for every header, rebound to a position just before each draw.
     */
    var header: View? = null
    /**
     * -1 means no pinned header yet; the first visible header item in onDrawOver claims the slot.
     */
    var headerPosition: Int = -1
    var prevHeaderPosition: Int = -1

    /**
     * 0 until the header is inflated, so offsets and translations ignore it until then.
     */
    val headerHeight: Int
        get() = header?.measuredHeight ?: 0

    override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        if (header == null) {
            header = LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false).apply {
                // Parent padding narrows the header only when the flag is set; otherwise it spans
                // the full parent width.
                val horizontalPadding = if (useParentHorizontalPadding) parent.paddingLeft + parent.paddingRight else 0
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

                val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, horizontalPadding, layoutParams.width)
                val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, layoutParams.height)
                measure(childWidth, childHeight)

                // Laid out at the origin; every draw positions it by translating the canvas.
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
        val adapterPosition = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
                ?: return
        if (headerCallback.isHeader(adapterPosition)) {
            // This gap above the header item is where onDrawOver draws that item's own header
            // copy.
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val headersToDraw = mutableListOf<Pair<Int, View>>()
        val dx = if (useParentHorizontalPadding) parent.paddingLeft else 0

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION }
                    ?: continue
            if (headerCallback.isHeader(adapterPosition)) {
                if (headerPosition == -1) {
                    headerPosition = adapterPosition
                    prevHeaderPosition = headerPosition
                }
                headersToDraw += adapterPosition to child
                header?.let { headerCallback.bindDataToHeader(it, adapterPosition) }

                canvas.save()
                // child.top - headerHeight puts the copy inside the gap reserved in
                // getItemOffsets.
                canvas.translate(dx.toFloat(), (child.top - headerHeight).toFloat())
                header?.draw(canvas)
                canvas.restore()
            }
        }

        // Stays 0, pinning the header flush at the top, unless a header item is within
        // headerHeight of the top.
        var dy = 0

        // The sticky header is pushed up by the next visible header and switches position once it scrolls past the top
        if (headersToDraw.isNotEmpty()) {
            val (topHeaderPosition, topHeaderView) = headersToDraw[0]
            val translateY = topHeaderView.top - headerHeight
            if (topHeaderPosition != headerPosition) {
                dy = calculateVerticalTranslation(translateY)
                // Once the new header's gap reaches the top, it takes the slot and the old
                // position is remembered.
                if (translateY <= 0) {
                    prevHeaderPosition = headerPosition
                    headerPosition = topHeaderPosition
                }
            } else if (translateY > 0) {
                dy = calculateVerticalTranslation(translateY)
                // The top header slid back down, so the sticky slot reverts to the previous
                // header before it.
                headerPosition = findPreviousHeaderPosition(headerPosition)
            } else if (headersToDraw.size > 1) {
                // The top header is already pinned, so only the second visible header can push it
                // up.
                dy = calculateVerticalTranslation(headersToDraw[1].second.top - headerHeight)
            }
        }
        // Rebinding is needed because the loop left the view bound to the last header item it
        // drew.
        header?.let { headerCallback.bindDataToHeader(it, headerPosition) }
        canvas.save()
        canvas.translate(dx.toFloat(), dy.toFloat())
        header?.draw(canvas)
        canvas.restore()
    }

    /**
     * With headerHeight 100 and translateY 40, this returns -60, lifting the pinned header 60px;
     * any translateY of 100 or more returns 0.
     */
    fun calculateVerticalTranslation(translateY: Int) = if (translateY < headerHeight) (translateY - headerHeight) else 0

    private fun findPreviousHeaderPosition(position: Int): Int {
        var p = position - 1
        // Walks back to the nearest earlier header, falling back to prevHeaderPosition when none
        // exists.
        while (p >= 0 && !headerCallback.isHeader(p)) p--
        return if (p >= 0) p else prevHeaderPosition
    }

    interface HeaderCallback {
        fun isHeader(position: Int): Boolean

        fun bindDataToHeader(header: View, headerPosition: Int)
    }
}
