/*
 * Dagger factory for TariffRepository: it keeps providers for network utilities, the server API
 * service and RemoteTariffMapper, and builds a new repository from their current values on each
 * get() call.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;
import com.allalor.project.data.network.mappers.RemoteTariffMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TariffRepository_Factory implements Factory<TariffRepository> {
  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public final Provider<RemoteTariffMapper> mapperProvider;

  public TariffRepository_Factory(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider, Provider<RemoteTariffMapper> mapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TariffRepository get() {
    // Values are taken from all three providers on every call and passed in the order of the
    // constructor's parameters.
    return new TariffRepository(networkUtilsProvider.get(), apiServiceProvider.get(), mapperProvider.get());
  }

  /**
   * Only the mapper provider is declared with a wildcard, so that a provider of an implementation
   * such as RemoteTariffMapperImpl can be passed. The cast just widens its type for storage.
   */
  @SuppressWarnings("unchecked")
  public static TariffRepository_Factory create(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider,
      Provider<? extends RemoteTariffMapper> mapperProvider) {
    return new TariffRepository_Factory(networkUtilsProvider, apiServiceProvider,
        (Provider<RemoteTariffMapper>) mapperProvider);
  }
}
