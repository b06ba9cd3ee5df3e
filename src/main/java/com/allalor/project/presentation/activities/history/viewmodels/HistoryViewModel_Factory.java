/*
 * Builds HistoryViewModel instances for Dagger from four providers: the Application, a
 * GetUserResearchesInteractor, a DeleteFromDBInteractor and a ResearchModelMapper. The providers
 * are stored at construction and resolved only inside get(). Each view model therefore receives
 * whatever instances those providers hand out at that moment.
 */
package com.allalor.project.presentation.activities.history.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.DeleteFromDBInteractor;
import com.allalor.project.domain.interactors.GetUserResearchesInteractor;
import com.allalor.project.presentation.activities.history.mappers.ResearchModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  public final Provider<Application> appProvider;

  public final Provider<GetUserResearchesInteractor> getUserResearchesInteractorProvider;

  public final Provider<DeleteFromDBInteractor> deleteResearchInteractorProvider;

  public final Provider<ResearchModelMapper> researchModelMapperProvider;

  public HistoryViewModel_Factory(Provider<Application> appProvider,
      Provider<GetUserResearchesInteractor> getUserResearchesInteractorProvider,
      Provider<DeleteFromDBInteractor> deleteResearchInteractorProvider,
      Provider<ResearchModelMapper> researchModelMapperProvider) {
    this.appProvider = appProvider;
    this.getUserResearchesInteractorProvider = getUserResearchesInteractorProvider;
    this.deleteResearchInteractorProvider = deleteResearchInteractorProvider;
    this.researchModelMapperProvider = researchModelMapperProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Each provider is resolved anew per call, so any sharing of instances is decided by the
    // bindings passed in, not here. All four argument types differ, so passing them in the wrong
    // order would fail to compile.
    return new HistoryViewModel(
        appProvider.get(),
        getUserResearchesInteractorProvider.get(),
        deleteResearchInteractorProvider.get(),
        researchModelMapperProvider.get());
  }

  /**
   * Equivalent to the constructor; it only forwards the four providers in the same order.
   */
  public static HistoryViewModel_Factory create(Provider<Application> appProvider,
      Provider<GetUserResearchesInteractor> getUserResearchesInteractorProvider,
      Provider<DeleteFromDBInteractor> deleteResearchInteractorProvider,
      Provider<ResearchModelMapper> researchModelMapperProvider) {
    return new HistoryViewModel_Factory(appProvider, getUserResearchesInteractorProvider,
        deleteResearchInteractorProvider, researchModelMapperProvider);
  }
}
