package com.allalor.project.core.rx

import com.allalor.project.domain.entities.SignalSample
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import kotlin.random.Random

/**
 * The native core (the stand-in under stubs/native) as the capture controllers and the sound
 * screens call it: 10 s of camera samples, 30 a second, timed by System.nanoTime().
 */
@RunWith(RobolectricTestRunner::class)
class PulseValidationTest {

    private fun signal(level: (Double) -> Double) = List(300) { i ->
        val seconds = i / 30.0
        SignalSample(1_000_000_000L + (seconds * 1e9).toLong(), level(seconds))
    }

    @Test
    fun findsThePulseOfACleanWaveAndRejectsFlatNoise() {
        // "validation" unset gives useNumpy true; "validation_rescale" defaults to true.
        val pulse = PulseValidation.jniValidateSignal(signal { 120 + 8 * sin(2 * PI * 1.2 * it) }, true, true)
        assertEquals(72, pulse.bpm)

        val random = Random(7)
        val noise = PulseValidation.jniValidateSignal(signal { 120 + random.nextDouble(-0.5, 0.5) }, true, true)
        assertEquals(0, noise.bpm)
    }

    @Test
    fun makesAWavAsLongAsTheRecording() {
        val wav = ByteBuffer.wrap(PulseValidation.jniMakeSound(signal { sin(2 * PI * 1.2 * it) }, true))
            .order(ByteOrder.LITTLE_ENDIAN)
        val frames = 10 * 44100

        assertEquals(44 + 2 * frames, wav.capacity())
        assertEquals("RIFF", String(wav.array(), 0, 4))
        assertEquals(36 + 2 * frames, wav.getInt(4))
        assertEquals("WAVEfmt ", String(wav.array(), 8, 8))
        assertEquals(1.toShort(), wav.getShort(20)) // PCM
        assertEquals(1.toShort(), wav.getShort(22)) // mono
        assertEquals(44100, wav.getInt(24))
        assertEquals(16.toShort(), wav.getShort(34))
        assertEquals("data", String(wav.array(), 36, 4))
        assertEquals(2 * frames, wav.getInt(40))
        // Scaled so that the loudest point is at full scale.
        assertEquals(32767, (0 until frames).maxOf { abs(wav.getShort(44 + 2 * it).toInt()) })
    }
}
