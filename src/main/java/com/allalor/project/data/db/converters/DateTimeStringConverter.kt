/*
 * Converts OffsetDateTime to an ISO text column and back for Room, passing null through unchanged.
 */
package com.allalor.project.data.db.converters

import androidx.room.TypeConverter

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeStringConverter {
    /**
     * ISO_DATE_TIME writes the offset, so a stored string keeps its offset when it is read back.
     */
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    @JvmStatic @TypeConverter fun dateTimeToString(time: OffsetDateTime?): String? = time?.format(formatter)
    /**
     * Parsing throws DateTimeParseException if the string has no offset.
     */
    @JvmStatic @TypeConverter fun stringToDateTime(isoString: String?): OffsetDateTime? = isoString?.let { formatter.parse(it, OffsetDateTime::from) }
}
