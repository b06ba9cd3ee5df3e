/*
 * Produces CameraViewModel instances from four stored providers: the Application, a
 * DatabaseUseCase, a PulseUseCase and a BleController. Resolution waits until get(), which queries
 * all four providers on every call and returns a new view model.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.core.rx.ble.BleController;
import com.allalor.project.domain.usecases.DatabaseUseCase;
import com.allalor.project.domain.usecases.PulseUseCase;

import javax.inject.Provider;

public final class CameraViewModel_Factory implements Provider {
  public final Provider<Application> appProvider;

  public final Provider<DatabaseUseCase> dbUseCaseProvider;

  public final Provider<PulseUseCase> pulseUseCaseProvider;

  public final Provider<BleController> bleControllerProvider;

  public CameraViewModel_Factory(
      Provider<Application> appProvider, Provider<DatabaseUseCase> dbUseCaseProvider,
      Provider<PulseUseCase> pulseUseCaseProvider,
      Provider<BleController> bleControllerProvider) {
    this.appProvider = appProvider;
    this.dbUseCaseProvider = dbUseCaseProvider;
    this.pulseUseCaseProvider = pulseUseCaseProvider;
    this.bleControllerProvider = bleControllerProvider;
  }

  @Override
  public Object get() {
    // The argument order matches the CameraViewModel constructor. Each call builds a separate view
    // model from whatever the providers return at that moment.
    return new CameraViewModel(
        appProvider.get(),
        dbUseCaseProvider.get(),
        pulseUseCaseProvider.get(),
        bleControllerProvider.get());
  }
}
