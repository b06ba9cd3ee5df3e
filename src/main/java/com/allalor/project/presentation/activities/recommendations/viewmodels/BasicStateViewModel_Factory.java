/*
 * Supplies BasicStateViewModel instances to Dagger, each built from the Application and a
 * GetYYResultInteractor drawn from the two stored providers.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetYYResultInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicStateViewModel_Factory implements Factory<BasicStateViewModel> {
  public final Provider<Application> appProvider;

  /**
   * Typed to the specific GetYYResultInteractor, so the view model can only receive that
   * interactor despite the field's generic name.
   */
  public final Provider<GetYYResultInteractor> getResultInteractorProvider;

  public BasicStateViewModel_Factory(Provider<Application> appProvider,
      Provider<GetYYResultInteractor> getResultInteractorProvider) {
    this.appProvider = appProvider;
    this.getResultInteractorProvider = getResultInteractorProvider;
  }

  @Override
  public BasicStateViewModel get() {
    return new BasicStateViewModel(appProvider.get(), getResultInteractorProvider.get());
  }

  /**
   * Returns a new factory on every call; no instance is cached.
   */
  public static BasicStateViewModel_Factory create(Provider<Application> appProvider,
      Provider<GetYYResultInteractor> getResultInteractorProvider) {
    return new BasicStateViewModel_Factory(appProvider, getResultInteractorProvider);
  }
}
