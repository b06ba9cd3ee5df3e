package com.allalor.project.data.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.allalor.project.domain.entities.remotes.pulse.CalcResult

/**
 * The default id 0 lets Room assign the key; a null calcResult stores null embedded columns.
 */
@Suppress("unused")
@Entity(tableName = "calc_result")
data class CalcResultEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @Embedded
    var calcResult: CalcResult? = null

) : BaseEntity()
