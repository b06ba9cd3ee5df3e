/*
 * Serves two view models from one set of five providers, chosen by the integer passed last to the
 * constructor. The third provider is untyped and is cast inside get to the interactor the chosen
 * view model needs. So whoever builds the factory must pair classId with a matching provider, and
 * a mismatch only shows up when get runs. There is no static create method, and the raw Factory
 * type makes get return Object, so callers must cast the result themselves.
 */
package com.allalor.project.presentation.activities.results.viewmodels;

import android.app.Application;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.interactors.GetPulseResultInteractor;
import com.allalor.project.domain.interactors.GetReportInteractor;
import com.allalor.project.domain.interactors.PostPulseWaveInteractor;
import com.allalor.project.domain.interactors.PostYYFeedbackInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Shared factory: classId 0 builds a {@link ResultsViewModel}, any other value builds a
 * {@link ResultsYYViewModel}.
 */
@SuppressWarnings("all")
public final class ResultsViewModel_Factory implements Factory {
  /**
   * Fixed at construction, so one factory instance always builds the same kind of view model.
   */
  public final int classId;

  public final Provider<PostPulseWaveInteractor> postPulseWaveInteractorProvider;

  public final Provider<GetPulseResultInteractor> getPulseResultInteractorProvider;

  // Provides a GetReportInteractor or a PostYYFeedbackInteractor, depending on classId.
  public final Provider<?> getReportInteractorProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<Application> appProvider;

  public ResultsViewModel_Factory(Provider postPulseWaveInteractorProvider,
      Provider getPulseResultInteractorProvider,
      Provider getReportInteractorProvider,
      Provider cacheBoundaryProvider, Provider appProvider, int classId) {
    this.classId = classId;
    this.postPulseWaveInteractorProvider = postPulseWaveInteractorProvider;
    this.getPulseResultInteractorProvider = getPulseResultInteractorProvider;
    this.getReportInteractorProvider = getReportInteractorProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        // A non-null value that is not a GetReportInteractor makes this cast throw
        // ClassCastException at get time, not at construction.
        return new ResultsViewModel(postPulseWaveInteractorProvider.get(), getPulseResultInteractorProvider.get(), (GetReportInteractor) getReportInteractorProvider.get(), cacheBoundaryProvider.get(), appProvider.get());
      default:
        // Every classId except 0 lands here, so 1, 7 and -5 all build a ResultsYYViewModel and
        // need the third provider to yield a PostYYFeedbackInteractor.
        return new ResultsYYViewModel(postPulseWaveInteractorProvider.get(), getPulseResultInteractorProvider.get(), (PostYYFeedbackInteractor) getReportInteractorProvider.get(), cacheBoundaryProvider.get(), appProvider.get());
    }
  }
}
