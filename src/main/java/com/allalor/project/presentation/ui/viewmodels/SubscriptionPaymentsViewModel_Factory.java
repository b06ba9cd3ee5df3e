/*
 * Supplies SubscriptionPaymentsViewModel instances to the dependency injection graph from an
 * Application provider and a UserUseCase provider. Both are kept unresolved until get() runs.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPaymentsViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<UserUseCase> useCaseProvider;

  public SubscriptionPaymentsViewModel_Factory(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Every call resolves both providers and returns a new view model, passing the application
    // first and the user use case second.
    return new SubscriptionPaymentsViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut producing the same factory as the constructor with these providers.
   */
  public static SubscriptionPaymentsViewModel_Factory create(Provider<Application> appProvider,
      Provider<UserUseCase> useCaseProvider) {
    return new SubscriptionPaymentsViewModel_Factory(appProvider, useCaseProvider);
  }
}
