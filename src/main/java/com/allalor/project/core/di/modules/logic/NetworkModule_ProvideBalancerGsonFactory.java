/*
 * Builds a new lenient Gson on each get call, limited to @Expose fields. The held NetworkModule is
 * only checked for null.
 */
package com.allalor.project.core.di.modules.logic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import java.util.Objects;

public final class NetworkModule_ProvideBalancerGsonFactory implements Factory<Gson> {
  public final NetworkModule module;

  public NetworkModule_ProvideBalancerGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Objects.requireNonNull(module);
    GsonBuilder builder = new GsonBuilder();
    // Lenient parsing accepts malformed JSON, such as unquoted names or single-quoted strings.
    builder.setLenient();
    // Fields without @Expose are skipped when reading and writing.
    builder.excludeFieldsWithoutExposeAnnotation();
    return builder.create();
  }

  public static NetworkModule_ProvideBalancerGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBalancerGsonFactory(module);
  }
}
