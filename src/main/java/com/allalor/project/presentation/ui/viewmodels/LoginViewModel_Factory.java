/*
 * Supplies LoginViewModel instances to the dependency injection graph from an Application provider
 * and an AuthUseCase provider. Both are resolved only when get() is called.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<AuthUseCase> useCaseProvider;

  public LoginViewModel_Factory(Provider<Application> appProvider,
      Provider<AuthUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Builds a new LoginViewModel on every call, passing the application first and the auth use case
   * second.
   */
  @Override
  public Object get() {
    return new LoginViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut that is equivalent to calling the constructor with the same two providers.
   */
  public static LoginViewModel_Factory create(Provider<Application> appProvider,
      Provider<AuthUseCase> useCaseProvider) {
    return new LoginViewModel_Factory(appProvider, useCaseProvider);
  }
}
