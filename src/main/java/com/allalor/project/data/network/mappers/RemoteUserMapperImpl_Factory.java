/*
 * Dagger factory for RemoteUserMapperImpl: it keeps a RemoteSubscriptionMapper provider and, on
 * each get() call, builds a new user mapper around that provider's result.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteUserMapperImpl_Factory implements Factory<RemoteUserMapperImpl> {
  public final Provider<RemoteSubscriptionMapper> mapperProvider;

  public RemoteUserMapperImpl_Factory(Provider<RemoteSubscriptionMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RemoteUserMapperImpl get() {
    // The subscription mapper is resolved at call time, not when the factory is built.
    return new RemoteUserMapperImpl(mapperProvider.get());
  }

  @SuppressWarnings("unchecked")
  public static RemoteUserMapperImpl_Factory create(
      Provider<? extends RemoteSubscriptionMapper> mapperProvider) {
    return new RemoteUserMapperImpl_Factory((Provider<RemoteSubscriptionMapper>) mapperProvider);
  }
}
