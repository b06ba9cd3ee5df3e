/*
 * Serves as one factory for two view models that share the same dependency shape: an Application,
 * a GetUserRecommendationsInteractor and one further interactor. The int passed to the constructor
 * fixes which view model get() builds, and the third provider must supply the interactor that
 * choice expects. Because Factory and Provider are used raw, that pairing is checked only by the
 * casts in get(), at run time.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetDrugsInteractor;
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor;
import com.allalor.project.domain.interactors.PostReportRawInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrugsViewModel_Factory implements Factory {
  // 0 builds a DrugsViewModel, any other value a RemoteViewModel
  public final int classId;

  public final Provider<Application> appProvider;

  public final Provider<GetUserRecommendationsInteractor> getUserRecommendationsInteractorProvider;

  // Supplies a GetDrugsInteractor or a PostReportRawInteractor, depending on classId
  public final Provider<?> getDrugsInteractorProvider;

  public DrugsViewModel_Factory(Provider appProvider,
      Provider getUserRecommendationsInteractorProvider,
      Provider getDrugsInteractorProvider, int classId) {
    this.classId = classId;
    this.appProvider = appProvider;
    this.getUserRecommendationsInteractorProvider = getUserRecommendationsInteractorProvider;
    this.getDrugsInteractorProvider = getDrugsInteractorProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        return new DrugsViewModel(
            appProvider.get(),
            getUserRecommendationsInteractorProvider.get(),
            (GetDrugsInteractor) getDrugsInteractorProvider.get());
      // Any classId other than 0 lands here; for example, 1 and -5 both build a RemoteViewModel.
      // If the third provider actually yields a GetDrugsInteractor, the cast throws a
      // ClassCastException.
      default:
        return new RemoteViewModel(
            appProvider.get(),
            getUserRecommendationsInteractorProvider.get(),
            (PostReportRawInteractor) getDrugsInteractorProvider.get());
    }
  }
}
