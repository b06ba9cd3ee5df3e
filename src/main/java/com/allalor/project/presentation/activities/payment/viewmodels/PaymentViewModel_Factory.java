/*
 * Supplies PaymentViewModel instances through Dagger's Factory interface. Seven providers are
 * captured once at construction: tariffs, payment, Google token, measurement purchase,
 * subscription resumption, promocode and the Application. get() resolves all of them and hands the
 * results to the view model's constructor. No state is kept between calls apart from the providers
 * themselves, so whether two view models share an interactor depends solely on how each provider
 * was bound.
 */
package com.allalor.project.presentation.activities.payment.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetUserTariffsInteractor;
import com.allalor.project.domain.interactors.PostPaymentInteractor;
import com.allalor.project.domain.interactors.PostPromocodeInteractor;
import com.allalor.project.domain.interactors.PostPurchaseMeasurementsInteractor;
import com.allalor.project.domain.interactors.PutGoogleTokenInteractor;
import com.allalor.project.domain.interactors.ResumeSubscriptionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentViewModel from six payment-related interactors plus the Application.
 */
public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  public final Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider;

  public final Provider<PostPaymentInteractor> postPaymentInteractorProvider;

  public final Provider<PutGoogleTokenInteractor> putGoogleTokenInteractorProvider;

  public final Provider<PostPurchaseMeasurementsInteractor>
      postPurchaseMeasurementsInteractorProvider;

  public final Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider;

  public final Provider<PostPromocodeInteractor> postPromocodeInteractorProvider;

  public final Provider<Application> appProvider;

  /**
   * Providers are stored unchanged and are not checked here. A null provider is not rejected at
   * construction; it fails with a NullPointerException at the first get().
   */
  public PaymentViewModel_Factory(Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider,
      Provider<PostPaymentInteractor> postPaymentInteractorProvider,
      Provider<PutGoogleTokenInteractor> putGoogleTokenInteractorProvider,
      Provider<PostPurchaseMeasurementsInteractor> postPurchaseMeasurementsInteractorProvider,
      Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider,
      Provider<PostPromocodeInteractor> postPromocodeInteractorProvider,
      Provider<Application> appProvider) {
    this.getUserTariffsInteractorProvider = getUserTariffsInteractorProvider;
    this.postPaymentInteractorProvider = postPaymentInteractorProvider;
    this.putGoogleTokenInteractorProvider = putGoogleTokenInteractorProvider;
    this.postPurchaseMeasurementsInteractorProvider = postPurchaseMeasurementsInteractorProvider;
    this.resumeSubscriptionInteractorProvider = resumeSubscriptionInteractorProvider;
    this.postPromocodeInteractorProvider = postPromocodeInteractorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The seven values are resolved left to right, matching the constructor's parameter order,
    // with the Application last. If any provider throws, construction stops before the view model
    // exists.
    return new PaymentViewModel(
        getUserTariffsInteractorProvider.get(),
        postPaymentInteractorProvider.get(),
        putGoogleTokenInteractorProvider.get(),
        postPurchaseMeasurementsInteractorProvider.get(),
        resumeSubscriptionInteractorProvider.get(),
        postPromocodeInteractorProvider.get(),
        appProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters and order. It does no
   * caching, so each call yields a separate factory.
   */
  public static PaymentViewModel_Factory create(Provider<GetUserTariffsInteractor> getUserTariffsInteractorProvider,
      Provider<PostPaymentInteractor> postPaymentInteractorProvider,
      Provider<PutGoogleTokenInteractor> putGoogleTokenInteractorProvider,
      Provider<PostPurchaseMeasurementsInteractor> postPurchaseMeasurementsInteractorProvider,
      Provider<ResumeSubscriptionInteractor> resumeSubscriptionInteractorProvider,
      Provider<PostPromocodeInteractor> postPromocodeInteractorProvider,
      Provider<Application> appProvider) {
    return new PaymentViewModel_Factory(getUserTariffsInteractorProvider,
        postPaymentInteractorProvider, putGoogleTokenInteractorProvider,
        postPurchaseMeasurementsInteractorProvider, resumeSubscriptionInteractorProvider,
        postPromocodeInteractorProvider, appProvider);
  }
}
