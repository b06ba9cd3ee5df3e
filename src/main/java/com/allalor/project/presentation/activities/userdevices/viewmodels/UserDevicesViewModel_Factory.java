/*
 * Builds UserDevicesViewModel instances from eight providers: three user and device interactors,
 * two model mappers, device utilities, the cache and the Application. The constructor and create
 * store the providers unchanged. Each get call resolves all eight and passes them by position to a
 * new view model. The mapper providers are typed by the DeviceModelMapper and UserModelMapper
 * interfaces, so this class depends only on those interfaces, not on the Impl classes that the
 * mappers package factories build.
 */
package com.allalor.project.presentation.activities.userdevices.viewmodels;

import android.app.Application;

import com.allalor.project.core.platform.DeviceUtils;
import com.allalor.project.domain.boundaries.CacheBoundary;
import com.allalor.project.domain.interactors.DeleteDeviceInteractor;
import com.allalor.project.domain.interactors.GetUserDevicesInteractor;
import com.allalor.project.domain.interactors.UpdateUserInteractor;
import com.allalor.project.presentation.activities.userdevices.mappers.DeviceModelMapper;
import com.allalor.project.presentation.activities.userdevices.mappers.UserModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserDevicesViewModel_Factory implements Factory<UserDevicesViewModel> {
  public final Provider<GetUserDevicesInteractor> getUserDevicesInteractorProvider;

  public final Provider<UpdateUserInteractor> updateUserInteractorProvider;

  public final Provider<DeleteDeviceInteractor> deleteDeviceInteractorProvider;

  public final Provider<UserModelMapper> userMapperProvider;

  /**
   * Unlike the interactors and the cache, which come from the domain layer, this dependency comes
   * from the core platform package.
   */
  public final Provider<DeviceUtils> deviceUtilsProvider;

  public final Provider<CacheBoundary> cacheProvider;

  public final Provider<DeviceModelMapper> deviceMapperProvider;

  public final Provider<Application> appProvider;

  public UserDevicesViewModel_Factory(
      Provider<GetUserDevicesInteractor> getUserDevicesInteractorProvider,
      Provider<UpdateUserInteractor> updateUserInteractorProvider,
      Provider<DeleteDeviceInteractor> deleteDeviceInteractorProvider,
      Provider<UserModelMapper> userMapperProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<CacheBoundary> cacheProvider, Provider<DeviceModelMapper> deviceMapperProvider,
      Provider<Application> appProvider) {
    this.getUserDevicesInteractorProvider = getUserDevicesInteractorProvider;
    this.updateUserInteractorProvider = updateUserInteractorProvider;
    this.deleteDeviceInteractorProvider = deleteDeviceInteractorProvider;
    this.userMapperProvider = userMapperProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.cacheProvider = cacheProvider;
    this.deviceMapperProvider = deviceMapperProvider;
    this.appProvider = appProvider;
  }

  @Override
  public UserDevicesViewModel get() {
    // The order follows the view model constructor. The two mappers are split by deviceUtils and
    // cache, so the user mapper is the fourth argument and the device mapper the seventh.
    // Resolution runs left to right, so a provider that throws stops the later ones from being
    // asked.
    return new UserDevicesViewModel(getUserDevicesInteractorProvider.get(), updateUserInteractorProvider.get(), deleteDeviceInteractorProvider.get(), userMapperProvider.get(), deviceUtilsProvider.get(), cacheProvider.get(), deviceMapperProvider.get(), appProvider.get());
  }

  /**
   * Takes the eight providers in the same order as the constructor and returns a new factory per
   * call, with no caching.
   */
  public static UserDevicesViewModel_Factory create(Provider<GetUserDevicesInteractor> getUserDevicesInteractorProvider,
      Provider<UpdateUserInteractor> updateUserInteractorProvider,
      Provider<DeleteDeviceInteractor> deleteDeviceInteractorProvider,
      Provider<UserModelMapper> userMapperProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<CacheBoundary> cacheProvider, Provider<DeviceModelMapper> deviceMapperProvider,
      Provider<Application> appProvider) {
    return new UserDevicesViewModel_Factory(getUserDevicesInteractorProvider,
        updateUserInteractorProvider, deleteDeviceInteractorProvider, userMapperProvider,
        deviceUtilsProvider, cacheProvider, deviceMapperProvider, appProvider);
  }
}
