/*
 * Draws one round marker whose colour comes from the view's ColorDrawable background and whose
 * inner size reflects an organ state. Clicking a marker whose state is not Normal shows a
 * short-lived balloon beside it. The view is its own LifecycleOwner, resumed while attached to a
 * window and destroyed once detached, and the balloon is bound to that lifecycle. params must be
 * set before the view is clicked or drawn.
 */
package com.allalor.bodysystemsview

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
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

internal class OrganPointView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), LifecycleOwner, View.OnClickListener {

  private val lifecycleRegistry = LifecycleRegistry(this)

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  @ColorInt
  private var viewColor = 0

  init {
    setOnClickListener(this)
  }

  internal data class Params(
    val organState: OrganState,
    val balloonTitle: String,
    @ColorInt val balloonTextColor: Int,
    @ColorInt val balloonBackgroundColor: Int,
    val premium: Boolean
  )

  lateinit var params: Params

  override val lifecycle: Lifecycle get() = lifecycleRegistry

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The balloon gets this view as its lifecycle owner, so its lifetime follows these two states.
    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
  }

  override fun onDetachedFromWindow() {
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    super.onDetachedFromWindow()
  }

  override fun onClick(v: View) {
    // Normal states show nothing when clicked.
    if (params.organState != OrganState.Normal) {
      Balloon.Builder(context)
        .setPaddingLeft(8)
        .setPaddingRight(8)
        .setPaddingTop(12)
        .setPaddingBottom(12)
        .setCornerRadius(4F)
        .setText(params.balloonTitle)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
        .setLifecycleOwner(this@OrganPointView)
        .setTextColor(params.balloonTextColor)
        .setBackgroundColor(params.balloonBackgroundColor)
        .apply {
          // Excess states point the arrow right and sit the balloon to the left of the point,
          // while poor states do the opposite.
          if (params.organState in listOf(
              OrganState.LowExcess,
              OrganState.MediumExcess,
              OrganState.HighExcess
            )
          ) {
            setArrowOrientation(ArrowOrientation.RIGHT)
          } else {
            setArrowOrientation(ArrowOrientation.LEFT)
          }
        }.build().apply {
          if (params.organState in listOf(
              OrganState.LowExcess,
              OrganState.MediumExcess,
              OrganState.HighExcess
            )
          ) {
            showAlignLeft(this@OrganPointView)
          } else {
            showAlignRight(this@OrganPointView)
          }
        }.dismissWithDelay(2000)
    }
  }

  override fun draw(canvas: Canvas) {
    // The background color is used as the point color, so hide the background while drawing
    viewColor = (this.background as ColorDrawable).color
    background = ColorDrawable(Color.TRANSPARENT)
    super.draw(canvas)
    // Puts the colour back so the next draw can read it again.
    background = ColorDrawable(viewColor)
  }

  override fun onDraw(canvas: Canvas) {
    val red = Color.red(viewColor)
    val green = Color.green(viewColor)
    val blue = Color.blue(viewColor)
    val alpha = Color.alpha(viewColor)

    val point1X = this.width / 2F
    val point1Y = this.height / 2F

    // The radius comes from the width alone.
    val radiusFull = this.width / 2F

    // State 0 and ±1 give a quarter radius, ±2 gives half and ±3 gives the full radius; Kotlin's %
    // keeps the sign, so -2 % 3 is -2 and -2 % 2 is 0. Example: width 40 gives radiusFull 20, so
    // MediumPoor gets 10.
    val radiusSmall: Float = (when (params.organState.state) {
      0 -> (radiusFull / 4F)
      else -> {
        when (params.organState.state % 3) {
          0 -> radiusFull
          else -> {
            when (params.organState.state % 2) {
              0 -> radiusFull / 2F
              else -> radiusFull / 4F
            }
          }
        }
      }
    })

    // Premium draws three circles from the same hue: a full-size ring at a third of the alpha, a
    // half-size ring at half the alpha, and a solid core sized by state. With alpha 255 the rings
    // get 85 and 127.
    if (params.premium) {
      paint.color = Color.argb(alpha / 3, red, green, blue)
      canvas.drawCircle(point1X, point1Y, radiusFull, paint)
      paint.color = Color.argb(alpha / 2, red, green, blue)
      canvas.drawCircle(point1X, point1Y, radiusFull / 2, paint)
      paint.color = viewColor
      canvas.drawCircle(point1X, point1Y, radiusSmall, paint)
    } else {
      // Without premium the state is not shown, only a colour disc with a small white centre.
      paint.color = viewColor
      canvas.drawCircle(point1X, point1Y, radiusFull / 1.2F, paint)
      paint.color = ContextCompat.getColor(context, android.R.color.white)
      canvas.drawCircle(point1X, point1Y, radiusFull / 8F, paint)
    }
  }
}
