/*
 * Creates UserUseCase objects from eight stored providers. Four of them supply boundaries (server,
 * user, cache, transform), and four supply SimpleSingleTransformer instances for Unit, User,
 * Payment, and a pair of a subscription model with its payment items. Building the factory,
 * through the constructor or the static create method, only records the providers. Each get() call
 * then resolves all eight in field order and passes them to a new UserUseCase. The typed
 * parameters tie each slot to one generic type, so a provider in the wrong position fails to
 * compile rather than failing inside get().
 */
package com.allalor.project.domain.usecases;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.TransformBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.models.PaymentItemModel;
import com.allalor.project.domain.entities.models.SubscriptionModel;
import com.allalor.project.domain.entities.remotes.user.Payment;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;

public final class UserUseCase_Factory implements Factory {
  public final Provider<ServerBoundary> serverBoundaryProvider;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<TransformBoundary> transformBoundaryProvider;

  public final Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider;

  public final Provider<SimpleSingleTransformer<User>> userTransformerProvider;

  public final Provider<SimpleSingleTransformer<Payment>> paymentTransformerProvider;

  /**
   * The pair's second element is a List, so a provider for Pair<SubscriptionModel,
   * PaymentItemModel> without the List would not satisfy this type.
   */
  public final Provider<SimpleSingleTransformer<Pair<SubscriptionModel, List<PaymentItemModel>>>> subscriptionPaymentsTransformerProvider;

  public UserUseCase_Factory(Provider<ServerBoundary> serverBoundaryProvider,
      Provider<UserBoundary> userBoundaryProvider, Provider<CacheBoundary> cacheBoundaryProvider,
      Provider<TransformBoundary> transformBoundaryProvider,
      Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider,
      Provider<SimpleSingleTransformer<User>> userTransformerProvider,
      Provider<SimpleSingleTransformer<Payment>> paymentTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<SubscriptionModel, List<PaymentItemModel>>>> subscriptionPaymentsTransformerProvider) {
    this.serverBoundaryProvider = serverBoundaryProvider;
    this.userBoundaryProvider = userBoundaryProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.transformBoundaryProvider = transformBoundaryProvider;
    this.unitTransformerProvider = unitTransformerProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.paymentTransformerProvider = paymentTransformerProvider;
    this.subscriptionPaymentsTransformerProvider = subscriptionPaymentsTransformerProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the field order, which is also the constructor's parameter order. A new
    // UserUseCase is returned on every call even when the providers hand back the same
    // collaborators.
    return new UserUseCase(serverBoundaryProvider.get(), userBoundaryProvider.get(), cacheBoundaryProvider.get(), transformBoundaryProvider.get(), unitTransformerProvider.get(), userTransformerProvider.get(), paymentTransformerProvider.get(), subscriptionPaymentsTransformerProvider.get());
  }

  /**
   * Forwards its eight arguments unchanged and in the same order to the constructor, performing no
   * null checks or caching.
   */
  public static UserUseCase_Factory create(Provider<ServerBoundary> serverBoundaryProvider,
      Provider<UserBoundary> userBoundaryProvider, Provider<CacheBoundary> cacheBoundaryProvider,
      Provider<TransformBoundary> transformBoundaryProvider,
      Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider,
      Provider<SimpleSingleTransformer<User>> userTransformerProvider,
      Provider<SimpleSingleTransformer<Payment>> paymentTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<SubscriptionModel, List<PaymentItemModel>>>> subscriptionPaymentsTransformerProvider) {
    return new UserUseCase_Factory(serverBoundaryProvider, userBoundaryProvider, cacheBoundaryProvider, transformBoundaryProvider, unitTransformerProvider, userTransformerProvider, paymentTransformerProvider, subscriptionPaymentsTransformerProvider);
  }
}
