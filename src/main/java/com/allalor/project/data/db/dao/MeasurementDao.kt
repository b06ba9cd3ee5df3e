/*
 * DAO for measurement_table that has only the insert, update and delete methods it inherits from
 * BaseDao.
 */
package com.allalor.project.data.db.dao

import androidx.room.Dao

import com.allalor.project.data.db.entities.MeasurementEntity

@Dao
interface MeasurementDao : BaseDao<MeasurementEntity>
