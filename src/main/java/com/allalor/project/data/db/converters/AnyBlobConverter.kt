/*
 * Room type converters that store pulse objects as BLOB columns using Java object serialization.
 * Writing wraps a ByteArrayOutputStream in an ObjectOutputStream, and reading wraps the bytes in
 * an ObjectInputStream and casts the result. A null value maps to null in both directions, so
 * nullable columns stay null.
 */
package com.allalor.project.data.db.converters

import androidx.room.TypeConverter

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.domain.entities.remotes.pulse.PulseMeasurement

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object AnyBlobConverter {
    @JvmStatic
    @TypeConverter
    @Throws(IOException::class, ClassNotFoundException::class)
    fun blobToPulseItems(bs: ByteArray?): PulseItems? {
        // A null column returns early, before any stream is opened.
        if (bs == null) { return null }
        val sample = ByteArrayInputStream(bs).use { bis ->
            ObjectInputStream(bis).use { ois ->
                ois.readObject() as PulseItems
            }
        }
        return sample
    }

    @JvmStatic
    @TypeConverter
    fun pulseItemsToBlob(pulseItems: PulseItems?): ByteArray? {
        if (pulseItems == null) { return null }
        val res = ByteArrayOutputStream().use { bos ->
            ObjectOutputStream(bos).use { oos ->
                oos.writeObject(pulseItems)
                // The byte array is the result of both use lambdas, so it is returned after the
                // streams are closed.
                bos.toByteArray()
            }
        }
        return res
    }

    @JvmStatic
    @TypeConverter
    @Throws(IOException::class, ClassNotFoundException::class)
    fun blobToCalcResult(bs: ByteArray?): CalcResult? {
        if (bs == null) { return null }
        return ByteArrayInputStream(bs).use { bis ->
            ObjectInputStream(bis).use { ois ->
                ois.readObject() as CalcResult
            }
        }
    }

    @JvmStatic
    @TypeConverter
    fun calcResultToBlob(calcResult: CalcResult?): ByteArray? = anyToBlob(calcResult)

    @JvmStatic
    @TypeConverter
    fun pulseToBlob(pulseMeasurement: PulseMeasurement?): ByteArray? = anyToBlob(pulseMeasurement)

    /**
     * Shared writer for calcResultToBlob and pulseToBlob; the value must be Serializable or
     * writeObject throws.
     */
    private fun anyToBlob(value: Any?): ByteArray? {
        if (value == null) { return null }
        return ByteArrayOutputStream().use { bos ->
            ObjectOutputStream(bos).use { oos ->
                oos.writeObject(value)
                bos.toByteArray()
            }
        }
    }
}
