/*
 * Shows a row of five step indicators, either as colored blocks (flat style) or as icons with a
 * progress bar, from a layout chosen by the flat flag. Attributes are read before the layout is
 * inflated and added, so setters that run during construction find no child views and only store
 * values. Setting step marks the indicators before it as done and the rest as pending. Setting
 * currentState then restyles only the indicator at index step, so step must be set first or it
 * overwrites that indicator.
 */
package com.allalor.project.stepsview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ru.nlpproject.omnio.R

@SuppressLint("CustomViewStyleable")
class StepsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Fixed from attributes before inflation; it picks the inflated layout and which child views
     * both setters restyle.
     */
    private var flatStyle: Boolean = false

    /**
     * Maps 0 to 3 onto gray, yellow, red and tea colors, or onto disabled, attention, error and
     * success icons, applied to the indicator at index step. A value outside 0..3 or a step
     * outside 0..4 changes no view but is still stored; for example, step 2 with value 2 turns the
     * third indicator red.
     */
    var currentState: Int = 0
        set(value) {
            field = value

            if (flatStyle){
                val viewId = when (step) {
                    0 -> R.id.view_step_1
                    1 -> R.id.view_step_2
                    2 -> R.id.view_step_3
                    3 -> R.id.view_step_4
                    4 -> R.id.view_step_5
                    else -> null
                }

                val colorId = when (value) {
                    0 -> R.color.colorStepGray
                    1 -> R.color.colorStepYellow
                    2 -> R.color.colorStepRed
                    3 -> R.color.colorStepTea
                    else -> null
                }

                if (colorId != null && viewId != null) {
                    findViewById<View>(viewId)?.apply {
                        setBackgroundColor(ContextCompat.getColor(context, colorId))
                    }
                }
            } else {
                val viewId = when (step) {
                    0 -> R.id.iv_step_1
                    1 -> R.id.iv_step_2
                    2 -> R.id.iv_step_3
                    3 -> R.id.iv_step_4
                    4 -> R.id.iv_step_5
                    else -> null
                }

                val imageId = when (value) {
                    0 -> R.drawable.ic_disabled
                    1 -> R.drawable.ic_attention
                    2 -> R.drawable.ic_error
                    3 -> R.drawable.ic_success
                    else -> null
                }

                if (imageId != null && viewId != null) {
                    findViewById<AppCompatImageView>(viewId)?.apply {
                        setImageDrawable(ContextCompat.getDrawable(context, imageId))
                    }
                }
            }
            invalidate()
        }

    /**
     * Clamped to at most size, so with size 5 a value of 7 is stored as 5. Indicators whose index
     * is below step become tea or success, and the rest gray or disabled; step 2 fills the first
     * two.
     */
    var step: Int = 0
        set(value) {
            field = if (value < size) value else size

            "Change Property Step: $value"

            if (flatStyle) {
                findViewById<View>(R.id.view_step_1)?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@StepsView.context, if (step > 0) R.color.colorStepTea else R.color.colorStepGray))
                }
                findViewById<View>(R.id.view_step_2)?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@StepsView.context, if (step > 1) R.color.colorStepTea else R.color.colorStepGray))
                }
                findViewById<View>(R.id.view_step_3)?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@StepsView.context, if (step > 2) R.color.colorStepTea else R.color.colorStepGray))
                }
                findViewById<View>(R.id.view_step_4)?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@StepsView.context, if (step > 3) R.color.colorStepTea else R.color.colorStepGray))
                }
                findViewById<View>(R.id.view_step_5)?.apply {
                    setBackgroundColor(ContextCompat.getColor(this@StepsView.context, if (step > 4) R.color.colorStepTea else R.color.colorStepGray))
                }
            } else {
                findViewById<View>(R.id.progress_bar)?.apply {
                    val step = step
                    val size = size
                    // The guard avoids dividing by zero when size is 1 and skips step equal to
                    // size. The width is step over the last index: step 2 of 5 gives 2/4 = 0.5,
                    // and step 4 fills the bar.
                    if (size > 1 && step < size) {
                        val param = this.layoutParams as ConstraintLayout.LayoutParams
                        param.matchConstraintPercentWidth = step.toFloat() / (size - 1).toFloat()
                        this.requestLayout()
                    }
                }

                findViewById<AppCompatImageView>(R.id.iv_step_1)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@StepsView.context, if (step > 0) R.drawable.ic_success else R.drawable.ic_disabled))
                }
                findViewById<AppCompatImageView>(R.id.iv_step_2)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@StepsView.context, if (step > 1) R.drawable.ic_success else R.drawable.ic_disabled))
                }
                findViewById<AppCompatImageView>(R.id.iv_step_3)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@StepsView.context, if (step > 2) R.drawable.ic_success else R.drawable.ic_disabled))
                }
                findViewById<AppCompatImageView>(R.id.iv_step_4)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@StepsView.context, if (step > 3) R.drawable.ic_success else R.drawable.ic_disabled))
                }
                findViewById<AppCompatImageView>(R.id.iv_step_5)?.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@StepsView.context, if (step > 4) R.drawable.ic_success else R.drawable.ic_disabled))
                }
            }
            invalidate()
        }

    /**
     * Clamp bound for step and divisor source for the progress bar ratio; setupLayout hides all
     * content when it is 0.
     */
    private var size: Int = 1

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setupAttributes(attrs = attrs)
        setupLayout(inflater)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Reads StepProgressView attributes by index, setting flatStyle before step so the step
        // setter sees the chosen style.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StepProgressView,
            0, 0).apply {
                flatStyle = getBoolean(0, false)
                // size still holds its initial 1 here, so the setter clamps this value to 0 or 1.
                step = getInt(2, 0)
                // Any non-zero attribute gives 5, while zero or a missing attribute gives 0; for
                // example, 3 becomes 5.
                size = getInt(1, 0)
                    .takeIf { it == 0 } ?: 5
                // Keep the step within the last index
                if (size in 1..step) step = size - 1
                // Returns the typed array to the platform; it must not be read after this.
                recycle()
        }
    }

    private fun setupLayout(inflater: LayoutInflater) {
        // Inflated without attaching so it can be adjusted before the single addView below.
        val view = inflater.inflate(if (flatStyle) R.layout.layout_flat else R.layout.layout,this, false)
        if (size > 0) {
            if (!flatStyle) {
                view.findViewById<View>(R.id.progress_bar).apply {
                    val param = this.layoutParams as ConstraintLayout.LayoutParams
                    // The bar starts empty whatever step was read, because the setter ran before
                    // this view existed.
                    param.matchConstraintPercentWidth = 0f
                    this.requestLayout()
                }
            }
        } else {
            // Reached when the size attribute is missing or zero, hiding all indicators.
            view.visibility = View.GONE
        }
        addView(view)
    }
}
