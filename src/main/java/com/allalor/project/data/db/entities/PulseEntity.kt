package com.allalor.project.data.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.allalor.project.domain.entities.remotes.pulse.PulseMeasurement

/**
 * The default id 0 lets Room assign the key; a null pulseMeasurement stores null embedded columns.
 */
@Suppress("unused")
@Entity(tableName = "pulse")
data class PulseEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @Embedded
    var pulseMeasurement: PulseMeasurement? = null

) : BaseEntity()
