/*
 * Stand-in for the audiovisualizer library (com.gauravk.audiovisualizer), which no registry here
 * serves: written for this project from its callers, not the library's code. A view that draws
 * vertical bars from the audio bytes it is given, each bar as high as the mean loudness of its
 * share of the bytes.
 */
package com.gauravk.audiovisualizer.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class BarVisualizer(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 150, 136) }
    private var bytes: ByteArray? = null

    /** Takes the next chunk of audio and redraws the bars from it. */
    fun setRawAudioBytes(bytes: ByteArray) {
        this.bytes = bytes
        invalidate()
    }

    /** Drops the audio; the view stays empty until it is given more. */
    fun release() {
        bytes = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = bytes ?: return
        if (data.isEmpty() || width == 0) return
        val bars = minOf(BARS, data.size)
        val slot = width.toFloat() / bars
        for (bar in 0 until bars) {
            val from = bar * data.size / bars
            val to = (bar + 1) * data.size / bars
            var sum = 0
            for (i in from until to) sum += abs(data[i].toInt())
            val level = sum.toFloat() / (to - from) / 128f
            val top = height * (1f - level)
            canvas.drawRect(bar * slot + slot * 0.15f, top, (bar + 1) * slot - slot * 0.15f, height.toFloat(), paint)
        }
    }

    private companion object {
        const val BARS = 50
    }
}
