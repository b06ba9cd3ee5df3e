/*
 * Creates a new FirmwareViewModel on every get() call. The stored Application and FirmwareUseCase
 * providers are resolved only then and passed in that order, and the result is returned as Object.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.FirmwareUseCase;

import javax.inject.Provider;

public final class FirmwareViewModel_Factory implements Provider {
  public final Provider<Application> appProvider;

  public final Provider<FirmwareUseCase> useCaseProvider;

  public FirmwareViewModel_Factory(
      Provider<Application> appProvider, Provider<FirmwareUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return new FirmwareViewModel(appProvider.get(), useCaseProvider.get());
  }
}
