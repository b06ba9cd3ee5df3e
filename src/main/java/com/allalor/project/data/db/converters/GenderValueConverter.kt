/*
 * Stores Gender as its Byte value and maps it back by matching that byte.
 */
package com.allalor.project.data.db.converters

import androidx.room.TypeConverter

import com.allalor.project.domain.entities.enums.Gender

object GenderValueConverter {
    @JvmStatic
    @TypeConverter
    fun typeEnumToValue(gender: Gender?): Byte? = gender?.value

    @JvmStatic
    @TypeConverter
    fun typeValueToEnum(byte: Byte?): Gender? = Gender.values().find { it.value == byte }
}
