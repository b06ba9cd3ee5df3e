/*
 * Builds coroutine channels from a capacity and an overflow policy, and converts between byte and
 * short arrays of one, two or three dimensions. Short-to-byte conversion keeps the low 8 bits, and
 * byte-to-short reads each byte as unsigned, so values 0 to 255 round-trip. The equals overloads
 * compare nested short arrays level by level, with each level calling the one below.
 */
@file:JvmName("DateUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nimbusds.jwt.util

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

/**
 * Picks the channel class from the capacity first and then from the overflow policy; the special
 * capacities RENDEZVOUS, UNLIMITED, CONFLATED and BUFFERED are matched before any other positive
 * size falls to the else branch.
 */
public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> {
    // The undelivered-element callback is handed on to the created channel.
    val channel: AbstractChannel<E> = when (capacity) {
        // A rendezvous channel has no buffer, so a drop policy needs room for one element and gets
        // an ArrayChannel of size 1 instead.
        Channel.RENDEZVOUS ->
            when (onBufferOverflow) {
                BufferOverflow.SUSPEND -> RendezvousChannel(onUndeliveredElement)
                else -> ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
            }
        Channel.UNLIMITED ->
            LinkedListChannel(onUndeliveredElement)
        Channel.CONFLATED -> {
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        // One slot with DROP_OLDEST keeps only the latest element, which is what ConflatedChannel
        // does, so that class is reused.
        1 ->
            when (onBufferOverflow) {
                BufferOverflow.DROP_OLDEST -> ConflatedChannel(onUndeliveredElement)
                else -> ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
            }
        // With a drop policy the default buffer shrinks to one element; only SUSPEND gets the
        // default capacity.
        Channel.BUFFERED ->
            ArrayChannel(
                capacity = if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.Factory.CHANNEL_DEFAULT_CAPACITY else 1,
                overflowAction = onBufferOverflow,
                onUndeliveredElement = onUndeliveredElement
            )
        else ->
            ArrayChannel(
                capacity = capacity,
                overflowAction = onBufferOverflow,
                onUndeliveredElement = onUndeliveredElement
            )
    }
    return channel
}

/**
 * toByte keeps the low 8 bits, so 200 becomes -56 and 300 becomes 44.
 */
internal fun ShortArray.convertArray(): ByteArray {
    val p = ByteArray(size)
    for (i in this.indices) {
        p[i] = this[i].toByte()
    }
    return p
}

/**
 * Each byte is read as unsigned, so -56 becomes 200 and every result lies in 0 to 255.
 */
internal fun ByteArray.convertArray(): ShortArray {
    val p = ShortArray(size)
    for (i in this.indices) {
        p[i] = this[i].toUByte().toShort()
    }
    return p
}

internal fun Array<ShortArray>.convertArray(): Array<ByteArray> {
    // The outer array must not be empty, and every row is sized and walked by the length of the
    // first row.
    val innerSize = this[0].size
    var p = Array(size) { ByteArray(innerSize) }
    for (i in this.indices) {
        for (j in this[0].indices) {
            p[i][j] = this[i][j].toByte()
        }
    }
    return p
}

internal fun Array<ByteArray>.convertArray(): Array<ShortArray> {
    val innerSize = this[0].size
    var p = Array(size) { ShortArray(innerSize) }
    for (i in this.indices) {
        for (j in this[0].indices) {
            p[i][j] = this[i][j].toUByte().toShort()
        }
    }
    return p
}

internal fun Array<Array<ShortArray>>.convertArray(): Array<Array<ByteArray>> {
    val middleSize = this[0].size
    val innerSize = this[0][0].size
    var p = Array(size) { Array(middleSize) { ByteArray(innerSize) } }
    for (i in this.indices) {
        for (j in this[0].indices) {
            for (k in this[0][0].indices) {
                p[i][j][k] = this[i][j][k].toByte()
            }
        }
    }
    return p
}

internal fun Array<Array<ByteArray>>.convertArray(): Array<Array<ShortArray>> {
    val middleSize = this[0].size
    val innerSize = this[0][0].size
    var p = Array(size) { Array(middleSize) { ShortArray(innerSize) } }
    for (i in this.indices) {
        for (j in this[0].indices) {
            for (k in this[0][0].indices) {
                p[i][j][k] = this[i][j][k].toUByte().toShort()
            }
        }
    }
    return p
}

// Every element is compared; the loop never stops early.
internal fun equals(array: ShortArray, other: ShortArray): Boolean {
    var result = array.size == other.size
    if (!result) {
        return false
    }
    for (i in array.indices) {
        result = result and (array[i] == other[i])
    }
    return result
}

/**
 * Rows are compared by the one-dimensional overload; unequal outer sizes return false before any
 * row is read.
 */
internal fun equals(array: Array<ShortArray>, other: Array<ShortArray>): Boolean {
    var result = array.size == other.size
    if (!result) {
        return false
    }
    for (i in array.indices) {
        result = result and equals(array[i], other[i])
    }
    return result
}

internal fun equals(array: Array<Array<ShortArray>>, other: Array<Array<ShortArray>>): Boolean {
    var result = array.size == other.size
    if (!result) {
        return false
    }
    for (i in array.indices) {
        result = result and equals(array[i], other[i])
    }
    return result
}
