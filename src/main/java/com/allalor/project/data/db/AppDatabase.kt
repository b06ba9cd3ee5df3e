/*
 * Declares the Room database at schema version 1 with ResearchEntity as its only table, handing
 * out ResearchDao through researchDao(), which Room implements.
 */
package com.allalor.project.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.allalor.project.data.db.dao.ResearchDao
import com.allalor.project.data.db.entities.ResearchEntity

@Database(
    entities = [
        ResearchEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        @JvmField
        var instance : AppDatabase? = null
    }


    abstract fun researchDao(): ResearchDao
}
