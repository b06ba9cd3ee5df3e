/*
 * Supplies BleScanViewModel instances to Dagger. It holds one provider for the BluetoothManager
 * and one for the Application, and each get() call pulls a value from both and passes them to the
 * view model's constructor.
 */
package com.allalor.project.presentation.activities.blescanactivity.viewmodels;

import android.app.Application;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BleScanViewModel_Factory implements Factory<BleScanViewModel> {
  public final Provider<BluetoothManager> mBluetoothManagerProvider;

  public final Provider<Application> appProvider;

  public BleScanViewModel_Factory(Provider<BluetoothManager> mBluetoothManagerProvider,
      Provider<Application> appProvider) {
    this.mBluetoothManagerProvider = mBluetoothManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public BleScanViewModel get() {
    // Both providers are queried on every call, in constructor-argument order, and `new`
    // guarantees a distinct view model each time.
    return new BleScanViewModel(mBluetoothManagerProvider.get(), appProvider.get());
  }

  public static BleScanViewModel_Factory create(Provider<BluetoothManager> mBluetoothManagerProvider,
      Provider<Application> appProvider) {
    return new BleScanViewModel_Factory(mBluetoothManagerProvider, appProvider);
  }
}
