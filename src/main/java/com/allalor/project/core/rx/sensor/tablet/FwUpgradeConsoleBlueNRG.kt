package com.allalor.project.core.rx.sensor.tablet

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.min

/**
 * Uploads firmware to the tablet sensor through the OTA characteristics of [OtaUuidSet]: each image
 * is announced on the new-image characteristic (its slot, then its length, little-endian) and then
 * written in blocks of [BLOCK] bytes, each after its 2-byte sequence number, on the image-content
 * characteristic. A block is written once the sensor has taken the one before.
 */
class FwUpgradeConsoleBlueNRG(context: Context, private val node: BleNode) {

    /** Hears the upload on the main thread; each event does nothing unless overridden. */
    open class FwUpgradeCallback {
        open fun onUploadProgress(sentBytes: Int, totalBytes: Int) {}
        open fun onUploadFinished() {}
        open fun onUploadFailed() {}
    }

    private var callback = FwUpgradeCallback()

    fun setFwUpgradeCallback(callback: FwUpgradeCallback) {
        this.callback = callback
    }

    fun uploadCompressedImageFromFlash(lowerImage: ByteArray?, higherImage: ByteArray?) {
        val images = listOfNotNull(lowerImage?.let { LOWER to it }, higherImage?.let { HIGHER to it })
        val total = images.sumOf { it.second.size }
        val steps = ArrayDeque<Pair<UUID, ByteArray>>()
        for ((slot, image) in images) {
            steps += NEW_IMAGE to ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(slot).putInt(image.size).array()
            for ((sequence, start) in (image.indices step BLOCK).withIndex()) {
                val length = min(BLOCK, image.size - start)
                steps += IMAGE_CONTENT to ByteBuffer.allocate(2 + length).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(sequence.toShort()).put(image, start, length).array()
            }
        }
        var sent = 0
        fun next() {
            val (characteristic, value) = steps.removeFirstOrNull() ?: return callback.onUploadFinished()
            node.write(characteristic, value) { taken ->
                if (!taken) {
                    callback.onUploadFailed()
                } else {
                    if (characteristic == IMAGE_CONTENT) {
                        sent += value.size - 2
                        callback.onUploadProgress(sent, total)
                    }
                    next()
                }
            }
        }
        next()
    }

    companion object {
        const val BLOCK = 16
        const val LOWER: Byte = 0
        const val HIGHER: Byte = 1
        val NEW_IMAGE: UUID = UUID.fromString("210f99f0-8508-11e3-baa7-0800200c9a66")
        val IMAGE_CONTENT: UUID = UUID.fromString("2691aa80-8508-11e3-baa7-0800200c9a66")
    }
}
