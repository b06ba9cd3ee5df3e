/*
 * Dagger factory for PaymentRepository: it keeps providers for network utilities and the server
 * API service, and each get() call builds a new repository from both.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public PaymentRepository_Factory(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PaymentRepository get() {
    // Both providers are resolved on every call, network utilities first and then the API service,
    // in the order of the constructor's parameters.
    return new PaymentRepository(networkUtilsProvider.get(), apiServiceProvider.get());
  }

  /**
   * Unlike the dependency-free mapper factories, each call returns a new factory, since the
   * factory depends on the providers passed in.
   */
  public static PaymentRepository_Factory create(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider) {
    return new PaymentRepository_Factory(networkUtilsProvider, apiServiceProvider);
  }
}
