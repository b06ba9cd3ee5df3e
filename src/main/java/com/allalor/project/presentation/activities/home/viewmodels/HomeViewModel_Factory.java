/*
 * Creates HomeViewModel instances for Dagger by combining a GetUserInteractor, a CacheBoundary and
 * the Application, each taken from a stored provider. Nothing is resolved until get() runs.
 */
package com.allalor.project.presentation.activities.home.viewmodels;

import android.app.Application;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.interactors.GetUserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  public final Provider<GetUserInteractor> getUserInteractorProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<Application> appProvider;

  public HomeViewModel_Factory(Provider<GetUserInteractor> getUserInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider, Provider<Application> appProvider) {
    this.getUserInteractorProvider = getUserInteractorProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public HomeViewModel get() {
    // The order here is interactor, cache boundary, then application. This differs from sibling
    // factories such as HistoryViewModel_Factory, which pass the Application first.
    return new HomeViewModel(
        getUserInteractorProvider.get(), cacheBoundaryProvider.get(), appProvider.get());
  }

  /**
   * Simply forwards the three providers to the constructor, keeping their order.
   */
  public static HomeViewModel_Factory create(Provider<GetUserInteractor> getUserInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider, Provider<Application> appProvider) {
    return new HomeViewModel_Factory(getUserInteractorProvider, cacheBoundaryProvider, appProvider);
  }
}
