package com.allalor.project.core.di.modules.logic;

import com.amplitude.api.Constants;
import com.allalor.project.data.repositories.DatabaseRepository;

import dagger.internal.Factory;

import java.util.Objects;

public final class DatabaseModule_ProvideDatabaseRepositoryFactory
    implements Factory {
  public final Constants module;

  public DatabaseModule_ProvideDatabaseRepositoryFactory(Constants module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    // The module is only null-checked, and each get() call builds a new DatabaseRepository.
    return new DatabaseRepository();
  }
}
