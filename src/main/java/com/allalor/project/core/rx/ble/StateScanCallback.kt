/*
 * Feeds BLE scan results into an emitter as BleRecord values, one per result, whether the results
 * arrive one at a time or in batches. Once the emitter is disposed, results are only logged and
 * not emitted.
 */
package com.allalor.project.core.rx.ble

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import io.reactivex.ObservableEmitter
import timber.log.Timber

/**
 * The emitter accepts any supertype of BleRecord, so it can feed a stream of a broader type.
 */
class StateScanCallback(val emitter: ObservableEmitter<in BleRecord>) : ScanCallback(){
    @SuppressLint("MissingPermission")
    override fun onBatchScanResults(results: List<ScanResult>?) {
        super.onBatchScanResults(results)
        if (!emitter.isDisposed) {
            // Batched records take their name from the advertised scan record, which is null when
            // the advertisement carries no name.
            results?.forEach {
                val address = it.device?.address
                val name = it.device?.name
                val recordName = it.scanRecord?.deviceName
                Timber.tag("搜索到的设备")
                    .d("name:${it.scanRecord?.deviceName}  address:${it.device.address}")
                emitter.onNext(
                        BleRecord(it.scanRecord?.deviceName, it.device.address, it.rssi)
                )
            }
        }else{
            Timber.d("完成扫描")
        }

    }

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        if (!emitter.isDisposed) {
            val address = result?.device?.address
            val name = result?.device?.name
            val recordName = result?.scanRecord?.deviceName
            Timber.tag("搜索到的设备").d("name:$name  address:$address")
            // Single results take their name from the device instead of the scan record, and a
            // null result emits nothing.
            result?.let {
                emitter.onNext(
                        BleRecord(it.device.name, it.device.address, it.rssi)
                )
            }
        }else{
            val address = result?.device?.address
            Timber.d("完成扫描-获取信息  address:$address")
        }

    }
}
