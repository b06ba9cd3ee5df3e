/*
 * Stateless Dagger factory for RemoteAcupuncturesMapperImpl: get() builds a new mapper on every
 * call, while create() returns one shared factory.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteAcupuncturesMapperImpl_Factory implements Factory<RemoteAcupuncturesMapperImpl> {
  @Override
  public RemoteAcupuncturesMapperImpl get() {
    return new RemoteAcupuncturesMapperImpl();
  }

  /**
   * The holder class loads on the first create() call, so the shared factory is built lazily and
   * only once.
   */
  public static final class InstanceHolder {
    public static final RemoteAcupuncturesMapperImpl_Factory INSTANCE = new RemoteAcupuncturesMapperImpl_Factory();
  }

  public static RemoteAcupuncturesMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
