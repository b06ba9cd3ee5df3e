/*
 * Dagger factory for RemoteSubscriptionMapperImpl: it holds a provider of
 * RemoteSubscriptionTypeMapper, and get() builds a new mapper around whatever that provider
 * returns.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteSubscriptionMapperImpl_Factory implements Factory<RemoteSubscriptionMapperImpl> {
  public final Provider<RemoteSubscriptionTypeMapper> mapperProvider;

  public RemoteSubscriptionMapperImpl_Factory(
      Provider<RemoteSubscriptionTypeMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemoteSubscriptionMapperImpl get() {
    // The provider is queried again on every get(), so whether two mappers share a type mapper
    // depends on how that provider is bound.
    return new RemoteSubscriptionMapperImpl(mapperProvider.get());
  }

  @SuppressWarnings("unchecked")
  public static RemoteSubscriptionMapperImpl_Factory create(
      Provider<? extends RemoteSubscriptionTypeMapper> mapperProvider) {
    return new RemoteSubscriptionMapperImpl_Factory((Provider<RemoteSubscriptionTypeMapper>) mapperProvider);
  }
}
