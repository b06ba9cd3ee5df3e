/*
 * Builds one of nine domain use cases on demand, each from a single boundary and the same two
 * schedulers. The constructor stores classId and three providers. Each get() call asks every
 * provider for a value and passes the three, in the same order, to the chosen constructor. Nothing
 * is cached here, so every call yields a new use case object.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.DeviceBoundary;
import com.allalor.project.domain.boundaries.PromocodeBoundary;
import com.allalor.project.domain.boundaries.RecommendationsBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

// Shared factory: classId selects which use case get() builds.
public final class GetDrugsUseCase_Factory implements Factory {
  /**
   * Set once and never checked. Values 0 to 7 pick a named case, and any other value, including
   * negative ones, falls to the default branch.
   */
  public final int classId;

  /**
   * Despite its declared type, this provider supplies the boundary argument for every case.
   * Several branches cast its value to DeviceBoundary, ServerBoundary, PromocodeBoundary or
   * UserBoundary, as their constructors need.
   */
  public final Provider<RecommendationsBoundary> recommendationsBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetDrugsUseCase_Factory(
      Provider recommendationsBoundaryProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.recommendationsBoundaryProvider = recommendationsBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // For example, with classId 3, get() returns a GetReportUseCase whose boundary is this
    // provider's value cast to ServerBoundary.
    switch (classId) {
      case 0:
        return new GetDrugsUseCase(
            recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      // If the provider's value is not of the cast type, this fails with a ClassCastException when
      // get() runs, not when the factory is built.
      case 1:
        return new DeleteDeviceUseCase(
            (DeviceBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 2:
        return new GetPrecriticalUseCase(
            recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 3:
        return new GetReportUseCase(
            (ServerBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 4:
        return new GetYYResultUseCase(
            (ServerBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 5:
        return new PostPromocodeUseCase(
            (PromocodeBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 6:
        return new PostReportRawUseCase(
            recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 7:
        return new ResumeSubscriptionUseCase(
            (UserBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      default:
        return new UpdateUserUseCase(
            (UserBoundary) recommendationsBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
    }
  }
}
