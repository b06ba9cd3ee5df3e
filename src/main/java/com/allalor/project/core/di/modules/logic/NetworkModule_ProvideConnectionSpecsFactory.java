/*
 * Builds a new list of OkHttp connection specs on each get call, in this order: a MODERN_TLS copy
 * limited to TLS 1.2, then COMPATIBLE_TLS, then CLEARTEXT. The held NetworkModule is only checked
 * for null.
 */
package com.allalor.project.core.di.modules.logic;

import dagger.internal.Factory;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public final class NetworkModule_ProvideConnectionSpecsFactory implements Factory<List<ConnectionSpec>> {
  public final NetworkModule module;

  public NetworkModule_ProvideConnectionSpecsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public List<ConnectionSpec> get() {
    Objects.requireNonNull(module);
    ConnectionSpec[] specs = new ConnectionSpec[3];
    // Modern TLS restricted to TLS 1.2
    ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
    // tlsVersions replaces the MODERN_TLS version set, so this spec allows only TLS 1.2.
    builder.tlsVersions(TlsVersion.TLS_1_2);
    specs[0] = builder.build();
    specs[1] = ConnectionSpec.COMPATIBLE_TLS;
    // CLEARTEXT allows plain, unencrypted http connections.
    specs[2] = ConnectionSpec.CLEARTEXT;
    List<ConnectionSpec> list = CollectionsKt.listOf(specs);
    // This check enforces the non-null return contract of the binding.
    Objects.requireNonNull(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }

  public static NetworkModule_ProvideConnectionSpecsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideConnectionSpecsFactory(module);
  }
}
