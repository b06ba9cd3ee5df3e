/*
 * One factory serves two repository types, chosen by an integer passed to the constructor. Both
 * branches of get() pass a fresh value from each of the same three providers, so the caller must
 * bind mapperProvider to a mapper that suits the chosen kind.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;
import com.allalor.project.data.network.mappers.RemoteDeviceMapper;
import com.allalor.project.data.network.mappers.RemoteUserMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Shared factory for {@link UserRepository} (kind 0) and {@link DeviceRepository} (any other kind).
 */
public final class UserRepository_Factory implements Factory<Object> {
  /**
   * Set once in the constructor; it selects which repository get() builds.
   */
  public final int classId;

  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public final Provider<RemoteUserMapper> mapperProvider;

  /**
   * The raw Provider parameters take providers of any element type, which lets the same
   * constructor accept either a user-mapper or a device-mapper provider.
   */
  public UserRepository_Factory(Provider networkUtilsProvider,
      Provider apiServiceProvider, Provider mapperProvider, int kind) {
    this.classId = kind;
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Object get() {
    // For example, kind 0 yields a UserRepository, while 1, -1 or any other value falls through to
    // a DeviceRepository.
    switch (classId) {
      case 0:
        return new UserRepository(networkUtilsProvider.get(), apiServiceProvider.get(), mapperProvider.get());
      default:
        // The mapper value is cast to RemoteDeviceMapper through Object, so for any non-zero kind
        // mapperProvider must supply a device mapper.
        return new DeviceRepository(networkUtilsProvider.get(), apiServiceProvider.get(), (RemoteDeviceMapper) (Object) mapperProvider.get());
    }
  }
}
