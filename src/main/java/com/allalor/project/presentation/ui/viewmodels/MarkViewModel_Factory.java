/*
 * Supplies MarkViewModel instances to the dependency injection graph from three providers: the
 * Application, a DatabaseUseCase and a CacheBoundary. The providers are stored at construction,
 * and each is read only when get() runs.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.usecases.DatabaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkViewModel_Factory implements Factory {
  public final Provider<Application> appProvider;

  public final Provider<DatabaseUseCase> useCaseProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public MarkViewModel_Factory(Provider<Application> appProvider,
      Provider<DatabaseUseCase> useCaseProvider,
      Provider<CacheBoundary> cacheBoundaryProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
  }

  @Override
  public Object get() {
    // Resolves all three providers on every call and returns a fresh MarkViewModel. They are
    // passed in the same order the constructor stores them.
    return new MarkViewModel(appProvider.get(), useCaseProvider.get(), cacheBoundaryProvider.get());

  }

  /**
   * Static shortcut equal to the constructor. Argument order matters here because each of the
   * three providers has its own type.
   */
  public static MarkViewModel_Factory create(Provider<Application> appProvider,
      Provider<DatabaseUseCase> useCaseProvider, Provider<CacheBoundary> cacheBoundaryProvider) {
    return new MarkViewModel_Factory(appProvider, useCaseProvider, cacheBoundaryProvider);
  }
}
