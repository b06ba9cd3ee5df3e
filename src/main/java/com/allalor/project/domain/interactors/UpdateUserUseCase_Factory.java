/*
 * Creates a new UpdateUserUseCase on every get call, passing a UserBoundary and two RxJava
 * schedulers read from providers that are stored once and never reassigned. The two scheduler
 * slots are distinguished purely by position, not by type.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.UserBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UpdateUserUseCase_Factory implements Provider {
  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public UpdateUserUseCase_Factory(Provider<UserBoundary> userBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.userBoundaryProvider = userBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new UpdateUserUseCase(userBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
