/*
 * Holds one device row's display values as an observable object for data binding.
 */
package com.allalor.project.presentation.activities.userdevices.models

import androidx.databinding.BaseObservable

class DeviceModel(
        val primaryKey: Long,
        val deviceId: String,
        val manufacturer: String?,
        val model: String?
): BaseObservable()
