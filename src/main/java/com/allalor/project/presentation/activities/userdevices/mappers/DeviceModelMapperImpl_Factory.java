/*
 * Supplies a new DeviceModelMapperImpl from a stateless factory, and create always returns one
 * shared instance of that factory.
 */
package com.allalor.project.presentation.activities.userdevices.mappers;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class DeviceModelMapperImpl_Factory implements Factory<DeviceModelMapperImpl> {
  @Override
  public DeviceModelMapperImpl get() {
    return new DeviceModelMapperImpl();
  }

  /**
   * Class initialisation runs once, on first access from create, so every create call returns the
   * same factory object.
   */
  public static final class InstanceHolder {
    public static final DeviceModelMapperImpl_Factory INSTANCE = new DeviceModelMapperImpl_Factory();
  }

  public static DeviceModelMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
