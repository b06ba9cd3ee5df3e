/*
 * Builds either a pulse-result use case or a pulse-wave-sound use case, each from four
 * collaborators plus two schedulers. classId, fixed at construction, chooses which one. get()
 * pulls one value from each of the six providers and passes them by position, so the second, third
 * and fourth providers feed different parameter types in the two branches.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.TransformBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.remotes.pulse.CalcResult;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Pair;

// Shared factory: classId selects which use case get() builds.
public final class GetPulseResultUseCase_Factory implements Factory {
  /**
   * Only 0 selects GetPulseResultUseCase. Every other value, for example 1 or -5, builds
   * PostPulseWaveSoundUseCase.
   */
  public final int classId;

  public final Provider<ServerBoundary> serverBoundaryProvider;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<SimpleSingleTransformer<Pair<User, CalcResult>>> userCalcResultTransformerProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetPulseResultUseCase_Factory(
      Provider serverBoundaryProvider,
      Provider userBoundaryProvider,
      Provider cacheBoundaryProvider,
      Provider userCalcResultTransformerProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.serverBoundaryProvider = serverBoundaryProvider;
    this.userBoundaryProvider = userBoundaryProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.userCalcResultTransformerProvider = userCalcResultTransformerProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // Every call asks the providers again, so each get() returns a separate use case instance.
    switch (classId) {
      case 0:
        return new GetPulseResultUseCase(
            serverBoundaryProvider.get(),
            userBoundaryProvider.get(),
            cacheBoundaryProvider.get(),
            userCalcResultTransformerProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      default:
        // Here the user and cache providers' values are used as DatabaseBoundary and
        // TransformBoundary, and the transformer is passed as a raw SimpleSingleTransformer. A
        // provider holding another type throws a ClassCastException at this point, when get()
        // runs.
        return new PostPulseWaveSoundUseCase(
            serverBoundaryProvider.get(),
            (DatabaseBoundary) userBoundaryProvider.get(),
            (TransformBoundary) cacheBoundaryProvider.get(),
            (SimpleSingleTransformer) userCalcResultTransformerProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
    }
  }
}
