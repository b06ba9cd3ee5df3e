// Stand-in for the app's backend (test side, never shipped): reads organ states from the posted
// pulse waves. It is not the maker's analysis, only a plain reading of the signal: each hand's wave
// is cut into the three pulse positions, and each organ's state is how far the amplitude (yin
// organs) or the beat rate (yang organs) at its position lies from the hand's mean.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.abs
import kotlin.math.sqrt

/** One organ's reading: its state code and the deviation it was read from (a fraction). */
class Reading(val state: Int, val deviation: Double)

class Analysis(
    /** The 12-organ set, by organ code. */
    val premium: Map<String, Reading>,
    /** The 6-organ set, by organ code. */
    val basic: Map<String, Reading>,
    /** "body" and "spirit". */
    val yinYang: Map<String, Reading>
)

object Analyzer {

    /** Fewer samples than this on a hand is too short a wave to read. */
    const val MIN_SAMPLES = 64

    /** The samples' values of one hand ("lhand"/"rhand": {"items": [...]}). */
    class Hand(val values: DoubleArray)

    fun hand(wave: JsonObject, key: String): Hand {
        val items = wave.objOrNull(key)?.get("items")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw HttpError(400, "$key.items is missing")
        return Hand(DoubleArray(items.size()) { sample(items[it]) })
    }

    private fun sample(item: JsonElement): Double = try {
        item.asJsonObject.get("y").asDouble
    } catch (e: Exception) {
        throw HttpError(400, "A sample has no value")
    }

    /** Why a hand's wave cannot be read, or null when it can. */
    fun unreadable(name: String, hand: Hand): String? {
        val v = hand.values
        if (v.size < MIN_SAMPLES) return "The $name wave is too short: ${v.size} samples, $MIN_SAMPLES needed"
        if (deviation(v) <= 1e-6 * maxOf(1.0, abs(v.average()))) return "The $name wave is flat"
        return null
    }

    fun analyze(left: Hand, right: Hand): Analysis {
        val l = positions(left.values)
        val r = positions(right.values)
        val premium = linkedMapOf(
            "heart" to l.amplitude(0), "small_intestine" to l.rate(0),
            "liver" to l.amplitude(1), "gallbladder" to l.rate(1),
            "left_kidney" to l.amplitude(2), "bladder" to l.rate(2),
            "lungs" to r.amplitude(0), "colon" to r.rate(0),
            "pancreas_spleen" to r.amplitude(1), "stomach" to r.rate(1),
            "capillary" to r.amplitude(2), "right_kidney" to r.rate(2)
        ).mapValues { (_, d) -> Reading(level(d, 2), d) }
        val balance = (l.mean - r.mean) / ((l.mean + r.mean) / 2)
        val basic = linkedMapOf(
            "heart" to l.amplitude(0), "liver" to l.amplitude(1),
            "kidney" to (l.amplitude(2) + r.amplitude(2)) / 2,
            "lungs" to r.amplitude(0), "stomach" to r.amplitude(1), "capillary" to balance
        ).mapValues { (_, d) -> Reading(level(d, 1), d) }
        val irregularity = (intervals(left.values) + intervals(right.values)).let { if (it.size < 2) 0.0 else deviation(it.toDoubleArray()) / it.average() }
        val yinYang = linkedMapOf(
            "body" to Reading(degree(balance), balance),
            "spirit" to (irregularity - 0.15).let { Reading(degree(it), it) }
        )
        return Analysis(premium, basic, yinYang)
    }

    /** 0 within 10 %, else poor (negative) or excess (positive), level 2 beyond 25 % if allowed. */
    private fun level(deviation: Double, levels: Int): Int {
        val size = abs(deviation)
        val level = when {
            size < 0.10 -> 0
            size < 0.25 || levels == 1 -> 1
            else -> 2
        }
        return if (deviation < 0) -level else level
    }

    /** A yin-yang state as the app reads it: 0 (balance) to 3, by the deviation's size alone. */
    private fun degree(deviation: Double) = listOf(0.10, 0.25, 0.50).count { abs(deviation) >= it }

    private class Positions(val amplitudes: DoubleArray, val rates: DoubleArray) {
        val mean = amplitudes.average()
        fun amplitude(i: Int) = if (mean == 0.0) 0.0 else amplitudes[i] / mean - 1
        fun rate(i: Int) = rates.average().let { if (it == 0.0) 0.0 else rates[i] / it - 1 }
    }

    /** Cuts the wave into three positions: each one's amplitude and its beats per sample. */
    private fun positions(values: DoubleArray): Positions {
        val centred = centre(values)
        val third = centred.size / 3
        val parts = (0 until 3).map { centred.copyOfRange(it * third, if (it == 2) centred.size else (it + 1) * third) }
        return Positions(
            parts.map { deviation(it) }.toDoubleArray(),
            parts.map { part -> crossings(part).size.toDouble() / part.size }.toDoubleArray()
        )
    }

    /** The wave less its running mean (a window of about a twentieth of it), so drift is no beat. */
    private fun centre(values: DoubleArray): DoubleArray {
        val window = maxOf(3, values.size / 20)
        return DoubleArray(values.size) { i ->
            val from = maxOf(0, i - window / 2)
            val to = minOf(values.size, i + window / 2 + 1)
            values[i] - (from until to).sumOf { values[it] } / (to - from)
        }
    }

    /** Indexes where the centred wave crosses zero upwards: one a beat. */
    private fun crossings(centred: DoubleArray): List<Int> =
        (1 until centred.size).filter { centred[it - 1] < 0 && centred[it] >= 0 }

    private fun intervals(values: DoubleArray): List<Double> =
        crossings(centre(values)).zipWithNext { a, b -> (b - a).toDouble() }

    private fun deviation(v: DoubleArray): Double {
        if (v.isEmpty()) return 0.0
        val mean = v.average()
        return sqrt(v.sumOf { (it - mean) * (it - mean) } / v.size)
    }
}
