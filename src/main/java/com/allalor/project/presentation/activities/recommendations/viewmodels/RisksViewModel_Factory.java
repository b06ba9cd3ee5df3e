/*
 * One factory that can build any of three view models taking the same trio of dependencies: an
 * Application, a GetUserRecommendationsInteractor and a third interactor. The classId chosen at
 * construction selects the view model. The third provider has to yield the matching interactor
 * type, because get() casts its result and a mismatch surfaces as a ClassCastException at run
 * time. Raw Factory and Provider types leave that pairing to the caller.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetAcupunctureInteractor;
import com.allalor.project.domain.interactors.GetHerbsInteractor;
import com.allalor.project.domain.interactors.GetPrecriticalInteractor;
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RisksViewModel_Factory implements Factory {
  // 0 builds a RisksViewModel, 1 an AcupunctureViewModel, any other value a HerbalViewModel
  public final int classId;

  public final Provider<Application> appProvider;

  public final Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider;

  // Supplies a GetPrecriticalInteractor, GetAcupunctureInteractor or GetHerbsInteractor, depending on classId
  public final Provider<?> getPrecriticalInteractorProvider;

  /**
   * classId is stored as given, with no range check needed, since every int maps to some branch of
   * get().
   */
  public RisksViewModel_Factory(Provider appProvider,
      Provider getUserRecommendationsInteractorProvider,
      Provider getPrecriticalInteractorProvider, int classId) {
    this.classId = classId;
    this.appProvider = appProvider;
    this.getUserRecommendationsInteractorProvider = getUserRecommendationsInteractorProvider;
    this.getPrecriticalInteractorProvider = getPrecriticalInteractorProvider;
  }

  @Override
  public Object get() {
    // Selection example: classId 0 gives a RisksViewModel with a GetPrecriticalInteractor, and 1
    // gives an AcupunctureViewModel with a GetAcupunctureInteractor. Values such as 2, 7 or -1 all
    // fall to the default branch and need a GetHerbsInteractor.
    switch (classId) {
      case 0:
        return new RisksViewModel(
            appProvider.get(),
            getUserRecommendationsInteractorProvider.get(),
            (GetPrecriticalInteractor) getPrecriticalInteractorProvider.get());
      case 1:
        return new AcupunctureViewModel(
            appProvider.get(),
            getUserRecommendationsInteractorProvider.get(),
            (GetAcupunctureInteractor) getPrecriticalInteractorProvider.get());
      default:
        return new HerbalViewModel(
            appProvider.get(),
            getUserRecommendationsInteractorProvider.get(),
            (GetHerbsInteractor) getPrecriticalInteractorProvider.get());
    }
  }
}
