/*
 * Builds one of two use cases on demand, passing a freshly resolved value from each of eight
 * providers to a constructor chosen by classId. The constructor only stores the providers and the
 * selector, so nothing is resolved until get() runs. Every get() call then resolves all eight
 * providers again and returns a new object. Both use cases draw from the same eight slots, so
 * whoever constructs this factory must fill them in the order the chosen constructor expects.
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

public final class PostPulseWaveUseCase_Factory implements Factory {
  // Selects which use case get() builds: 0 = PostPulseWaveUseCase, otherwise GetUserResearchesUseCase.
  public final int classId;

  public final Provider<ServerBoundary> serverBoundaryProvider;

  public final Provider<DatabaseBoundary> databaseBoundaryProvider;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<TransformBoundary> transformBoundaryProvider;

  public final Provider<SimpleSingleTransformer<Pair<User, CalcResult>>> userCalcResultTransformerProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  /**
   * Parameters are raw Provider, so the generic types on the fields are not checked here; values
   * meet their real types only when get() passes or casts them.
   */
  public PostPulseWaveUseCase_Factory(
      Provider serverBoundaryProvider,
      Provider databaseBoundaryProvider,
      Provider userBoundaryProvider,
      Provider cacheBoundaryProvider,
      Provider transformBoundaryProvider,
      Provider userCalcResultTransformerProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.serverBoundaryProvider = serverBoundaryProvider;
    this.databaseBoundaryProvider = databaseBoundaryProvider;
    this.userBoundaryProvider = userBoundaryProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.transformBoundaryProvider = transformBoundaryProvider;
    this.userCalcResultTransformerProvider = userCalcResultTransformerProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // Any classId other than 0, including negatives, takes the default branch.
    switch (classId) {
      case 0:
        return new PostPulseWaveUseCase(serverBoundaryProvider.get(), databaseBoundaryProvider.get(), userBoundaryProvider.get(), cacheBoundaryProvider.get(), transformBoundaryProvider.get(), userCalcResultTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      default:
        // The database and user slots are read the other way round from case 0: the database slot
        // is cast to UserBoundary and the user slot to DatabaseBoundary. A value of the wrong type
        // shows up as a ClassCastException here, not when the factory is built.
        return new GetUserResearchesUseCase(serverBoundaryProvider.get(), (UserBoundary) databaseBoundaryProvider.get(), (DatabaseBoundary) userBoundaryProvider.get(), cacheBoundaryProvider.get(), transformBoundaryProvider.get(), (SimpleSingleTransformer) userCalcResultTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
    }
  }
}
