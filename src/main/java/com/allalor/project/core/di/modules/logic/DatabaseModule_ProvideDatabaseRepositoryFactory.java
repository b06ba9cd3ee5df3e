/*
 * Supplies the DatabaseBoundary binding, with a new DatabaseRepository on every get call. The held
 * DatabaseModule is only null-checked, so a factory built with a null module fails at get, not at
 * create.
 */
package com.allalor.project.core.di.modules.logic;

import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.data.repositories.DatabaseRepository;

import dagger.internal.Factory;

import java.util.Objects;

public final class DatabaseModule_ProvideDatabaseRepositoryFactory
    implements Factory<DatabaseBoundary> {
  public final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseRepositoryFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseBoundary get() {
    Objects.requireNonNull(module);
    return new DatabaseRepository();
  }

  public static DatabaseModule_ProvideDatabaseRepositoryFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseRepositoryFactory(module);
  }
}
