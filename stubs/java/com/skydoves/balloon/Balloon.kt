/*
 * Stand-in for the Balloon library (com.github.skydoves:balloon), which no registry here serves:
 * written for this project from its callers, not the library's code. A real PopupWindow with the
 * text on a rounded body and an arrow towards the anchor, shown beside the anchor and dismissed
 * after a delay, on a click when asked, or when its lifecycle owner is destroyed. It keeps the
 * public Balloon(context, builder) and Builder.context that the project's views call.
 */
package com.skydoves.balloon

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class Balloon(context: Context, private val builder: Builder) {

    private val arrowSize = if (builder.isVisibleArrow) dp(context, 8f) else 0

    private val bodyView = TextView(context).apply {
        text = builder.text
        setTextColor(builder.textColor)
        textSize = builder.textSize
        val arrow = builder.arrowOrientation
        setPadding(
            dp(context, builder.paddingLeft.toFloat()) + if (arrow == ArrowOrientation.LEFT) arrowSize else 0,
            dp(context, builder.paddingTop.toFloat()) + if (arrow == ArrowOrientation.TOP) arrowSize else 0,
            dp(context, builder.paddingRight.toFloat()) + if (arrow == ArrowOrientation.RIGHT) arrowSize else 0,
            dp(context, builder.paddingBottom.toFloat()) + if (arrow == ArrowOrientation.BOTTOM) arrowSize else 0
        )
        background = BodyDrawable(
            builder.backgroundColor,
            dp(context, builder.cornerRadius).toFloat(),
            arrow,
            arrowSize.toFloat()
        )
    }

    private val popupWindow = PopupWindow(
        bodyView,
        if (builder.widthRatio > 0f) (context.resources.displayMetrics.widthPixels * builder.widthRatio).toInt()
        else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (builder.height == BalloonSizeSpec.WRAP) ViewGroup.LayoutParams.WRAP_CONTENT
        else dp(context, builder.height.toFloat())
    ).apply {
        isOutsideTouchable = true
        if (builder.balloonAnimation == BalloonAnimation.FADE) animationStyle = android.R.style.Animation_Toast
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        if (builder.dismissWhenClicked) bodyView.setOnClickListener { dismiss() }
        builder.lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    /** Shows the balloon above the anchor, centred on it. */
    fun showAlignTop(anchor: View) = show(anchor) { width, height ->
        (anchor.width - width) / 2 to -(anchor.height + height)
    }

    /** Shows the balloon on the left of the anchor, centred on it vertically. */
    fun showAlignLeft(anchor: View) = show(anchor) { width, height ->
        -width to -(anchor.height + height) / 2
    }

    /** Shows the balloon on the right of the anchor, centred on it vertically. */
    fun showAlignRight(anchor: View) = show(anchor) { width, height ->
        anchor.width to -(anchor.height + height) / 2
    }

    fun dismissWithDelay(delay: Long) {
        handler.postDelayed({ dismiss() }, delay)
    }

    private fun show(anchor: View, offset: (Int, Int) -> Pair<Int, Int>) {
        if (popupWindow.isShowing) return
        val widthSpec = if (popupWindow.width > 0)
            View.MeasureSpec.makeMeasureSpec(popupWindow.width, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = if (popupWindow.height > 0)
            View.MeasureSpec.makeMeasureSpec(popupWindow.height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        bodyView.measure(widthSpec, heightSpec)
        val (x, y) = offset(bodyView.measuredWidth, bodyView.measuredHeight)
        popupWindow.showAsDropDown(anchor, x, y)
        if (builder.autoDismissDuration > 0) dismissWithDelay(builder.autoDismissDuration)
    }

    private fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    /** The balloon's looks; each setter returns the builder. Sizes are in dp, text size in sp. */
    class Builder(val context: Context) {
        internal var paddingLeft = 0
        internal var paddingTop = 0
        internal var paddingRight = 0
        internal var paddingBottom = 0
        internal var cornerRadius = 5f
        internal var text: CharSequence = ""
        internal var textColor = android.graphics.Color.WHITE
        internal var textSize = 12f
        internal var backgroundColor = android.graphics.Color.BLACK
        internal var widthRatio = 0f
        internal var height = BalloonSizeSpec.WRAP
        internal var isVisibleArrow = true
        internal var arrowOrientation = ArrowOrientation.BOTTOM
        internal var balloonAnimation: BalloonAnimation? = null
        internal var lifecycleOwner: LifecycleOwner? = null
        internal var dismissWhenClicked = false
        internal var autoDismissDuration = -1L

        fun setPaddingLeft(value: Int) = apply { paddingLeft = value }
        fun setPaddingRight(value: Int) = apply { paddingRight = value }
        fun setPaddingTop(value: Int) = apply { paddingTop = value }
        fun setPaddingBottom(value: Int) = apply { paddingBottom = value }
        fun setCornerRadius(value: Float) = apply { cornerRadius = value }
        fun setText(value: CharSequence) = apply { text = value }
        fun setTextColor(value: Int) = apply { textColor = value }
        fun setTextSize(value: Float) = apply { textSize = value }
        fun setBackgroundColor(value: Int) = apply { backgroundColor = value }
        /** The balloon's width as a share of the screen's. */
        fun setWidthRatio(value: Float) = apply { widthRatio = value }
        fun setHeight(value: Int) = apply { height = value }
        fun setIsVisibleArrow(value: Boolean) = apply { isVisibleArrow = value }
        /** The side of the balloon the arrow stands on: LEFT points at an anchor on its left. */
        fun setArrowOrientation(value: ArrowOrientation) = apply { arrowOrientation = value }
        /**
         * Where the arrow points. The balloon is always centred on its anchor, so the anchor's and
         * the balloon's centre are the same point and both rules put the arrow there.
         */
        fun setArrowConstraints(value: ArrowConstraints) = this
        fun setArrowPositionRules(value: ArrowPositionRules) = this
        fun setBalloonAnimation(value: BalloonAnimation) = apply { balloonAnimation = value }
        /** The balloon is dismissed when the owner is destroyed. */
        fun setLifecycleOwner(value: LifecycleOwner?) = apply { lifecycleOwner = value }
        fun setDismissWhenClicked(value: Boolean) = apply { dismissWhenClicked = value }
        /** Milliseconds after showing when the balloon goes by itself. */
        fun setAutoDismissDuration(value: Long) = apply { autoDismissDuration = value }
        fun build() = Balloon(context, this)
    }

    /** The rounded body with the arrow in the middle of the side [arrow] names. */
    private class BodyDrawable(
        color: Int,
        private val radius: Float,
        private val arrow: ArrowOrientation,
        private val arrowSize: Float
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val path = Path()

        override fun draw(canvas: Canvas) {
            val b = bounds
            val body = RectF(
                b.left + if (arrow == ArrowOrientation.LEFT) arrowSize else 0f,
                b.top + if (arrow == ArrowOrientation.TOP) arrowSize else 0f,
                b.right - if (arrow == ArrowOrientation.RIGHT) arrowSize else 0f,
                b.bottom - if (arrow == ArrowOrientation.BOTTOM) arrowSize else 0f
            )
            canvas.drawRoundRect(body, radius, radius, paint)
            if (arrowSize <= 0f) return
            val cx = body.centerX()
            val cy = body.centerY()
            path.reset()
            when (arrow) {
                ArrowOrientation.LEFT -> {
                    path.moveTo(body.left, cy - arrowSize); path.lineTo(b.left.toFloat(), cy); path.lineTo(body.left, cy + arrowSize)
                }
                ArrowOrientation.RIGHT -> {
                    path.moveTo(body.right, cy - arrowSize); path.lineTo(b.right.toFloat(), cy); path.lineTo(body.right, cy + arrowSize)
                }
                ArrowOrientation.TOP -> {
                    path.moveTo(cx - arrowSize, body.top); path.lineTo(cx, b.top.toFloat()); path.lineTo(cx + arrowSize, body.top)
                }
                ArrowOrientation.BOTTOM -> {
                    path.moveTo(cx - arrowSize, body.bottom); path.lineTo(cx, b.bottom.toFloat()); path.lineTo(cx + arrowSize, body.bottom)
                }
            }
            path.close()
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}

private fun dp(context: Context, value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
