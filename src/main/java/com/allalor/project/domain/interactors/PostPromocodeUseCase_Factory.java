/*
 * Returns a new PostPromocodeUseCase from each get call, feeding it a PromocodeBoundary and two
 * RxJava schedulers obtained from the stored providers. schedulerProvider and
 * postSchedulerProvider have the same type, so their order in the constructor and in get alone
 * decides which scheduler lands in each parameter.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.PromocodeBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PostPromocodeUseCase_Factory implements Provider {
  public final Provider<PromocodeBoundary> promocodeBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public PostPromocodeUseCase_Factory(Provider<PromocodeBoundary> promocodeBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.promocodeBoundaryProvider = promocodeBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new PostPromocodeUseCase(promocodeBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
