/*
 * Builds a BleController from a BluetoothManager and a Context, each taken from its own provider
 * at the moment get is called.
 */
package com.allalor.project.core.di.modules.logic

import android.bluetooth.BluetoothManager
import android.content.Context

import com.allalor.project.core.rx.ble.BleController

import javax.inject.Provider

class BleModule_ProvideBleControllerFactory(
    val module: BleModule,
    val mBleManagerProvider: Provider<BluetoothManager>,
    val contextProvider: Provider<Context>
) : Provider<BleController> {
    /**
     * Both providers are asked again on every call, and a new controller is returned each time, so
     * nothing is cached here.
     */
    override fun get(): BleController {
        val manager = mBleManagerProvider.get()
        val context = contextProvider.get()
        return BleController(manager, context)
    }
}
