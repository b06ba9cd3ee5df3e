/*
 * Builds one of six use cases from the same four providers, choosing the constructor by classId
 * and resolving every provider on each get() call. Each variant takes two collaborators plus two
 * Scheduler values. The two scheduler slots keep their meaning in every branch, while the first
 * two slots are reinterpreted per case through casts. The constructor only stores references, so a
 * mismatch between what was passed and what a branch casts to surfaces as a ClassCastException
 * when get() runs.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.DatabaseBoundary;
import com.allalor.project.domain.boundaries.DeviceBoundary;
import com.allalor.project.domain.boundaries.RecommendationsBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.TariffBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class UserProfileUseCase_Factory implements Factory {
  // Selects which use case get() builds.
  public final int classId;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<SimpleSingleTransformer<User>> userTransformerProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public UserProfileUseCase_Factory(
      Provider userBoundaryProvider,
      Provider userTransformerProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.userBoundaryProvider = userBoundaryProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    // Mapping: 0 builds UserProfileUseCase, 1 DeleteFromDBUseCase, 2 GetPulseWaveUseCase, 3
    // GetRecommendationsUseCase and 4 GetUserDevicesUseCase; any other value, such as 5 or -1,
    // builds GetUserTariffsUseCase.
    switch (classId) {
      case 0:
        return new UserProfileUseCase(userBoundaryProvider.get(), userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      case 1:
        return new DeleteFromDBUseCase((DatabaseBoundary) userBoundaryProvider.get(), (SimpleSingleTransformer) userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      case 2:
        return new GetPulseWaveUseCase((ServerBoundary) userBoundaryProvider.get(), (SimpleSingleTransformer) userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      case 3:
        return new GetRecommendationsUseCase((RecommendationsBoundary) userBoundaryProvider.get(), (SimpleSingleTransformer) userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      case 4:
        // Case 4 and the default cast the second slot to a boundary rather than a transformer, so
        // in these branches the first slot supplies the UserBoundary and the second the device or
        // tariff boundary.
        return new GetUserDevicesUseCase(userBoundaryProvider.get(), (DeviceBoundary) userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
      default:
        return new GetUserTariffsUseCase(userBoundaryProvider.get(), (TariffBoundary) userTransformerProvider.get(), schedulerProvider.get(), postSchedulerProvider.get());
    }
  }
}
