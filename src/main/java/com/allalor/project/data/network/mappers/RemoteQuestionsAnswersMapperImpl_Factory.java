/*
 * Dagger factory for RemoteQuestionsAnswersMapperImpl, which takes no dependencies: get() builds a
 * new mapper on each call, and create() returns the shared factory.
 */
package com.allalor.project.data.network.mappers;

import dagger.internal.Factory;

public final class RemoteQuestionsAnswersMapperImpl_Factory implements Factory<RemoteQuestionsAnswersMapperImpl> {
  @Override
  public RemoteQuestionsAnswersMapperImpl get() {
    return new RemoteQuestionsAnswersMapperImpl();
  }

  /**
   * The nested holder delays building the factory until create() is first called.
   */
  public static final class InstanceHolder {
    public static final RemoteQuestionsAnswersMapperImpl_Factory INSTANCE = new RemoteQuestionsAnswersMapperImpl_Factory();
  }

  public static RemoteQuestionsAnswersMapperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }
}
