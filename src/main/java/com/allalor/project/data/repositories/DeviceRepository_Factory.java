/*
 * Builds a new DeviceRepository each time get is called, pulling a network helper, a server API
 * service and a device mapper from three providers. The providers are stored once in final fields
 * by the constructor and never replaced.
 */
package com.allalor.project.data.repositories;

import com.allalor.project.data.network.INetworkUtils;
import com.allalor.project.data.network.api.ServerApiService;
import com.allalor.project.data.network.mappers.RemoteDeviceMapper;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Provider {
  public final Provider<INetworkUtils> networkUtilsProvider;

  public final Provider<ServerApiService> apiServiceProvider;

  public final Provider<RemoteDeviceMapper> mapperProvider;

  public DeviceRepository_Factory(Provider<INetworkUtils> networkUtilsProvider,
      Provider<ServerApiService> apiServiceProvider, Provider<RemoteDeviceMapper> mapperProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Object get() {
    // Each call asks all three providers again, so the repository receives whatever instance each
    // provider supplies at that moment.
    return new DeviceRepository(networkUtilsProvider.get(), apiServiceProvider.get(), mapperProvider.get());
  }
}
