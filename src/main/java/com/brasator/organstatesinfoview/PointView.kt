/*
 * Draws a colored dot whose look depends on a premium flag and an integer state, both first read
 * from XML attributes. Each setter stores its value and calls invalidate, so onDraw repaints from
 * the fields: premium mode stacks translucent rings, and plain mode draws a solid disc with a
 * white center.
 */
package com.brasator.organstatesinfoview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class PointView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?,
): View(context, attrs, 0, 0), LifecycleOwner {

	private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var _premium: Boolean = false
	private var _state: Int = 0
	private var _color: Int = 0
	/**
	 * Expects a color resource id and resolves it through the context, whereas the XML attribute
	 * supplies a color value directly.
	 */
	fun setPointColor(color: Int){
		_color = ContextCompat.getColor(context, color)
		invalidate()
	}

	fun setPremium(premium: Boolean){
		_premium = premium
		invalidate()
	}

	fun setState(state: Int){
		_state = state
		invalidate()
	}

	init {
		val a: TypedArray = context.theme.obtainStyledAttributes(
			attrs, R.styleable.PointView, 0, 0
		)
		try {
			_premium = a.getBoolean(R.styleable.PointView_premium, false)
			_state = a.getInt(R.styleable.PointView_state, 0)
			_color = a.getColor(R.styleable.PointView_pointColor, 0)
		}finally {
			a.recycle()
		}
	}

	override val lifecycle: Lifecycle
		get() = lifecycleRegistry

	override fun onDraw(canvas: Canvas) {
		val r: Int = Color.red(_color)
		val g: Int = Color.green(_color)
		val b: Int = Color.blue(_color)
		val a = Color.alpha(_color)
		val cx: Float = width / 2f
		val cy: Float = height / 2f

		// State 0 gives cx/4, a multiple of 3 gives cx, any other even state gives cx/2, and the
		// rest give cx/4; with cx 50, state 6 gives 50 because the check for 3 comes first.
		val measure: Float = when(_state){
			0 -> cx/4
			else -> when(_state%3){
				0 -> cx
				else -> when(_state%2){
					0 -> cx/2f
					else -> cx/4f
				}
			}
		}

		// With alpha 255 the two rings get alpha 85 and 127; every radius derives from cx, which
		// is half the width.
		if(_premium){
			paint.color = Color.argb(a/3, r, g, b)
			canvas.drawCircle(cx, cy, cx, paint)
			paint.color = Color.argb(a/2, r, g, b)
			canvas.drawCircle(cx, cy, cx/2f, paint)
			paint.color = _color
			canvas.drawCircle(cx, cy, measure, paint)
		}else{
			paint.color = _color
			canvas.drawCircle(cx, cy, cx/1.2f, paint)
			paint.color = ContextCompat.getColor(context, android.R.color.white)
			canvas.drawCircle(cx, cy, cx/8f, paint)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		setMeasuredDimension(measuredWidth, measuredHeight)
	}
}
