/*
 * Supplies PulseUseCase instances by holding twelve providers, four boundaries and eight result
 * transformers, and resolving all of them each time get() is called. Unlike the classId-switched
 * factories, it builds a single type, and its constructor parameters carry full generic types. As
 * a result, passing a provider of the wrong type is a compile error at the call site rather than a
 * ClassCastException inside get(). The static create method is a second entry point that takes the
 * same arguments in the same order. Each get() call returns a new PulseUseCase, and whether the
 * collaborators inside it are shared depends only on the providers passed in.
 */
package com.allalor.project.domain.usecases;

import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.TransformBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.models.MeasurementItemModel;
import com.allalor.project.domain.entities.models.ResearchItemModel;
import com.allalor.project.domain.entities.remotes.pulse.CalcResult;
import com.allalor.project.domain.entities.remotes.pulse.PulseWave;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Implements the raw Factory interface, so get() is declared to return Object rather than
 * PulseUseCase.
 */
public final class PulseUseCase_Factory implements Factory {
  public final Provider<ServerBoundary> serverBoundaryProvider;

  public final Provider<DatabaseBoundary> databaseBoundaryProvider;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<TransformBoundary> transformBoundaryProvider;

  /**
   * The transformer slots are told apart only by their full generic types: CalcResult, Pair<User,
   * CalcResult> and Pair<PulseWave, CalcResult> are three separate providers even though each
   * carries a CalcResult.
   */
  public final Provider<SimpleSingleTransformer<CalcResult>> calcResultTransformerProvider;

  public final Provider<SimpleSingleTransformer<Pair<User, CalcResult>>> userCalcResultTransformerProvider;

  public final Provider<SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>> userResearchItemModelsTransformerProvider;

  public final Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider;

  public final Provider<SimpleSingleTransformer<Integer>> intTransformerProvider;

  public final Provider<SimpleSingleTransformer<List<MeasurementItemModel>>> measurementItemModelsTransformerProvider;

  public final Provider<SimpleSingleTransformer<PulseWave>> pulseWaveTransformerProvider;

  public final Provider<SimpleSingleTransformer<Pair<PulseWave, CalcResult>>> pulseWaveCalcResultTransformerProvider;

  /**
   * Stores references only and resolves no provider, so a provider whose construction is costly or
   * fails affects only later get() calls.
   */
  public PulseUseCase_Factory(Provider<ServerBoundary> serverBoundaryProvider,
      Provider<DatabaseBoundary> databaseBoundaryProvider,
      Provider<UserBoundary> userBoundaryProvider, Provider<TransformBoundary> transformBoundaryProvider,
      Provider<SimpleSingleTransformer<CalcResult>> calcResultTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<User, CalcResult>>> userCalcResultTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>> userResearchItemModelsTransformerProvider,
      Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider,
      Provider<SimpleSingleTransformer<Integer>> intTransformerProvider,
      Provider<SimpleSingleTransformer<List<MeasurementItemModel>>> measurementItemModelsTransformerProvider,
      Provider<SimpleSingleTransformer<PulseWave>> pulseWaveTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<PulseWave, CalcResult>>> pulseWaveCalcResultTransformerProvider) {
    this.serverBoundaryProvider = serverBoundaryProvider;
    this.databaseBoundaryProvider = databaseBoundaryProvider;
    this.userBoundaryProvider = userBoundaryProvider;
    this.transformBoundaryProvider = transformBoundaryProvider;
    this.calcResultTransformerProvider = calcResultTransformerProvider;
    this.userCalcResultTransformerProvider = userCalcResultTransformerProvider;
    this.userResearchItemModelsTransformerProvider = userResearchItemModelsTransformerProvider;
    this.unitTransformerProvider = unitTransformerProvider;
    this.intTransformerProvider = intTransformerProvider;
    this.measurementItemModelsTransformerProvider = measurementItemModelsTransformerProvider;
    this.pulseWaveTransformerProvider = pulseWaveTransformerProvider;
    this.pulseWaveCalcResultTransformerProvider = pulseWaveCalcResultTransformerProvider;
  }

  @Override
  public Object get() {
    // Resolves the twelve providers left to right in field order, so any side effects of resolving
    // them happen in that order. The results map one to one onto the PulseUseCase constructor
    // parameters.
    return new PulseUseCase(serverBoundaryProvider.get(), databaseBoundaryProvider.get(), userBoundaryProvider.get(), transformBoundaryProvider.get(), calcResultTransformerProvider.get(), userCalcResultTransformerProvider.get(), userResearchItemModelsTransformerProvider.get(), unitTransformerProvider.get(), intTransformerProvider.get(), measurementItemModelsTransformerProvider.get(), pulseWaveTransformerProvider.get(), pulseWaveCalcResultTransformerProvider.get());
  }

  /**
   * Forwards its twelve arguments unchanged and in the same order to the constructor, adding no
   * checks or caching.
   */
  public static PulseUseCase_Factory create(Provider<ServerBoundary> serverBoundaryProvider,
      Provider<DatabaseBoundary> databaseBoundaryProvider,
      Provider<UserBoundary> userBoundaryProvider,
      Provider<TransformBoundary> transformBoundaryProvider,
      Provider<SimpleSingleTransformer<CalcResult>> calcResultTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<User, CalcResult>>> userCalcResultTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>> userResearchItemModelsTransformerProvider,
      Provider<SimpleSingleTransformer<Unit>> unitTransformerProvider,
      Provider<SimpleSingleTransformer<Integer>> intTransformerProvider,
      Provider<SimpleSingleTransformer<List<MeasurementItemModel>>> measurementItemModelsTransformerProvider,
      Provider<SimpleSingleTransformer<PulseWave>> pulseWaveTransformerProvider,
      Provider<SimpleSingleTransformer<Pair<PulseWave, CalcResult>>> pulseWaveCalcResultTransformerProvider) {
    return new PulseUseCase_Factory(serverBoundaryProvider, databaseBoundaryProvider,
        userBoundaryProvider, transformBoundaryProvider, calcResultTransformerProvider,
        userCalcResultTransformerProvider, userResearchItemModelsTransformerProvider,
        unitTransformerProvider, intTransformerProvider, measurementItemModelsTransformerProvider,
        pulseWaveTransformerProvider, pulseWaveCalcResultTransformerProvider);
  }
}
