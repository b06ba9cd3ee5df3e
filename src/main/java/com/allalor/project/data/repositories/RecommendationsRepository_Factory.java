/*
 * Dagger factory for RecommendationsRepository, which depends on network utilities, the API
 * service, and separate mappers for drugs, herbs and acupunctures. create() accepts providers
 * typed with wildcards and narrows them to the exact provider types the fields use. Each get()
 * call resolves all five providers and passes their values into a new repository.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;
import com.allalor.project.data.network.mappers.RemoteAcupuncturesMapper;
import com.allalor.project.data.network.mappers.RemoteDrugsMapper;
import com.allalor.project.data.network.mappers.RemoteHerbsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendationsRepository_Factory implements Factory<RecommendationsRepository> {
  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public final Provider<RemoteDrugsMapper> drugsMapperProvider;

  public final Provider<RemoteHerbsMapper> herbsMapperProvider;

  public final Provider<RemoteAcupuncturesMapper> acupuncturesMapperProvider;

  /**
   * The constructor stores the providers without calling them, so no dependency is built until
   * get() is first invoked.
   */
  public RecommendationsRepository_Factory(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider,
      Provider<RemoteDrugsMapper> drugsMapperProvider,
      Provider<RemoteHerbsMapper> herbsMapperProvider,
      Provider<RemoteAcupuncturesMapper> acupuncturesMapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.drugsMapperProvider = drugsMapperProvider;
    this.herbsMapperProvider = herbsMapperProvider;
    this.acupuncturesMapperProvider = acupuncturesMapperProvider;
  }

  @Override
  public RecommendationsRepository get() {
    // The five values are passed by position, so the order here must match
    // RecommendationsRepository's constructor: network utilities, API service, then the drugs,
    // herbs and acupunctures mappers.
    return new RecommendationsRepository(networkUtilsProvider.get(), apiServiceProvider.get(), drugsMapperProvider.get(), herbsMapperProvider.get(), acupuncturesMapperProvider.get());
  }

  /**
   * Only the three mapper providers take wildcards, since they may be bound to implementation
   * types. The casts only widen the type, because the factory reads from these providers and never
   * supplies values to them.
   */
  @SuppressWarnings("unchecked")
  public static RecommendationsRepository_Factory create(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider,
      Provider<? extends RemoteDrugsMapper> drugsMapperProvider,
      Provider<? extends RemoteHerbsMapper> herbsMapperProvider,
      Provider<? extends RemoteAcupuncturesMapper> acupuncturesMapperProvider) {
    return new RecommendationsRepository_Factory(networkUtilsProvider, apiServiceProvider,
        (Provider<RemoteDrugsMapper>) drugsMapperProvider,
        (Provider<RemoteHerbsMapper>) herbsMapperProvider,
        (Provider<RemoteAcupuncturesMapper>) acupuncturesMapperProvider);
  }
}
