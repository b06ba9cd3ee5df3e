/*
 * Supplies a fresh GetPromocodesUseCase per get call, built from a PromocodeBoundary and two
 * RxJava Scheduler instances taken from providers fixed at construction. Because schedulerProvider
 * and postSchedulerProvider have the same type, only their constructor position decides which one
 * fills each slot of the use case.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.PromocodeBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetPromocodesUseCase_Factory implements Provider {
  public final Provider<PromocodeBoundary> promocodeBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetPromocodesUseCase_Factory(Provider<PromocodeBoundary> promocodeBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.promocodeBoundaryProvider = promocodeBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new GetPromocodesUseCase(promocodeBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
