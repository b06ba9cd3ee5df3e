/*
 * Stateless Dagger factory for RemoteDeviceMapperImpl: each get() call builds a separate mapper
 * with no arguments, and create() always returns the single instance in the holder.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteDeviceMapperImpl_Factory implements Factory<RemoteDeviceMapperImpl> {
  @Override
  public RemoteDeviceMapperImpl get() {
    return new RemoteDeviceMapperImpl();
  }

  public static final class InstanceHolder {
    public static final RemoteDeviceMapperImpl_Factory INSTANCE = new RemoteDeviceMapperImpl_Factory();
  }

  public static RemoteDeviceMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
