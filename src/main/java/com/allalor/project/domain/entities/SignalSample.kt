package com.allalor.project.domain.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One point of a pulse signal: [x] is the time it was taken, on the source's clock
 * (System.nanoTime() for the camera and the BLE sensors), [y] the signal level. The camera sets
 * [y] once its frame is read.
 */
data class SignalSample(
    @Expose
    @SerializedName("x")
    val x: Double,
    @Expose
    @SerializedName("y")
    var y: Double = 0.0
) : Serializable {

    /**
     * For the BLE sensors, which count time in nanoseconds and read whole levels.
     */
    constructor(x: Long, y: Number) : this(x.toDouble(), y.toDouble())
}
