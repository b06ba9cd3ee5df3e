/*
 * Builds SymptomsViewModel instances from an Application provider and a recommendations interactor
 * provider, resolving both on every get call. Unlike the other view model factories here, the
 * Application comes first. The fields, the constructor, create and the view model call all keep
 * that order.
 */
package com.allalor.project.presentation.activities.symptoms.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SymptomsViewModel_Factory implements Factory<SymptomsViewModel> {
  public final Provider<Application> appProvider;

  public final Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider;

  public SymptomsViewModel_Factory(Provider<Application> appProvider,
      Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider) {
    this.appProvider = appProvider;
    this.getUserRecommendationsInteractorProvider = getUserRecommendationsInteractorProvider;
  }

  @Override
  public SymptomsViewModel get() {
    // The Application is resolved before the interactor because Java evaluates arguments left to
    // right. The order must match the SymptomsViewModel constructor.
    return new SymptomsViewModel(appProvider.get(), getUserRecommendationsInteractorProvider.get());
  }

  public static SymptomsViewModel_Factory create(Provider<Application> appProvider,
      Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider) {
    return new SymptomsViewModel_Factory(appProvider, getUserRecommendationsInteractorProvider);
  }
}
