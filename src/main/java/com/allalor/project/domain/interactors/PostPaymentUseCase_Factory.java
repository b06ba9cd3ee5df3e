/*
 * Returns a new PostPaymentUseCase from each get call, wiring in a PaymentBoundary and two RxJava
 * Scheduler instances from providers fixed at construction. The scheduler pair is told apart only
 * by argument position, so swapping them would still compile but reverse which scheduler the use
 * case receives.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.PaymentBoundary;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PostPaymentUseCase_Factory implements Provider {
  public final Provider<PaymentBoundary> paymentBoundaryProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public PostPaymentUseCase_Factory(Provider<PaymentBoundary> paymentBoundaryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> postSchedulerProvider) {
    this.paymentBoundaryProvider = paymentBoundaryProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    return new PostPaymentUseCase(paymentBoundaryProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
  }
}
