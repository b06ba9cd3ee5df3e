/*
 * Creates PulseUserViewModel instances for Dagger from an Application provider and an
 * UpdateResearchUserDataInteractor provider, resolving both anew on each get().
 */
package com.allalor.project.presentation.activities.pulsewave.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.UpdateResearchUserDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulseUserViewModel_Factory implements Factory<PulseUserViewModel> {
  public final Provider<Application> appProvider;

  public final Provider<UpdateResearchUserDataInteractor> updateInteractorProvider;

  public PulseUserViewModel_Factory(Provider<Application> appProvider,
      Provider<UpdateResearchUserDataInteractor> updateInteractorProvider) {
    this.appProvider = appProvider;
    this.updateInteractorProvider = updateInteractorProvider;
  }

  @Override
  public PulseUserViewModel get() {
    // The Application comes first here, unlike the promocode and home view model factories, which
    // pass it last.
    return new PulseUserViewModel(appProvider.get(), updateInteractorProvider.get());
  }

  /**
   * Mirrors the constructor and keeps the Application-first order.
   */
  public static PulseUserViewModel_Factory create(Provider<Application> appProvider,
      Provider<UpdateResearchUserDataInteractor> updateInteractorProvider) {
    return new PulseUserViewModel_Factory(appProvider, updateInteractorProvider);
  }
}
