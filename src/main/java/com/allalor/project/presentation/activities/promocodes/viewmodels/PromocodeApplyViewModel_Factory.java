/*
 * Builds PromocodeApplyViewModel instances for Dagger from a PostPromocodeInteractor provider and
 * an Application provider. Both are stored once and resolved again on every get().
 */
package com.allalor.project.presentation.activities.promocodes.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.PostPromocodeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromocodeApplyViewModel_Factory implements Factory<PromocodeApplyViewModel> {
  public final Provider<PostPromocodeInteractor> postPromocodeInteractorProvider;

  public final Provider<Application> appProvider;

  public PromocodeApplyViewModel_Factory(Provider<PostPromocodeInteractor> postPromocodeInteractorProvider,
      Provider<Application> appProvider) {
    this.postPromocodeInteractorProvider = postPromocodeInteractorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public PromocodeApplyViewModel get() {
    // Interactor first, Application second, matching the view model's constructor. The same
    // PostPromocodeInteractor type is also injected into PaymentViewModel.
    return new PromocodeApplyViewModel(postPromocodeInteractorProvider.get(), appProvider.get());
  }

  /**
   * Forwards both providers to the constructor unchanged.
   */
  public static PromocodeApplyViewModel_Factory create(Provider<PostPromocodeInteractor> postPromocodeInteractorProvider,
      Provider<Application> appProvider) {
    return new PromocodeApplyViewModel_Factory(postPromocodeInteractorProvider, appProvider);
  }
}
