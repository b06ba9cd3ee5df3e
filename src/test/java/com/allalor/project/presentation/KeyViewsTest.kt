/*
 * Inflates the app's result layouts under the app theme and checks what the custom key views and
 * the point view show for given input. The graph key tests pass organ names with levels to
 * updateView, then read the MainLayout's paintDetails triples, its child point views and their
 * colors. The point view test renders into a 100 by 100 bitmap with draw and samples pixels.
 * GraphicsMode NATIVE makes Robolectric draw real pixels, which those samples need.
 */
package com.allalor.project.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import com.allalor.graphkeyview.GraphKeyView
import com.allalor.graphkeyview.MainLayout
import com.allalor.graphkeyview.OrganPointView
import com.allalor.graphkeyview.OrganState
import com.brasator.organstatesinfoview.PointView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.nlpproject.omnio.R

/**
 * The result screens' custom views inflated from the app's layouts show what they are given.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyViewsTest {
    /**
     * The theme wrapper gives the inflated views the app's style attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun graphKeyPutsEachOrganStateInItsColumnAndRowAndTintsTheOrgan() {
        val key = inflater.inflate(R.layout.fragment_graph_key, null).findViewById<GraphKeyView>(R.id.organ_states_view)
        val colors = context.resources.getIntArray(R.array.results_state_colors)

        // Names and levels pair by index: liver 2, heart -1, kidney 0.
        key.updateView(listOf("liver", "heart", "kidney"), listOf(2, -1, 0))

        // three columns (poor, normal, excess), rows in the layout's organ order (heart, liver,
        // kidney), points from the normal one to the largest deviation
        val layout = key.findViewById<MainLayout>(R.id.layout_main)
        // Each triple is column, row and state: kidney (0) is (1, 2, Normal), heart (-1) is (0, 0,
        // LowPoor) and liver (2) is (2, 1, MediumExcess).
        assertEquals(
            listOf(Triple(1, 2, OrganState.Normal), Triple(0, 0, OrganState.LowPoor), Triple(2, 1, OrganState.MediumExcess)),
            layout.paintDetails
        )
        val points = layout.children.map { it as OrganPointView }.toList()
        assertEquals(listOf(OrganState.Normal, OrganState.LowPoor, OrganState.MediumExcess), points.map { it.params.organState })
        // Backgrounds index results_state_colors by column: normal uses entry 1, poor entry 0,
        // excess entry 2.
        assertEquals(listOf(colors[1], colors[0], colors[2]), points.map { (it.background as ColorDrawable).color })
        // The organ image tagged 1, which is liver's row, is tinted with the excess color.
        assertEquals(colors[2], ImageViewCompat.getImageTintList(key.findViewWithTag<ImageView>(1))!!.defaultColor)

        // An organ name that has no row in this key is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { key.updateView(listOf("spleen"), listOf(0)) }
    }

    @Test
    fun premiumGraphKeyGivesEveryStateItsColumnAndNamesTheLevel() {
        // The premium key sits in the same layout under a different id.
        val key = inflater.inflate(R.layout.fragment_graph_key, null).findViewById<GraphKeyView>(R.id.many_organ_states_view)
        val levels = context.resources.getStringArray(R.array.results_level_titles)

        key.updateView(listOf("gallbladder", "right_kidney"), listOf(-2, 3))

        val layout = key.findViewById<MainLayout>(R.id.layout_main)
        // The column is the level plus 3: gallbladder at -2 lands in column 1 as MediumPoor and
        // right_kidney at 3 in column 6 as HighExcess.
        assertEquals(listOf(Triple(1, 3, OrganState.MediumPoor), Triple(6, 11, OrganState.HighExcess)), layout.paintDetails)
        // Titles come from results_level_titles at the absolute level minus one: -2 gives entry 1
        // and 3 gives entry 2.
        assertEquals(listOf(levels[1], levels[2]), layout.children.map { (it as OrganPointView).params.balloonTitle }.toList())
    }

    @Test
    fun pointViewDrawsTheStateOnlyForPremium() {
        // The point view is the first child of the row layout's root.
        val point = (inflater.inflate(R.layout.row_point, null) as ViewGroup).getChildAt(0) as PointView
        // setPointColor takes a color resource id, not a color value, so the expected pixel is
        // resolved through the context.
        point.setPointColor(android.R.color.holo_red_dark)
        val red = context.getColor(android.R.color.holo_red_dark)

        // Without premium, the centre pixel stays white and the point color shows at x=80 on the
        // middle row.
        val basic = draw(point.apply { setPremium(false); setState(3) })
        assertEquals(Color.WHITE, basic.getPixel(50, 50))
        assertEquals(red, basic.getPixel(80, 50))

        // premium: the solid inner circle is as large as the state's level (3 fills the view,
        // 1 a quarter of it), the rings around it are translucent
        assertEquals(red, draw(point.apply { setPremium(true); setState(3) }).getPixel(85, 50))
        // With state 1, the pixel at x=85 falls in a translucent ring.
        assertTrue(Color.alpha(draw(point.apply { setState(1) }).getPixel(85, 50)) < 255)
        // draw(point) keeps state 1, so the solid color is found only near the centre, at x=55.
        assertEquals(red, draw(point).getPixel(55, 50))
    }

    private fun draw(view: View): Bitmap {
        // Exact 100-pixel specs and layout make the sampled coordinates fixed points of the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
