/*
 * Room DAO for calc results: insertIgnore skips rows that conflict, and select emits every
 * CALC_RESULT row once, as a single list.
 */
package com.allalor.project.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.allalor.project.data.db.entities.BaseEntity
import com.allalor.project.data.db.entities.CalcResultEntity
import io.reactivex.Single

@Suppress("unused")
@Dao
interface CalcResultDao {

    /**
     * With IGNORE, Room yields -1 as the row id when nothing is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(item: BaseEntity): Single<Long>

    @Query("SELECT * FROM CALC_RESULT")
    fun select(): Single<List<CalcResultEntity>>
}
