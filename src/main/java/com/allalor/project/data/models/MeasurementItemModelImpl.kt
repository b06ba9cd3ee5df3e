package com.allalor.project.data.models

import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.models.MeasurementItemModel

import org.threeten.bp.OffsetDateTime

/**
 * Two measurements with the same timestamp and bpm compare as equal.
 */
data class MeasurementItemModelImpl(
    val timestamp: OffsetDateTime, // время когда было произведено измерение
    val bpm: Int, // количество ударов в минуту на момент измерения
) : BaseObservable(), MeasurementItemModel
