package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteSubscriptionTypeMapperImpl_Factory implements Factory<RemoteSubscriptionTypeMapperImpl> {
  @Override
  public RemoteSubscriptionTypeMapperImpl get() {
    return new RemoteSubscriptionTypeMapperImpl();
  }

  public static final class InstanceHolder {
    /**
     * One instance serves all callers, since the factory has no fields.
     */
    public static final RemoteSubscriptionTypeMapperImpl_Factory INSTANCE = new RemoteSubscriptionTypeMapperImpl_Factory();
  }

  public static RemoteSubscriptionTypeMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
