/*
 * Dagger factory for ResearchModelMapperImpl, which needs no dependencies.
 */
package com.allalor.project.presentation.activities.history.mappers;

import dagger.internal.Factory;

public final class ResearchModelMapperImpl_Factory implements Factory<ResearchModelMapperImpl> {
  @Override
  public ResearchModelMapperImpl get() {
    return new ResearchModelMapperImpl();
  }

  public static final class InstanceHolder {
    public static final ResearchModelMapperImpl_Factory INSTANCE = new ResearchModelMapperImpl_Factory();
  }

  /**
   * Returns one shared factory, created lazily by the holder class on first access; each get()
   * still builds a new mapper.
   */
  public static ResearchModelMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
