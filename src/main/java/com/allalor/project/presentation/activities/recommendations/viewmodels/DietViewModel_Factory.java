/*
 * Builds DietViewModel instances for Dagger from four providers: the Application, a
 * GetRecommendationsInteractor, a GetUserRecommendationsInteractor and a CacheBoundary. The
 * providers are fixed at construction. Each get() resolves all four in constructor order, so the
 * view model gets two recommendation interactors along with cache access.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels;

import android.app.Application;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.interactors.GetRecommendationsInteractor;
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DietViewModel_Factory implements Factory<DietViewModel> {
  public final Provider<Application> appProvider;

  public final Provider<GetRecommendationsInteractor> getRecommendationsInteractorProvider;

  public final Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider;

  /**
   * The same CacheBoundary type is also injected into HomeViewModel. Whether both receive one
   * shared instance depends only on how this provider is bound.
   */
  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public DietViewModel_Factory(Provider<Application> appProvider,
      Provider<GetRecommendationsInteractor> getRecommendationsInteractorProvider,
      Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider) {
    this.appProvider = appProvider;
    this.getRecommendationsInteractorProvider = getRecommendationsInteractorProvider;
    this.getUserRecommendationsInteractorProvider = getUserRecommendationsInteractorProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
  }

  @Override
  public DietViewModel get() {
    // The order is application, recommendations interactor, user recommendations interactor, cache
    // boundary. The two interactor types differ, so swapping them fails to compile.
    return new DietViewModel(
        appProvider.get(),
        getRecommendationsInteractorProvider.get(),
        getUserRecommendationsInteractorProvider.get(),
        cacheBoundaryProvider.get());
  }

  public static DietViewModel_Factory create(Provider<Application> appProvider,
      Provider<GetRecommendationsInteractor> getRecommendationsInteractorProvider,
      Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider) {
    return new DietViewModel_Factory(appProvider, getRecommendationsInteractorProvider,
        getUserRecommendationsInteractorProvider, cacheBoundaryProvider);
  }
}
