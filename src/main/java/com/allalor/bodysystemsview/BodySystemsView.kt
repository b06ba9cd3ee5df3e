/*
 * Builds a grid with a row of state titles across the top, a column of clickable organ icons down
 * the left, and a MainLayout filling the rest, all set up from the BodySystemsView styled
 * attributes. The init block reads arrays from those attributes, checks that their sizes match the
 * grid's row and column counts, and adds children in an order that GridLayout's auto-placement
 * turns into that layout. Tapping an organ icon shows a balloon with that organ's title, using the
 * colors kept in params. The view is its own LifecycleOwner: resumed while attached and destroyed
 * on detach, so balloons tied to it close with it.
 */
package com.allalor.bodysystemsview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getIntegerOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import ru.nlpproject.omnio.R

class BodySystemsView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs, 0, 0), LifecycleOwner, View.OnClickListener {

	/**
	 * Backs the lifecycle property; only onAttachedToWindow and onDetachedFromWindow change its
	 * state.
	 */
	val lifecycleRegister: LifecycleRegistry = LifecycleRegistry(this)
	/**
	 * Assigned once in init, before any click can reach onClick, which reads both colors from it.
	 */
	val params: Params

	override val lifecycle: Lifecycle get() = lifecycleRegister

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		lifecycleRegister.currentState = Lifecycle.State.RESUMED
	}

	override fun onDetachedFromWindow() {
		lifecycleRegister.currentState = Lifecycle.State.DESTROYED
		super.onDetachedFromWindow()
	}

	/**
	 * Only organ views get this view as their listener, and setupOrganLayout sets each one's tag
	 * to its title, so the String cast holds for them.
	 */
	override fun onClick(v: View) {
		val message = v.tag as String

		val builder = Balloon.Builder(context).apply {
			setPaddingLeft(8)
			setPaddingRight(8)
			setPaddingTop(12)
			setPaddingBottom(12)
			setCornerRadius(4f)
			setArrowOrientation(ArrowOrientation.LEFT)
			setText(message)
			setBalloonAnimation(BalloonAnimation.FADE)
			setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
			// Ties the balloon to this view's lifecycle, so it is dismissed once the view is
			// detached and reaches DESTROYED.
			setLifecycleOwner(this@BodySystemsView)
			setTextColor(params.balloonTextColor)
			setBackgroundColor(params.balloonBackgroundColor)
			// Balloon measures this ratio against the screen width, so the balloon spans about two
			// thirds of it.
			setWidthRatio(0.675f)
		}
		// Shows the balloon to the right of the tapped icon and closes it after 2000 ms, unless
		// detaching closes it first.
		val balloon = Balloon(builder.context, builder).apply {
			showAlignRight(v)
			dismissWithDelay(2000L)
		}
	}

	init {
		// The XML counts cover only the states and organs; one extra column holds the icons and
		// one extra row holds the titles. Example: 3 state titles need columnCount="3", which
		// becomes 4 here.
		columnCount++
		rowCount++
		orientation = HORIZONTAL
		useDefaultMargins = true
		// Numeric indices refer to the attributes of R.styleable.BodySystemsView
		val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BodySystemsView, 0, 0)
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		val organStateTitles = styledAttrs.resources.getStringArray(styledAttrs.getResourceIdOrThrow(13)).toList()
		require(columnCount - 1 == organStateTitles.size) { "columnCount must be equal to organStateTitles.size" }
		val organNames = styledAttrs.resources.getStringArray(styledAttrs.getResourceIdOrThrow(9))
			.mapIndexed { i, s -> Pair(s, i) }.toMap()
		require(rowCount - 1 == organNames.size) { "rowCount must be equal to organNames.size" }
		val organTitles = styledAttrs.resources.getStringArray(styledAttrs.getResourceIdOrThrow(14))
		require(rowCount - 1 == organTitles.size) { "rowCount must be equal to organTitles.size" }
		val organTitleTextAppearance = styledAttrs.getResourceIdOrThrow(16)

		organStateTitles.forEachIndexed { index, title ->
			val titleTextView = inflater.inflate(R.layout.layout_title, this, false) as AppCompatTextView
			titleTextView.text = title
			// The setTextAppearance(int) overload only exists from API 23; older devices need the
			// deprecated version that takes a Context.
			if (Build.VERSION.SDK_INT < 23) {
				@Suppress("DEPRECATION")
				titleTextView.setTextAppearance(context, organTitleTextAppearance)
			} else {
				titleTextView.setTextAppearance(organTitleTextAppearance)
			}
			// Zero width with weight 1 splits the free width evenly across the title columns. The
			// first title goes to column 1, which leaves the corner cell (0,0) empty.
			val layoutParams = GridLayout.LayoutParams(ViewGroup.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT)
			).apply { columnSpec = spec(index + 1, 1, 1f); rowSpec = spec(GridLayout.UNDEFINED, 1) }
			titleTextView.layoutParams = layoutParams
			addView(titleTextView)
		}

		val organLayoutMarginBottom = styledAttrs.getDimensionPixelSizeOrThrow(8)
		val organLayoutPadding = styledAttrs.getDimensionPixelSizeOrThrow(10)

		val organIconResources = resources.obtainTypedArray(styledAttrs.getResourceIdOrThrow(7)).let { typedArray ->
			List(typedArray.length()) { index -> typedArray.getResourceIdOrThrow(index) }.also { typedArray.recycle() }
		}
		require(rowCount - 1 == organIconResources.size) { "rowCount must be equal to organIconResources.size" }
		params = Params(
			balloonTextColor = styledAttrs.getIntegerOrThrow(1),
			balloonBackgroundColor = styledAttrs.getIntegerOrThrow(0)
		)
		// The first organ is added before the main layout so that auto-placement puts it in row 1,
		// column 0. Each later organ then drops into column 0 of the following rows, beside the
		// spanning main layout.
		setupOrganLayout(
			inflater = inflater,
			marginBottom = organLayoutMarginBottom,
			padding = organLayoutPadding,
			iconResource = organIconResources[0],
			title = organTitles[0]
		)

		val mainLayoutColors = styledAttrs.resources.getIntArray(styledAttrs.getResourceIdOrThrow(3)).toList()
		val isUseFemaleImage = styledAttrs.getBoolean(15, false)
		val organStateBalloonTitles = styledAttrs.resources
			.getStringArray(styledAttrs.getResourceIdOrThrow(if (isUseFemaleImage) 11 else 13)).toList()
		require(organStateBalloonTitles.size == styledAttrs.getIntegerOrThrow(12)) { "organStateBalloonTitles must be equal to organStateCount" }

		val image = styledAttrs.getResourceIdOrThrow(6).let {
			resources.getDrawable(it, null)
		}

		val borderColor = styledAttrs.getColorOrThrow(5)

		val borderWidth = styledAttrs.getDimensionPixelSizeOrThrow(2).toFloat()
		val borderRadius = styledAttrs.getDimensionPixelSizeOrThrow(4).toFloat()

		addView((inflater.inflate(R.layout.layout_body_systems_main, this, false) as MainLayout).apply {
			background = image
			layoutParams = GridLayout.LayoutParams(
				ViewGroup.LayoutParams(
					0,
					0
				)
			).apply {
				// Spans every state column and every organ row. Zero width and height with weight
				// 1 let it fill whatever space the headers leave.
				columnSpec = spec(1, this@BodySystemsView.columnCount - 1, 1f)
				rowSpec = spec(1, this@BodySystemsView.rowCount - 1, 1f)
			}
			params =
				MainLayout.Params(
					if (isUseFemaleImage) 7 else 3,
					this@BodySystemsView.rowCount - 1,
					organNames,
					mainLayoutColors,
					borderWidth,
					borderColor,
					borderRadius,
					organStateBalloonTitles,
					this@BodySystemsView.params.balloonTextColor,
					this@BodySystemsView.params.balloonBackgroundColor,
					isUseFemaleImage
				)
		})

		(1 until organIconResources.size).forEach { i ->
			setupOrganLayout(
				inflater = inflater,
				marginBottom = if (i == organIconResources.lastIndex) 0 else organLayoutMarginBottom,
				padding = organLayoutPadding,
				iconResource = organIconResources[i],
				title = organTitles[i]
			)
		}
		// Recycled only here, after the last attribute read; any read after this point would use a
		// recycled array.
		styledAttrs.recycle()
	}

	/**
	 * Throws if the inflated layout has no iv_organ view. The bottom margin spaces the icons
	 * apart, and the caller passes 0 for the last one so no gap is left below it.
	 */
	fun setupOrganLayout(inflater: LayoutInflater, marginBottom: Int, padding: Int, @DrawableRes iconResource: Int, title: String) {
		addView(inflater.inflate(R.layout.layout_organ, this, false).apply {
			setPadding(padding, padding, padding, padding)
			findViewById<AppCompatImageView>(R.id.iv_organ)!!.setImageResource(iconResource)
			layoutParams = GridLayout.LayoutParams(ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT)
			).apply {
				columnSpec = spec(UNDEFINED, 1)
				rowSpec = spec(UNDEFINED, 1)
				bottomMargin = marginBottom
			}
			tag = title
			setOnClickListener(this@BodySystemsView)
		})
	}

	/**
	 * Holds the balloon text and background colors, which are shared by this view's balloons and
	 * passed on to MainLayout.
	 */
	data class Params(
		@ColorInt
		val balloonTextColor: Int,
		@ColorInt
		val balloonBackgroundColor: Int
	)
}
