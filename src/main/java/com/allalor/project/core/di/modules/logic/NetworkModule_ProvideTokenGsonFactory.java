/*
 * Builds a new lenient Gson on each get call that reads and writes only fields marked @Expose. Its
 * settings match the balancer Gson factory. The held NetworkModule is only checked for null.
 */
package com.allalor.project.core.di.modules.logic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import java.util.Objects;

public final class NetworkModule_ProvideTokenGsonFactory implements Factory<Gson> {
  public final NetworkModule module;

  public NetworkModule_ProvideTokenGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Objects.requireNonNull(module);
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    builder.excludeFieldsWithoutExposeAnnotation();
    return builder.create();
  }

  public static NetworkModule_ProvideTokenGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTokenGsonFactory(module);
  }
}
