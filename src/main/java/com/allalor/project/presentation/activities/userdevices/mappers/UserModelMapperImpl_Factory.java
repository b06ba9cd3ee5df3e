/*
 * Supplies a new UserModelMapperImpl from a stateless factory whose single shared instance create
 * returns.
 */
package com.allalor.project.presentation.activities.userdevices.mappers;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class UserModelMapperImpl_Factory implements Factory<UserModelMapperImpl> {
  @Override
  public UserModelMapperImpl get() {
    return new UserModelMapperImpl();
  }

  /**
   * Initialised once, when create first touches it, so all callers share one factory.
   */
  public static final class InstanceHolder {
    public static final UserModelMapperImpl_Factory INSTANCE = new UserModelMapperImpl_Factory();
  }

  public static UserModelMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
