/*
 * Builds DatabaseUseCase objects on demand from five stored providers: a database boundary and
 * four transformers, typed for List<MeasurementItemModel>, Unit, Integer and Research. The
 * constructor only keeps the providers. Nothing is resolved until get() runs, and every get() call
 * queries all five providers again and returns a fresh use case.
 */
package com.allalor.project.domain.usecases;

import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.entities.db.Research;
import com.allalor.project.domain.entities.models.MeasurementItemModel;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

public final class DatabaseUseCase_Factory implements Provider {
  public final Provider<DatabaseBoundary> databaseBoundaryProvider;

  public final Provider<SimpleSingleTransformer<List<MeasurementItemModel>>> measurementItemModelsTransformerProvider;

  public final Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider;

  public final Provider<SimpleSingleTransformer<Integer>> intTransformerProvider;

  public final Provider<SimpleSingleTransformer<Research>> researchTransformerProvider;

  /**
   * The providers stay unresolved here. Their parameter order matches the argument order that
   * get() passes to the DatabaseUseCase constructor.
   */
  public DatabaseUseCase_Factory(
      Provider<DatabaseBoundary> databaseBoundaryProvider,
      Provider<SimpleSingleTransformer<List<MeasurementItemModel>>> measurementItemModelsTransformerProvider, Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider, Provider<SimpleSingleTransformer<Integer>> intTransformerProvider, Provider<SimpleSingleTransformer<Research>> researchTransformerProvider) {
    this.databaseBoundaryProvider = databaseBoundaryProvider;
    this.measurementItemModelsTransformerProvider = measurementItemModelsTransformerProvider;
    this.unitTransformerProvider = unitTransformerProvider;
    this.intTransformerProvider = intTransformerProvider;
    this.researchTransformerProvider = researchTransformerProvider;
  }

  @Override
  public Object get() {
    // Returns Object because the raw Provider type is implemented, so callers cast the result.
    // Nothing is cached, so two calls give two separate use cases. An exception from any
    // provider's get() propagates unchanged.
    return new DatabaseUseCase(databaseBoundaryProvider.get(), measurementItemModelsTransformerProvider.get(), unitTransformerProvider.get(), intTransformerProvider.get(), researchTransformerProvider.get());
  }
}
