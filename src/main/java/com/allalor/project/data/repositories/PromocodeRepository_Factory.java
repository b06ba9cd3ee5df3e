/*
 * Dagger factory for PromocodeRepository: it stores a network-utilities provider and an
 * API-service provider, and get() passes a fresh value from each into a new repository.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromocodeRepository_Factory implements Factory<PromocodeRepository> {
  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public PromocodeRepository_Factory(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PromocodeRepository get() {
    // Each get() call builds a separate repository, and the order of the arguments must match
    // PromocodeRepository's constructor.
    return new PromocodeRepository(networkUtilsProvider.get(), apiServiceProvider.get());
  }

  /**
   * A new factory is made per call because the providers passed in differ from one graph to
   * another.
   */
  public static PromocodeRepository_Factory create(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider) {
    return new PromocodeRepository_Factory(networkUtilsProvider, apiServiceProvider);
  }
}
