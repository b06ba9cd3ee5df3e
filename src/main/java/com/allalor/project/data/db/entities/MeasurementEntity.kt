/*
 * Room row for measurement_table, holding an id that Room generates when the default of 0 is
 * inserted, a timestamp, the signal samples and bpm.
 */
package com.allalor.project.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.allalor.project.data.models.MeasurementItemModelImpl
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.models.MeasurementItemModel

import org.threeten.bp.OffsetDateTime

/**
 * Entity class, which determine data structure in database.
 */

@Entity(tableName = "measurement_table")
data class MeasurementEntity (
    @PrimaryKey(autoGenerate = true)
    val id : Long = 0,
    @ColumnInfo(name = "timestamp")
    var timestamp: OffsetDateTime,
    var signal: List<SignalSample>,
    @ColumnInfo(name = "bpm")
    var bpm: Int,
): BaseEntity() {
    /**
     * Builds the list-item model from timestamp and bpm only, so id and signal are dropped.
     */
    fun toMeasurementListItemModel(): MeasurementItemModel {
        return MeasurementItemModelImpl(timestamp, bpm)
    }
}
