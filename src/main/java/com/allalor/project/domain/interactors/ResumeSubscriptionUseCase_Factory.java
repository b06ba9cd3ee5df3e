/*
 * Builds a ResumeSubscriptionUseCase per get call from a UserBoundary provider and two RxJava
 * Scheduler providers held in final fields. Since both schedulers share one type, swapping the
 * last two arguments would still compile but reverse which scheduler the use case receives.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.UserBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ResumeSubscriptionUseCase_Factory implements Provider {
  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public ResumeSubscriptionUseCase_Factory(Provider<UserBoundary> userBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.userBoundaryProvider = userBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new ResumeSubscriptionUseCase(userBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
