/*
 * Builds a key laid out as a grid: a column of tappable organ icons beside a main panel where
 * colored points mark each organ's state. The constructor reads sizes, colors and string arrays
 * from styled attributes and checks the array sizes against the grid's row and column counts. It
 * then adds the first icon, the main layout and the remaining icons, in that order. updateView
 * turns parallel lists of organ names and state values into (column, row, state) entries on the
 * main layout, adds one point view per entry and tints each matching icon with its column color.
 * The view is its own lifecycle owner, so balloons shown on icon taps follow its attachment.
 */
package com.allalor.graphkeyview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getIntegerOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlin.math.absoluteValue
import kotlin.math.max
import ru.nlpproject.omnio.R

class GraphKeyView : GridLayout, LifecycleOwner, View.OnClickListener {

    /**
     * Colors for the balloon shown when an organ icon is tapped; both come from the same
     * attributes as the meter text and line colors.
     */
    data class Params(
        val balloonTextColor: Int,
        val balloonBackgroundColor: Int,
    )

    private val params: Params

    private val lifecycleRegister = LifecycleRegistry(this)
    /**
     * One color per state column, looked up by the column index from OrganState.toColIndex; used
     * both for point backgrounds and for icon tints.
     */
    lateinit var colColors: List<Int>
    /**
     * Maps each organ name to its position in the name array, so the second name maps to 1; that
     * position is the row index and also the tag of the matching icon.
     */
    lateinit var organNamesMap: Map<String, Int>
    /**
     * Set once from attributes in the constructor; the icon tinting in updateView reads this
     * field, while the points read the copy stored in the main layout's params.
     */
    var premium = false

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        0,
    ) {
        // One column and one row beyond the sizes given by the attributes
        columnCount += 1
        rowCount += 1
        useDefaultMargins = true
        orientation = HORIZONTAL

        val a = context.obtainStyledAttributes(attrs, com.allalor.graphkeyview.R.styleable.GraphKeyView, 0, 0)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        premium = a.getBoolean(15, false)

        val organStateTitle = a.getResourceIdOrThrow(13).let {
            a.resources.getStringArray(it).toList()
        }
        // With a column count attribute of 4 the grid has 5 columns, so exactly 4 state titles are
        // required or construction fails with IllegalArgumentException.
        if (columnCount - 1 != organStateTitle.size)
            throw IllegalArgumentException("columnCount must be equal to organStateTitles.size")
        val organNames = a.getResourceIdOrThrow(9).let {
            // Pairs each name with its array index; if a name repeats, toMap keeps the later
            // index, so the map can end up smaller than the array and fail the row check below.
            a.resources.getStringArray(it).mapIndexed { index, name ->
                name to index
            }.toMap()
        }
        this.organNamesMap = organNames
        if (rowCount - 1 != organNames.size)
            throw IllegalArgumentException("rowCount must be equal to organNames.size")
        val organTitles = a.getResourceIdOrThrow(14).let {
            a.resources.getStringArray(it)
        }
        if (rowCount - 1 != organTitles.size)
            throw IllegalArgumentException("rowCount must be equal to organTitles.size")

        val organIconBottomMargin = a.getDimensionPixelSizeOrThrow(8)
        val organIconPadding = a.getDimensionPixelSizeOrThrow(10)
        val organIconResources = a.getResourceIdOrThrow(7).let {
            // Icon references are read from a typed array, resolved to resource ids one by one,
            // and the array is recycled once the list is built.
            val array = resources.obtainTypedArray(it)
            val list = mutableListOf<Int>()
            for (i in 0 until array.length()) {
                list.add(array.getResourceIdOrThrow(i))
            }
            array.recycle()
            list
        }
        if (rowCount - 1 != organIconResources.size)
            throw IllegalArgumentException("rowCount must be equal to organIconResources.size")
        val meterTextColor = a.getIntegerOrThrow(1)
        val meterLineColor = a.getIntegerOrThrow(0)
        params = Params(
            balloonTextColor = meterTextColor,
            balloonBackgroundColor = meterLineColor,
        )
        colColors = a.getResourceIdOrThrow(3).let {
            a.resources.getIntArray(it).toList()
        }

        // The first icon is added before the main layout so that horizontal auto-placement puts it
        // at column 0, row 0; the main layout then fills the remaining columns of the rows it
        // spans, and later icons fall into column 0 of the following rows.
        setupOrganLayout(
            inflater = inflater,
            bottomMargin = organIconBottomMargin,
            padding = organIconPadding,
            iconRes = organIconResources[0],
            title = organTitles[0],
            index = 0,
        )

        // Premium reads a different string array; otherwise it reads the same attribute index as
        // organStateTitle. Either way the array's size must equal the integer count read next.
        val organStateBalloonTitles = a.getResourceIdOrThrow(if (premium) 11 else 13)
            .let { a.resources.getStringArray(it).toList() }
        val organStateCount = a.getIntegerOrThrow(12)
        if (organStateBalloonTitles.size != organStateCount)
            throw IllegalArgumentException("organStateBalloonTitles must be equal to organStateCount")

        val mainLayout = inflater.inflate(
            R.layout.layout_main,
            this,
            false,
        ) as MainLayout
        mainLayout.background = a
            .getResourceIdOrThrow(6)
            .let { ResourcesCompat.getDrawable(resources, it, null) }
        val mainLayoutRowSpec = 0
        val mainLayoutColumnSpec = 1
        // Zero width and height with weight 1 let the main layout stretch over its span instead of
        // sizing to its content.
        mainLayout.layoutParams = LayoutParams(
            ViewGroup.LayoutParams(
                0,
                0,
            )
        ).apply {
            // Starts at column 1, after the icon column, and spans columnCount - 1 columns, which
            // is the column count given in the attributes.
            columnSpec = spec(
                mainLayoutColumnSpec,
                columnCount - 1,
                1f,
            )
            // Starts at row 0 and spans rowCount - 1 rows, one row per organ.
            rowSpec = spec(
                mainLayoutRowSpec,
                rowCount - 1,
                1f,
            )
        }
        mainLayout.params = MainLayout.Params(
            if (premium) 7 else 3,
            rowCount - 1,
            organNames,
            colColors,
            a.getDimensionPixelSizeOrThrow(2).toFloat(),
            a.getColorOrThrow(5),
            a.getDimensionPixelSizeOrThrow(4).toFloat(),
            organStateBalloonTitles,
            meterTextColor,
            meterLineColor,
            premium,
        )
        addView(mainLayout)

        // The first organ layout was already added before the main layout
        for (index in 1 until organIconResources.size) {
            val organIconResource = organIconResources[index]
            val organLayoutBottomMargin = when (index) {
                // Only the last icon gets no bottom margin, so no gap is left below the final row.
                organIconResources.lastIndex -> 0
                else -> organIconBottomMargin
            }
            setupOrganLayout(
                inflater = inflater,
                bottomMargin = organLayoutBottomMargin,
                padding = organIconPadding,
                iconRes = organIconResource,
                index = index,
                title = organTitles[index],
            )
        }
        a.recycle()
    }

    private fun setupOrganLayout(
        inflater: LayoutInflater,
        bottomMargin: Int,
        padding: Int,
        iconRes: Int,
        title: String,
        index: Int,
        integer: Int? = null,
    ) {
        val layoutOrgan = inflater.inflate(
            R.layout.layout_organ,
            this,
            false,
        )
        layoutOrgan.setPadding(
            padding,
            padding,
            padding,
            padding,
        )
        // The icon's Int tag is its row index, which updateView uses with findViewWithTag to find
        // the icon to tint.
        val iconOrgan = layoutOrgan.findViewById<AppCompatImageView>(R.id.iv_organ)!!
        iconOrgan.setImageResource(iconRes)
        iconOrgan.tag = index
        layoutOrgan.layoutParams = LayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        ).apply {
            columnSpec = spec(
                GridLayout.UNDEFINED,
                1,
            )
            rowSpec = spec(
                GridLayout.UNDEFINED,
                1,
            )
            this.bottomMargin = bottomMargin
        }.also {
            // The container's String tag is the organ title; onClick casts the tag back to String
            // to use it as the balloon text.
            layoutOrgan.tag = title
        }.also { layoutOrgan.setOnClickListener(this) }
        addView(layoutOrgan)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegister

    /**
     * The lifecycle is RESUMED while the view is attached and DESTROYED once it detaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegister.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        lifecycleRegister.currentState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
    }

    override fun onClick(v: View) {
        val message: String = v.tag as String
        // A new balloon is built on each tap, with its lifecycle tied to this view; setWidthRatio
        // makes it 67.5% of the screen width.
        val balloon = Balloon.Builder(context).run {
            setPaddingLeft(8)
            setPaddingRight(8)
            setPaddingTop(12)
            setPaddingBottom(12)
            setCornerRadius(4f)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setText(message)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@GraphKeyView)
            setTextColor(params.balloonTextColor)
            setBackgroundColor(params.balloonBackgroundColor)
            setWidthRatio(0.675f)
            build()
        }
        // Shown above the tapped icon and dismissed after two seconds.
        balloon.showAlignTop(v)
        balloon.dismissWithDelay(2000L)
    }

    fun updateView(organs: List<String>, states: List<Int>) {
        val layout = findViewById<MainLayout>(R.id.layout_main)!!
        val colIndices = states.map { OrganState.toColIndex(it, layout.params.premium) }
        // Checks happen before the main layout is changed, so a bad name, column or length throws
        // and leaves the previous points in place.
        if (colIndices.any { it > layout.params.colCount - 1 })
            throw IllegalArgumentException("colIndices must not contain indices greater than colCount - 1")
        // Each organ name must be present in the main layout's name map; an unknown name throws
        // instead of being skipped.
        val rowIndices = organs.map { layout.params.organNames[it]
            ?: throw IllegalArgumentException("Can not find an organ named $it") }
        if (rowIndices.any { it > layout.params.rowCount - 1 })
            throw IllegalArgumentException("rowIndices must not contain indices greater than rowCount - 1")
        if (colIndices.size != rowIndices.size)
            throw IllegalArgumentException("colIndices.size must be equal to rowIndices.size")
        // Removes the previous points so that repeated calls replace them instead of adding more.
        layout.removeAllViews()
        layout.paintDetails = colIndices.mapIndexed { index, maxImpactIndex ->
            val impactIndex = rowIndices[index]
            val toOrganStateResult = states[index]
            // Only values from -3 to 3 map to a state; any other value throws while the previous
            // points are already removed.
            val state = when (toOrganStateResult) {
                3 -> OrganState.HighExcess
                2 -> OrganState.MediumExcess
                1 -> OrganState.LowExcess
                0 -> OrganState.Normal
                -1 -> OrganState.LowPoor
                -2 -> OrganState.MediumPoor
                -3 -> OrganState.HighPoor
                else -> throw IllegalArgumentException("Not yet implemented")
            }
            Triple(maxImpactIndex, impactIndex, state)
        }
            .sortedBy { triple: Triple<Int, Int, OrganState> ->
                // Order by the magnitude of the state, poor before excess of the same magnitude
                when {
                    // Tracing the two formulas: a state value of -1 gives (1+1-1)*3 = 3 and +1
                    // gives (1+1)*3-1 = 5, -2 gives 6 and +2 gives 8, -3 gives 9 and +3 gives 11,
                    // while 0 gives 0. So the order is 0, -1, +1, -2, +2, -3, +3.
                    triple.third.state < 0 -> (triple.third.state.absoluteValue + 1 - 1) * 3
                    triple.third.state > 0 -> (triple.third.state.absoluteValue + 1) * 3 - 1
                    else -> 0
                }
            }
        val point = layout.params.circleSize.toInt()
        layout.paintDetails.forEach { entry ->
            val color = entry.third
            // Each point's background is the color of the column it falls in.
            val colColor = layout.params.colColors.elementAt(entry.first)
            val balloonTextColor = layout.params.balloonTextColor
            val balloonBackgroundColor = layout.params.balloonBackgroundColor
            // Without premium the title is picked by column index; with premium it is picked by
            // the state value's magnitude minus one, floored at zero, so -3 picks index 2 and
            // values 0 and ±1 both pick index 0.
            val message = if (!layout.params.premium) layout.params.organStateBalloonTitles[entry.first]
            else layout.params.organStateBalloonTitles[max(0, (color.state.absoluteValue - 1))]
            // Each point is a square view sized circleSize on both sides.
            val sqr = OrganPointView(layout.context).apply {
                params = OrganPointView.Params(
                    color,
                    message,
                    balloonTextColor,
                    balloonBackgroundColor,
                    layout.params.premium,
                )
                background = ColorDrawable(colColor)
                layoutParams = FrameLayout.LayoutParams(
                    point,
                    point,
                )
            }
            layout.addView(sqr)
        }
        // Requests a redraw now that paintDetails and the children have changed.
        layout.invalidate()
        organs.forEachIndexed { index, s ->
            val organIndex = organNamesMap[s]
            if (organIndex != null) {
                // Matches the Int index tag set on the icon, not the String title tag on its
                // container.
                val view = findViewWithTag<AppCompatImageView>(organIndex)
                try {
                    // Any exception in the color lookup, such as a column index outside colColors,
                    // is caught below.
                    val colIndex = OrganState.toColIndex(states[index], premium)
                    val colColor = colColors[colIndex]
                    val component = ColorDrawable(colColor)
                    ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(component.color))
                } catch (e: Exception) {
                    // Leave the icon untinted when no color applies
                }
            }
        }
    }
}
