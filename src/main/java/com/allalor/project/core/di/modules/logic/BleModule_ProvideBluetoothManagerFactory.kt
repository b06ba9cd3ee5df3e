/*
 * Dagger factory for the system BluetoothManager: create() wraps the module and a Context
 * provider, and get() resolves the Context only when called.
 */
package com.allalor.project.core.di.modules.logic

import android.bluetooth.BluetoothManager
import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

class BleModule_ProvideBluetoothManagerFactory(
    module: BleModule,
    contextProvider: Provider<Context>
) : Factory<BluetoothManager> {

    @JvmField val module: BleModule = module
    @JvmField val contextProvider: Provider<Context> = contextProvider

    /**
     * Asks the context for the system Bluetooth service on every call.
     */
    override fun get(): BluetoothManager {
        val context: Context = contextProvider.get()
        // Where the system offers no Bluetooth service, getSystemService returns null and this
        // cast throws.
        return context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun create(module: BleModule, contextProvider: Provider<Context>) =
            BleModule_ProvideBluetoothManagerFactory(module, contextProvider)
    }
}
