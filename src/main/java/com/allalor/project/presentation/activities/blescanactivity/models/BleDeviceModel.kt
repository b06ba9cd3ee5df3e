/*
 * Holds one scanned BLE device's name, MAC, signal strength and selection flag for a list row.
 */
package com.allalor.project.presentation.activities.blescanactivity.models

import androidx.databinding.BaseObservable

import java.io.Serializable

class BleDeviceModel(val name: String, val mac: String, val rssi: Int, val isSelected: Boolean = false) : BaseObservable(),
    Serializable
