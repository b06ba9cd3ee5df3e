/*
 * Stores Mark as its integer value and looks it up again by that number.
 */
package com.allalor.project.data.db.converters

import androidx.room.TypeConverter

import com.allalor.project.domain.entities.enums.Mark

object EnumNumberConverter {
    @JvmStatic
    @TypeConverter
    fun markEnumToNumber(mark: Mark?): Int? = mark?.value

    @JvmStatic
    @TypeConverter
    fun markNumberToEnum(integer: Int?): Mark? = Mark.values().find { it.value == integer }
}
