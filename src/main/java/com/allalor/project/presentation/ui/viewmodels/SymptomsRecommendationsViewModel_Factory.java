/*
 * Supplies SymptomsRecommendationsViewModel instances to the dependency injection graph from an
 * Application provider and a PulseUseCase provider. The providers are stored at construction and
 * read only in get().
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.usecases.PulseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomsRecommendationsViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<PulseUseCase> useCaseProvider;

  public SymptomsRecommendationsViewModel_Factory(Provider<Application> appProvider,
      Provider<PulseUseCase> useCaseProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public Object get() {
    // Each call resolves both providers again and builds a new view model, with the application as
    // the first argument and the pulse use case as the second.
    return new SymptomsRecommendationsViewModel(appProvider.get(), useCaseProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static SymptomsRecommendationsViewModel_Factory create(Provider<Application> appProvider,
      Provider<PulseUseCase> useCaseProvider) {
    return new SymptomsRecommendationsViewModel_Factory(appProvider, useCaseProvider);
  }
}
