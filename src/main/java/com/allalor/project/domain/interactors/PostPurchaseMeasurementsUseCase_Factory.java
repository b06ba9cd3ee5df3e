/*
 * Builds a PostPurchaseMeasurementsUseCase on each get call from a UserBoundary and two RxJava
 * Scheduler instances, each read fresh from its provider. The providers are final and set once;
 * the two scheduler providers share a type, so only their position keeps them from being mixed up.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.UserBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PostPurchaseMeasurementsUseCase_Factory implements Provider {
  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public PostPurchaseMeasurementsUseCase_Factory(Provider<UserBoundary> userBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.userBoundaryProvider = userBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new PostPurchaseMeasurementsUseCase(userBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
