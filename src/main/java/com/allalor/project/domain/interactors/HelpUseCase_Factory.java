/*
 * Builds one of ten use cases that each need just one boundary and the two schedulers. The
 * constructor stores classId and three providers. Every get() call picks the branch by classId,
 * takes a value from each provider, and passes them in the fixed order boundary, scheduler, post
 * scheduler.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.BalancerBoundary;
import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.boundaries.HelpBoundary;
import com.allalor.project.domain.boundaries.PaymentBoundary;
import com.allalor.project.domain.boundaries.PromocodeBoundary;
import com.allalor.project.domain.boundaries.RecommendationsBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

// Shared factory: classId selects which use case get() builds.
public final class HelpUseCase_Factory implements Factory {
  /**
   * Values 0 to 8 map to named cases. Anything else, such as 9 or -1, yields
   * UpdateResearchUserDataUseCase.
   */
  public final int classId;

  /**
   * Supplies the boundary for all ten branches. Only case 0 takes it as a HelpBoundary; the others
   * cast it to RecommendationsBoundary, PromocodeBoundary, BalancerBoundary, PaymentBoundary,
   * UserBoundary, ServerBoundary or DatabaseBoundary.
   */
  public final Provider<HelpBoundary> helpBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public HelpUseCase_Factory(Provider helpBoundaryProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.helpBoundaryProvider = helpBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        return new HelpUseCase(
            helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      // Cases 1 and 2 cast to the same boundary type, as do cases 5 and 8. A provider supplying a
      // RecommendationsBoundary or a PaymentBoundary therefore fits either case of its pair.
      case 1:
        return new GetAcupunctureUseCase(
            (RecommendationsBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 2:
        return new GetHerbsUseCase(
            (RecommendationsBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 3:
        return new GetPromocodesUseCase(
            (PromocodeBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 4:
        return new GetVersionUseCase(
            (BalancerBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 5:
        return new PostPaymentUseCase(
            (PaymentBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 6:
        return new PostPurchaseMeasurementsUseCase(
            (UserBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 7:
        return new PostValidationErrorUseCase(
            (ServerBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 8:
        return new PutGoogleTokenUseCase(
            (PaymentBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      default:
        // The cast is checked only when get() runs, so a provider of the wrong type shows up here
        // as a ClassCastException rather than at construction.
        return new UpdateResearchUserDataUseCase(
            (DatabaseBoundary) helpBoundaryProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
    }
  }
}
