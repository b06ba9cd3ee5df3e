/*
 * Supplies SettingsViewModel instances by resolving a version interactor provider and an
 * Application provider on every get call. Both values go to a new view model. The static create
 * method is only a shorthand for the constructor, so either path yields an equivalent factory.
 */
package com.allalor.project.presentation.activities.settings.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetVersionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  public final Provider<GetVersionInteractor> getVersionInteractorProvider;

  public final Provider<Application> appProvider;

  public SettingsViewModel_Factory(Provider<GetVersionInteractor> getVersionInteractorProvider,
      Provider<Application> appProvider) {
    this.getVersionInteractorProvider = getVersionInteractorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The interactor comes first and the application second, matching the SettingsViewModel
    // constructor.
    return new SettingsViewModel(getVersionInteractorProvider.get(), appProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<GetVersionInteractor> getVersionInteractorProvider,
      Provider<Application> appProvider) {
    return new SettingsViewModel_Factory(getVersionInteractorProvider, appProvider);
  }
}
