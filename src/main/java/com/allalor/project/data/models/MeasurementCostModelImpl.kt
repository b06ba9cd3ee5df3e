/*
 * Holds one measurement price as an observable data-binding model.
 */
package com.allalor.project.data.models

import androidx.databinding.BaseObservable

data class MeasurementCostModelImpl(
    var price: Long // сумма измерения
) : BaseObservable()
