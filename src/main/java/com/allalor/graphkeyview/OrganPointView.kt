/*
 * Draws one grid point as circles in the colour of its view background, and on click shows a
 * Balloon tooltip with the state's title for any state other than Normal. The view is its own
 * LifecycleOwner, RESUMED while attached and DESTROYED on detach, and each balloon is bound to
 * that lifecycle. draw() copies the background colour into viewColor before onDraw reads it. The
 * background must therefore be a ColorDrawable, and params must be set before the first draw or
 * click.
 */
package com.allalor.graphkeyview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class OrganPointView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(
        context, attrs, defStyleAttr, defStyleRes
    ),
    LifecycleOwner,
    View.OnClickListener
{
    val lifecycleRegistry = LifecycleRegistry(this)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Refreshed by draw() on each frame, before onDraw uses it.
    @ColorInt var viewColor: Int = 0
    lateinit var params: Params

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    init {
        setOnClickListener(this)
    }

    data class Params (
        val organState: OrganState,
        val balloonTitle: String,
        val balloonTextColor: Int,
        val balloonBackgroundColor: Int,
        val premium: Boolean)

    // The background colour is used for the circles only, so it is hidden while the view draws itself
    override fun draw(canvas: Canvas) {
        /**
         * A background that is null or not a ColorDrawable makes this cast throw
         * ClassCastException.
         */
        viewColor = (background as ColorDrawable).color
        background = ColorDrawable(Color.TRANSPARENT)
        super.draw(canvas)
        /**
         * Restoring the real colour means the next draw() can read it again instead of reading the
         * transparent placeholder.
         */
        background = ColorDrawable(viewColor)
    }

    override fun onClick(v: View) {
        // Normal shows no balloon at all.
        if (params.organState != OrganState.Normal) {
            val balloon = Balloon.Builder(context)
                .setPaddingLeft(8)
                .setPaddingRight(8)
                .setPaddingTop(12)
                .setPaddingBottom(12)
                .setCornerRadius(4f)
                .setText(params.balloonTitle)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(this)
                .setTextColor(params.balloonTextColor)
                .setBackgroundColor(params.balloonBackgroundColor)
                .also {
                    // Excess states put the balloon to the left of the view with its arrow
                    // pointing right toward it; poor states mirror this.
                    if (params.organState == OrganState.LowExcess ||
                        params.organState == OrganState.MediumExcess ||
                        params.organState == OrganState.HighExcess) {
                        it.setArrowOrientation(ArrowOrientation.RIGHT)
                    } else {
                        it.setArrowOrientation(ArrowOrientation.LEFT)
                    }
                }
                .build()

            if (params.organState == OrganState.LowExcess ||
                params.organState == OrganState.MediumExcess ||
                params.organState == OrganState.HighExcess) {
                balloon.showAlignLeft(this)
            } else {
                balloon.showAlignRight(this)
            }

            // The balloon closes itself after 2000 ms, or sooner if the view detaches and its
            // lifecycle is destroyed.
            balloon.dismissWithDelay(2000L)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val red: Int = Color.red(viewColor)
        val green: Int = Color.green(viewColor)
        val blue: Int = Color.blue(viewColor)
        val alpha: Int = Color.alpha(viewColor)
        val centerX = width / 2.0f
        val centerY = height / 2.0f
        var innerCircleRadius = centerX / 4f
        // The inner radius grows with severity, e.g. centerX 40 gives 40 for ±3 (divisible by 3),
        // 20 for ±2 and 10 for ±1 or 0.
        if (params.organState.state != 0) {
            innerCircleRadius =
                if (params.organState.state % 3 == 0) centerX
                else if (params.organState.state % 2 == 0) centerX / 2f
                else centerX / 4f
        }

        // Premium draws three nested discs, e.g. alpha 255 gives a full-radius disc at alpha 85
        // and a half-radius disc at alpha 127, then the severity-sized disc fully opaque.
        if (params.premium) {
            paint.color = Color.argb(alpha / 3, red, green, blue)
            canvas.drawCircle(centerX, centerY, centerX, paint)

            paint.color = Color.argb(alpha / 2, red, green, blue)
            canvas.drawCircle(centerX, centerY, centerX / 2f, paint);

            paint.color = viewColor
            canvas.drawCircle(centerX, centerY, innerCircleRadius, paint)
        } else {
            // Non-premium ignores the state: one disc of radius centerX / 1.2 with a white dot of
            // centerX / 8, e.g. about 33 and 5 for centerX 40.
            paint.color = viewColor
            canvas.drawCircle(centerX, centerY,centerX / 1.2f, paint);
            paint.color = ContextCompat.getColor(context, android.R.color.white)
            canvas.drawCircle(centerX, centerY,centerX / 8f, paint);
        }
    }
}
