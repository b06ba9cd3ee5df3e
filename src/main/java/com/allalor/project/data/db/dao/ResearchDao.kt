/*
 * Room DAO for research_table whose queries return RxJava Singles, so each one runs when it is
 * subscribed.
 */
package com.allalor.project.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.allalor.project.data.db.entities.ResearchEntity

import io.reactivex.Single

@Dao
interface ResearchDao: BaseDao<ResearchEntity> {
    // SELECT
    @Query("SELECT * FROM research_table ORDER BY timestamp DESC")
    fun selectOrderedWithDateTime(): Single<List<ResearchEntity>>

    /**
     * Has no ORDER BY, so row order is left to SQLite.
     */
    @Query("SELECT * FROM research_table")
    fun select(): Single<List<ResearchEntity>>

    /**
     * Returns only rows that have a wave_id set.
     */
    @Query("SELECT * FROM research_table WHERE wave_id is not null")
    fun selectWithWaveIdNotNull(): Single<List<ResearchEntity>>

    /**
     * If no row has this id, Room's Single fails with EmptyResultSetException instead of emitting
     * null.
     */
    @Query("SELECT * FROM research_table WHERE id = :id")
    fun selectWithId(id: Long): Single<ResearchEntity>

    // DELETE
    @Query("DELETE FROM research_table WHERE wave_id = :waveId")
    fun deleteWithWaveId(waveId: Long): Single<Int>

    /**
     * Emits the number of rows deleted, which is 0 when no row has this id.
     */
    @Query("DELETE FROM research_table WHERE id = :id")
    fun deleteWithId(id: Long): Single<Int>
}
