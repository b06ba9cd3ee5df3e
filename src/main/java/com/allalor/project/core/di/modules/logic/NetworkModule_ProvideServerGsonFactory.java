/*
 * Builds a new lenient Gson on each get call. It reads and writes only @Expose fields and handles
 * OffsetDateTime values with OffsetDateTimeAdapter. The held NetworkModule is only checked for
 * null.
 */
package com.allalor.project.core.di.modules.logic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allalor.project.domain.adapters.OffsetDateTimeAdapter;

import dagger.internal.Factory;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

public final class NetworkModule_ProvideServerGsonFactory implements Factory<Gson> {
  public final NetworkModule module;

  public NetworkModule_ProvideServerGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Objects.requireNonNull(module);
    GsonBuilder builder = new GsonBuilder();
    builder.setLenient();
    // registerTypeAdapter binds to this exact type, so OffsetDateTime values go through the
    // adapter instead of reflective field mapping.
    builder.registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter());
    builder.excludeFieldsWithoutExposeAnnotation();
    return builder.create();
  }

  public static NetworkModule_ProvideServerGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideServerGsonFactory(module);
  }
}
