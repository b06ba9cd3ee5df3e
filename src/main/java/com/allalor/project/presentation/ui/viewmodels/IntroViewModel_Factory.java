/*
 * Returns a new IntroViewModel from every get() call. It resolves the stored Application and
 * UserUseCase providers at that moment and passes them to the constructor in that order.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.UserUseCase;

import javax.inject.Provider;

public final class IntroViewModel_Factory implements Provider {
  public final Provider<Application> appProvider;

  public final Provider<UserUseCase> useCaseProvider;

  public IntroViewModel_Factory(
      Provider<Application> appProvider, Provider<UserUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    return new IntroViewModel(appProvider.get(), useCaseProvider.get());
  }
}
