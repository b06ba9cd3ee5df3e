/*
 * Supplies the TransformBoundary binding, with a new TransformRepository on each get call. The
 * held TransformModule is only null-checked, so a null module throws NullPointerException at get
 * rather than at create.
 */
package com.allalor.project.core.di.modules.logic;

import com.allalor.project.domain.boundaries.TransformBoundary;
import com.allalor.project.data.repositories.TransformRepository;

import dagger.internal.Factory;

import java.util.Objects;

public final class TransformModule_ProvideTransformerRepositoryFactory
    implements Factory<TransformBoundary> {
  public final TransformModule module;

  public TransformModule_ProvideTransformerRepositoryFactory(TransformModule module) {
    this.module = module;
  }

  @Override
  public TransformBoundary get() {
    Objects.requireNonNull(module);
    return new TransformRepository();
  }

  public static TransformModule_ProvideTransformerRepositoryFactory create(TransformModule module) {
    return new TransformModule_ProvideTransformerRepositoryFactory(module);
  }
}
