/*
 * Supplies ProfileViewModel instances to the dependency injection graph by pairing an Application
 * provider with a UserUseCase provider. Both are resolved lazily in get().
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<UserUseCase> useCaseProvider;

  public ProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Builds a new ProfileViewModel per call, resolving the application first and the user use
    // case second.
    return new ProfileViewModel(appProvider.get(), useCaseProvider.get());

  }

  /**
   * Static shortcut, equivalent to the constructor with the same providers.
   */
  public static ProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    return new ProfileViewModel_Factory(appProvider, useCaseProvider);
  }
}
