/*
 * Dependency-free Dagger factory for RemoteHerbsMapperImpl: every get() call returns a newly built
 * mapper, and create() returns the one factory object held by InstanceHolder.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteHerbsMapperImpl_Factory implements Factory<RemoteHerbsMapperImpl> {
  @Override
  public RemoteHerbsMapperImpl get() {
    return new RemoteHerbsMapperImpl();
  }

  public static final class InstanceHolder {
    public static final RemoteHerbsMapperImpl_Factory INSTANCE = new RemoteHerbsMapperImpl_Factory();
  }

  public static RemoteHerbsMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
