/*
 * Dagger factory producing PromocodeModelMapperImpl, which takes no constructor arguments.
 */
package com.allalor.project.presentation.activities.promocodes.mappers;

import dagger.internal.Factory;

public final class PromocodeModelMapperImpl_Factory implements Factory<PromocodeModelMapperImpl> {
  @Override
  public PromocodeModelMapperImpl get() {
    return new PromocodeModelMapperImpl();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when create() first touches this class, lazily
   * and thread-safely.
   */
  public static final class InstanceHolder {
    public static final PromocodeModelMapperImpl_Factory INSTANCE = new PromocodeModelMapperImpl_Factory();
  }

  public static PromocodeModelMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
