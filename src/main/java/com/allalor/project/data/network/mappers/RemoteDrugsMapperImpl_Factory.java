/*
 * Dagger factory for RemoteDrugsMapperImpl that has no dependencies: get() builds a new mapper per
 * call, and create() reuses one lazily built factory kept in InstanceHolder.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteDrugsMapperImpl_Factory implements Factory<RemoteDrugsMapperImpl> {
  @Override
  public RemoteDrugsMapperImpl get() {
    return new RemoteDrugsMapperImpl();
  }

  public static final class InstanceHolder {
    public static final RemoteDrugsMapperImpl_Factory INSTANCE = new RemoteDrugsMapperImpl_Factory();
  }

  public static RemoteDrugsMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
