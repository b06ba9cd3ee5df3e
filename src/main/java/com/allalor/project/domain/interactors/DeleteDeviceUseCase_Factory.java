/*
 * Creates a DeleteDeviceUseCase on each get call from a DeviceBoundary provider and two RxJava
 * Scheduler providers held in final fields. The two scheduler arguments share one type and are
 * matched only by position, so swapping them would still compile but reverse which scheduler the
 * use case receives.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.DeviceBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DeleteDeviceUseCase_Factory implements Provider {
  public final Provider<DeviceBoundary> deviceBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public DeleteDeviceUseCase_Factory(Provider<DeviceBoundary> deviceBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.deviceBoundaryProvider = deviceBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new DeleteDeviceUseCase(deviceBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
