/*
 * Produces a GetUserTariffsUseCase on every get call from a UserBoundary, a TariffBoundary and two
 * RxJava schedulers, each pulled from a provider set once in the constructor. No instance is kept
 * between calls.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.TariffBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetUserTariffsUseCase_Factory implements Provider {
  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<TariffBoundary> tariffBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetUserTariffsUseCase_Factory(Provider<UserBoundary> userBoundaryProvider,
      Provider<TariffBoundary> tariffBoundaryProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    this.userBoundaryProvider = userBoundaryProvider;
    this.tariffBoundaryProvider = tariffBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the order user boundary, tariff boundary, scheduler, post scheduler; the
    // last two share a type, so a swap would compile unnoticed.
    return new GetUserTariffsUseCase(userBoundaryProvider.get(), tariffBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
