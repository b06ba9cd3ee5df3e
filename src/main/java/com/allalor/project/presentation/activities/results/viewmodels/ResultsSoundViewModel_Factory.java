/*
 * Builds a ResultsSoundViewModel on demand from four javax.inject providers: the pulse-wave sound
 * posting interactor, the pulse-wave fetching interactor, the cache boundary and the Application.
 * The constructor and the static create method only store the providers. Nothing is resolved until
 * get is called. Each get call builds a new view model, while whether its dependencies are fresh
 * or shared depends on the providers passed in.
 */
package com.allalor.project.presentation.activities.results.viewmodels;

import android.app.Application;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.interactors.GetPulseWaveInteractor;
import com.allalor.project.domain.interactors.PostPulseWaveSoundInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ResultsSoundViewModel_Factory implements Factory<ResultsSoundViewModel> {
  public final Provider<PostPulseWaveSoundInteractor> postPulseWaveInteractorProvider;

  public final Provider<GetPulseWaveInteractor> getPulseWaveInteractorProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<Application> appProvider;

  public ResultsSoundViewModel_Factory(
      Provider<PostPulseWaveSoundInteractor> postPulseWaveInteractorProvider,
      Provider<GetPulseWaveInteractor> getPulseWaveInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider, Provider<Application> appProvider) {
    this.postPulseWaveInteractorProvider = postPulseWaveInteractorProvider;
    this.getPulseWaveInteractorProvider = getPulseWaveInteractorProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ResultsSoundViewModel get() {
    // Arguments follow the ResultsSoundViewModel constructor order: post interactor, get
    // interactor, cache, application. Java evaluates them left to right, so if one provider
    // throws, the later ones are never asked.
    return new ResultsSoundViewModel(postPulseWaveInteractorProvider.get(), getPulseWaveInteractorProvider.get(), cacheBoundaryProvider.get(), appProvider.get());
  }

  /**
   * Behaves like the constructor and returns a new factory on every call, with no caching.
   */
  public static ResultsSoundViewModel_Factory create(Provider<PostPulseWaveSoundInteractor> postPulseWaveInteractorProvider,
      Provider<GetPulseWaveInteractor> getPulseWaveInteractorProvider,
      Provider<CacheBoundary> cacheBoundaryProvider, Provider<Application> appProvider) {
    return new ResultsSoundViewModel_Factory(postPulseWaveInteractorProvider,
        getPulseWaveInteractorProvider, cacheBoundaryProvider, appProvider);
  }
}
