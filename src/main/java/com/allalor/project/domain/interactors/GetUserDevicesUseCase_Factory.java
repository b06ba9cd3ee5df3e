/*
 * Produces a GetUserDevicesUseCase on every get call, combining a UserBoundary, a DeviceBoundary
 * and two RxJava schedulers drawn from four providers stored in final fields. Nothing is cached
 * here; each call builds a new use case.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.DeviceBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GetUserDevicesUseCase_Factory implements Provider {
  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<DeviceBoundary> deviceBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetUserDevicesUseCase_Factory(Provider<UserBoundary> userBoundaryProvider,
      Provider<DeviceBoundary> deviceBoundaryProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> postSchedulerProvider) {
    this.userBoundaryProvider = userBoundaryProvider;
    this.deviceBoundaryProvider = deviceBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // Providers are queried in argument order: user boundary, device boundary, then the two
    // schedulers, whose identical type means only position tells them apart.
    return new GetUserDevicesUseCase(userBoundaryProvider.get(), deviceBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
