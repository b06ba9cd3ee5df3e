/*
 * Supplies PurchaseViewModel instances to the dependency injection graph from an Application
 * provider and a UserUseCase provider. Neither is resolved until get() is called.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<UserUseCase> useCaseProvider;

  public PurchaseViewModel_Factory(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Every call resolves both providers and returns a fresh view model, with the application as
    // the first argument.
    return new PurchaseViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut that builds the same factory the constructor would.
   */
  public static PurchaseViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    return new PurchaseViewModel_Factory(appProvider, useCaseProvider);
  }
}
