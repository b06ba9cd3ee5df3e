/*
 * Builds SubscriptionsViewModel instances from three providers: the user-tariffs interactor, the
 * resume-subscription interactor and the Application. The providers are stored at construction and
 * read only inside get. So nothing is resolved until a view model is requested, and each request
 * resolves all three again. The static create method returns a fresh factory each time rather than
 * a shared one.
 */
package com.allalor.project.presentation.activities.subscriptions.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetUserTariffsInteractor;
import com.allalor.project.domain.interactors.ResumeSubscriptionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  public final Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider;

  public final Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider;

  public final Provider<Application> appProvider;

  public SubscriptionsViewModel_Factory(
      Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider,
      Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider,
      Provider<Application> appProvider) {
    this.getUserTariffsInteractorProvider = getUserTariffsInteractorProvider;
    this.resumeSubscriptionInteractorProvider = resumeSubscriptionInteractorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // Resolution runs tariffs, then resume, then application. A provider that throws stops
    // construction before the later providers are asked.
    return new SubscriptionsViewModel(getUserTariffsInteractorProvider.get(), resumeSubscriptionInteractorProvider.get(), appProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and simply forwards them.
   */
  public static SubscriptionsViewModel_Factory create(Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider,
      Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider,
      Provider<Application> appProvider) {
    return new SubscriptionsViewModel_Factory(getUserTariffsInteractorProvider,
        resumeSubscriptionInteractorProvider, appProvider);
  }
}
