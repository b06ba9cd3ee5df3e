/*
 * Each get() call builds a new SoundViewModel. The stored Application and PulseUseCase providers
 * are resolved at call time and passed in that order, and the result is returned as Object.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.PulseUseCase;

import javax.inject.Provider;

public final class SoundViewModel_Factory implements Provider {
  public final Provider<Application> appProvider;

  public final Provider<PulseUseCase> useCaseProvider;

  public SoundViewModel_Factory(
      Provider<Application> appProvider, Provider<PulseUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return new SoundViewModel(appProvider.get(), useCaseProvider.get());
  }
}
