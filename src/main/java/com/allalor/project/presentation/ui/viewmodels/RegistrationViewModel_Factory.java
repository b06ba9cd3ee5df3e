/*
 * Supplies RegistrationViewModel instances to the dependency injection graph from an Application
 * provider and an AuthUseCase provider. Both are stored until get() resolves them.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<AuthUseCase> useCaseProvider;

  public RegistrationViewModel_Factory(Provider<Application> appProvider,
      Provider<AuthUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Each call resolves both providers again and constructs a new RegistrationViewModel, with the
    // application before the auth use case.
    return new RegistrationViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut that is equivalent to calling the constructor directly.
   */
  public static RegistrationViewModel_Factory create(Provider<Application> appProvider,
      Provider<AuthUseCase> useCaseProvider) {
    return new RegistrationViewModel_Factory(appProvider, useCaseProvider);
  }
}
