package com.allalor.project.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems

import org.threeten.bp.OffsetDateTime

/**
 * Entity class, which determine data structure in database.
 */

@Entity(tableName = "research_table")
data class ResearchEntity (
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0,
    @ColumnInfo(name = "pulse_items_left")
    override var pulseItemsLeft: PulseItems? = null,
    @ColumnInfo(name = "pulse_items_right")
    override var pulseItemsRight: PulseItems? = null,
    @ColumnInfo(name = "mark")
    override var mark: Mark? = null,
    @ColumnInfo(name = "wave_id")
    override var waveId: Long? = null,
    @ColumnInfo(name = "photo_path_left")
    override var photoPathLeft: String? = null,
    @ColumnInfo(name = "photo_path_right")
    override var photoPathRight: String? = null,
    @ColumnInfo(name = "photo_path_tongue")
    override var photoPathTongue: String? = null,

    // device info
    @ColumnInfo(name = "device_manufacturer")
    override var manufacturer: String? = null,
    @ColumnInfo(name = "device_model")
    override var model: String? = null,

    // personal info
    @ColumnInfo(name = "timestamp")
    override var timestamp: OffsetDateTime? = null,
    @ColumnInfo(name = "age")
    override var age: Byte? = null,
    @ColumnInfo(name = "full_name")
    override var fullName: String? = null,
    @ColumnInfo(name = "gender")
    override var gender: Gender? = null,
): Research, BaseEntity()
