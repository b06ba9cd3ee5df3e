/*
 * Produces either an AuthUseCase or a DatabaseUseCase from five stored providers, picking the
 * constructor by classId when get() runs. Unlike the other switched factories, it takes no
 * Scheduler providers, so all five slots are collaborators. Each get() resolves every provider
 * once and returns a new instance.
 */
package com.allalor.project.domain.usecases;

import com.allalor.project.domain.boundaries.BalancerBoundary;
import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

public final class AuthUseCase_Factory implements Factory {
  // Selects which use case get() builds: 0 = AuthUseCase, otherwise DatabaseUseCase.
  public final int classId;

  public final Provider<BalancerBoundary> balancerBoundaryProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider;

  public final Provider<SimpleSingleTransformer<User>> userTransformerProvider;

  /**
   * Raw Provider parameters mean the generics on the fields are not checked; only the casts in
   * get() test the actual values.
   */
  public AuthUseCase_Factory(Provider balancerBoundaryProvider,
      Provider cacheBoundaryProvider, Provider userBoundaryProvider,
      Provider unitTransformerProvider,
      Provider userTransformerProvider, int classId) {
    this.classId = classId;
    this.balancerBoundaryProvider = balancerBoundaryProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.userBoundaryProvider = userBoundaryProvider;
    this.unitTransformerProvider = unitTransformerProvider;
    this.userTransformerProvider = userTransformerProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        return new AuthUseCase(balancerBoundaryProvider.get(), cacheBoundaryProvider.get(), userBoundaryProvider.get(), unitTransformerProvider.get(), userTransformerProvider.get());
      default:
        // For DatabaseUseCase the first slot must hold a DatabaseBoundary and the other four must
        // hold transformers, including the slots the fields call the cache and user boundaries.
        // Classid 1 and every other non-zero value land here.
        return new DatabaseUseCase((DatabaseBoundary) balancerBoundaryProvider.get(), (SimpleSingleTransformer) cacheBoundaryProvider.get(), (SimpleSingleTransformer) userBoundaryProvider.get(), (SimpleSingleTransformer) unitTransformerProvider.get(), (SimpleSingleTransformer) userTransformerProvider.get());
    }
  }
}
