/*
 * Supplies PaymentSettingsViewModel instances to the dependency injection graph from an
 * Application provider and a UserUseCase provider. Both are held until get() resolves them.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSettingsViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<UserUseCase> useCaseProvider;

  public PaymentSettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Every call resolves both providers and constructs a new view model, with the application
    // passed before the user use case.
    return new PaymentSettingsViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut that builds the same factory as the constructor.
   */
  public static PaymentSettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    return new PaymentSettingsViewModel_Factory(appProvider, useCaseProvider);
  }
}
