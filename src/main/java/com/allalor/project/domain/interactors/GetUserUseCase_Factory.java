/*
 * Builds one of three user-related use cases, each taking three collaborators and two schedulers
 * in the same positions. classId, fixed at construction, picks the branch. get() then reads all
 * five providers once and hands their values straight to the constructor, reusing the first three
 * slots for different boundary types per branch.
 */
package com.allalor.project.domain.interactors;

import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.boundaries.RecommendationsBoundary;
import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.boundaries.UserBoundary;
import com.allalor.project.domain.entities.remotes.user.User;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

// Shared factory: classId selects which use case get() builds.
public final class GetUserUseCase_Factory implements Factory {
  /**
   * Not validated. Any value other than 0 or 1 reaches the default branch.
   */
  public final int classId;

  public final Provider<UserBoundary> userBoundaryProvider;

  public final Provider<CacheBoundary> cacheBoundaryProvider;

  public final Provider<SimpleSingleTransformer<User>> userTransformerProvider;

  public final Provider<Scheduler> schedulerProvider;

  public final Provider<Scheduler> postSchedulerProvider;

  public GetUserUseCase_Factory(Provider userBoundaryProvider,
      Provider cacheBoundaryProvider,
      Provider userTransformerProvider,
      Provider schedulerProvider,
      Provider postSchedulerProvider,
      int classId) {
    this.classId = classId;
    this.userBoundaryProvider = userBoundaryProvider;
    this.cacheBoundaryProvider = cacheBoundaryProvider;
    this.userTransformerProvider = userTransformerProvider;
    this.schedulerProvider = schedulerProvider;
    this.postSchedulerProvider = postSchedulerProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        return new GetUserUseCase(
            userBoundaryProvider.get(),
            cacheBoundaryProvider.get(),
            userTransformerProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      case 1:
        // The first two slots change role here: the user provider's value is cast to
        // RecommendationsBoundary and the cache provider's to UserBoundary. Both providers must
        // supply those types, or get() throws a ClassCastException.
        return new GetUserRecommendationsUseCase(
            (RecommendationsBoundary) userBoundaryProvider.get(),
            (UserBoundary) cacheBoundaryProvider.get(),
            (SimpleSingleTransformer) userTransformerProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
      default:
        // Same slot layout as case 1, except the first value must be a ServerBoundary. The
        // transformer is passed raw, so its element type is not checked here.
        return new PostYYFeedbackUseCase(
            (ServerBoundary) userBoundaryProvider.get(),
            (UserBoundary) cacheBoundaryProvider.get(),
            (SimpleSingleTransformer) userTransformerProvider.get(),
            schedulerProvider.get(),
            postSchedulerProvider.get());
    }
  }
}
