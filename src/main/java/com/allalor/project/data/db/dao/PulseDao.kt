package com.allalor.project.data.db.dao

import androidx.room.Dao
import com.allalor.project.data.db.entities.PulseEntity

/**
 * Inherits all operations from BaseDao and declares no queries of its own.
 */
@Suppress("unused")
@Dao
interface PulseDao : BaseDao<PulseEntity>
