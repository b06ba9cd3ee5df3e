/*
 * Dagger factory for RemoteTariffMapperImpl: create() wraps a provider of
 * RemoteSubscriptionTypeMapper, and each get() call builds a new tariff mapper from that
 * provider's current value.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteTariffMapperImpl_Factory implements Factory<RemoteTariffMapperImpl> {
  public final Provider<RemoteSubscriptionTypeMapper> mapperProvider;

  public RemoteTariffMapperImpl_Factory(Provider<RemoteSubscriptionTypeMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemoteTariffMapperImpl get() {
    return new RemoteTariffMapperImpl(mapperProvider.get());
  }

  /**
   * The cast only widens the wildcard, because a provider of a subtype yields values assignable to
   * RemoteSubscriptionTypeMapper and the factory only reads from it.
   */
  @SuppressWarnings("unchecked")
  public static RemoteTariffMapperImpl_Factory create(
      Provider<? extends RemoteSubscriptionTypeMapper> mapperProvider) {
    return new RemoteTariffMapperImpl_Factory((Provider<RemoteSubscriptionTypeMapper>) mapperProvider);
  }
}
