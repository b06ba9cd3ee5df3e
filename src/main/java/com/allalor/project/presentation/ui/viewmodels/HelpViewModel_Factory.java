/*
 * Builds one of two view model types from three injected providers, and the stored classId picks
 * which type each get() call constructs. The constructor takes raw providers, so the same three
 * fields can carry different dependency types for each classId. get() then reads them back by
 * position.
 */
package com.allalor.project.presentation.ui.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.HelpInteractor;
import com.allalor.project.domain.interactors.PostValidationErrorInteractor;
import com.allalor.project.domain.interactors.UserProfileInteractor;
import com.allalor.project.domain.usecases.DatabaseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Shared factory: classId 0 builds a HelpViewModel, any other value builds a
 * PulseWaveViewModel from the same three providers.
 */
public final class HelpViewModel_Factory implements Factory {
  /**
   * Fixed at construction. get() tests only for 0, so 1 and every other value take the same
   * branch.
   */
  public final int classId;

  public final Provider<HelpInteractor> helpInteractorProvider;

  public final Provider<UserProfileInteractor> userProfileInteractorProvider;

  public final Provider<Application> appProvider;

  /**
   * For every classId, including 1 and the default branch, the three providers are stored as
   * given, so the caller must already pair them with the right classId.
   */
  public HelpViewModel_Factory(Provider helpInteractorProvider,
      Provider userProfileInteractorProvider,
      Provider appProvider,
      int class_id) {
    this.classId=class_id;
    switch (classId){
      default: {
        this.helpInteractorProvider = helpInteractorProvider;
        this.userProfileInteractorProvider = userProfileInteractorProvider;
        this.appProvider = appProvider;
      }
      break;
      case 1:{
        this.helpInteractorProvider = helpInteractorProvider;
        this.userProfileInteractorProvider = userProfileInteractorProvider;
        this.appProvider = appProvider;
      }
      break;

    }
  }

  @Override
  public Object get() {
    // Each call asks the providers afresh and returns a new instance.
    switch (classId){
      case 0:{
        return new HelpViewModel(helpInteractorProvider.get(), userProfileInteractorProvider.get(), appProvider.get());
      }

      default:{
        // Outside classId 0 the providers are read by position, not by field type. The first must
        // yield an Application, the second a DatabaseUseCase and the third a
        // PostValidationErrorInteractor. Otherwise the cast throws ClassCastException here, not at
        // construction.
        return new PulseWaveViewModel((Application) ((Provider) helpInteractorProvider).get(),
            (DatabaseUseCase) ((Provider) userProfileInteractorProvider).get(),
            (PostValidationErrorInteractor) ((Provider) appProvider).get());
      }
    }

  }

}
