package com.allalor.project.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.allalor.project.data.db.entities.BaseEntity

import io.reactivex.Single

/**
 * Only inserts, skipping a row that clashes; it declares no queries of its own.
 */
@Suppress("unused")
@Dao
interface PulseDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(item: BaseEntity): Single<Long>
}
