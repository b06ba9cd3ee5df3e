package com.allalor.project.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import com.allalor.project.data.db.entities.BaseEntity

import io.reactivex.Single

/**
 * Base Interface for Dao
 */
interface BaseDao<T: BaseEntity> {
    // UPDATE
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateReplace(entity: T): Single<Int>

    // INSERT
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReplace(entity: T): Single<Long>

    // DELETE
    @Delete
    fun delete(entities: List<T>): Single<Int>
}
