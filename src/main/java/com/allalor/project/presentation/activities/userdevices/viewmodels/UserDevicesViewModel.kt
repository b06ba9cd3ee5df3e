/*
 * Connects three use cases to the UI through LiveData streams: fetching the user with their
 * devices, updating the user, and deleting a device. Each public method builds interactor params
 * and invokes the interactor with the shared onSubscribe, onFinally and onError handlers from
 * BaseViewModel. On success it posts an EventArgs-wrapped result to its own stream. A successful
 * fetch also stores the mapped user, and each call records its interactor in the inherited
 * interactor property.
 */
package com.allalor.project.presentation.activities.userdevices.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.platform.DeviceUtils
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.remotes.device.Device
import com.allalor.project.domain.interactors.DeleteDeviceInteractor
import com.allalor.project.domain.interactors.GetUserDevicesInteractor
import com.allalor.project.domain.interactors.UpdateUserInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.domain.mappers.ListMapperImpl
import com.allalor.project.presentation.activities.userdevices.mappers.DeviceModelMapper
import com.allalor.project.presentation.activities.userdevices.mappers.UserModelMapper
import com.allalor.project.presentation.activities.userdevices.models.DeviceModel
import com.allalor.project.presentation.activities.userdevices.models.UserModel
import com.allalor.project.presentation.viewmodels.BaseViewModel

/**
 * deviceMapper and app are plain constructor parameters: deviceMapper is only wrapped into the
 * list mapper, app goes to BaseViewModel, and deviceUtils is exposed publicly.
 */
class UserDevicesViewModel(private val getUserDevicesInteractor: GetUserDevicesInteractor,
                           private val updateUserInteractor: UpdateUserInteractor,
                           private val deleteDeviceInteractor: DeleteDeviceInteractor,
                           private val userMapper: UserModelMapper,
                           val deviceUtils: DeviceUtils,
                           private val cache: CacheBoundary,
                           deviceMapper: DeviceModelMapper,
                           app: Application)
    : BaseViewModel(app) {

    /**
     * Every interactor this view model invokes.
     */
    override val interactors = listOf(
        getUserDevicesInteractor,
        updateUserInteractor,
        deleteDeviceInteractor)

    //region Mappers

    private val deviceListMapper = ListMapperImpl<Device, DeviceModel>(deviceMapper)

    //endregion

    private val _getUserLiveData = PendingLiveData<EventArgs<UserModel>>()
    /**
     * Each stream pairs a private PendingLiveData that this class writes with a read-only LiveData
     * view for observers, so only this class can post values.
     */
    val getUserLiveData: LiveData<EventArgs<UserModel>> = _getUserLiveData

    private val _getDevicesLiveData = PendingLiveData<EventArgs<List<DeviceModel>>>()
    val getDevicesLiveData: LiveData<EventArgs<List<DeviceModel>>> = _getDevicesLiveData

    private val _updateUserLiveData = PendingLiveData<EventArgs<Unit>>()
    val updateUserLiveData: LiveData<EventArgs<Unit>> = _updateUserLiveData

    private val _deleteDeviceLiveData = PendingLiveData<EventArgs<DeviceModel>>()
    val deleteDeviceLiveData: LiveData<EventArgs<DeviceModel>> = _deleteDeviceLiveData

    /**
     * Holds the latest argument of deleteDevice; each success callback reports its own device.
     */
    private var device: DeviceModel? = null // To provide which device is deleted
    /**
     * Overwritten on every successful getUserDevices call and stays null until the first one
     * succeeds.
     */
    var user: UserModel? = null

    fun getUserDevices(page: Int? = null, pageSize: Int? = null) {
        val params = GetUserDevicesInteractor.Params(page, pageSize)
        // A single fetch feeds two streams: the user goes to getUserLiveData first, then the
        // device list goes to getDevicesLiveData.
        getUserDevicesInteractor.invoke(params, ::onSubscribe, ::onFinally, { userDevices ->
            user = userMapper.mapToOutput(userDevices.user)
            // Copies the fields into a new UserModel, so the emitted value is a separate object
            // from the user property.
            val userModel = UserModel(user!!.email, user!!.age, user!!.fullName, user!!.gender, user!!.role)
            _getUserLiveData.value = EventArgs(userModel)

            val deviceModels = deviceListMapper.mapToOutput(userDevices.devices)
            _getDevicesLiveData.value = EventArgs(deviceModels)
        }, ::onError)

        // Assigned after invoke returns, so it names the interactor most recently started, whether
        // or not its callbacks have run yet.
        interactor = getUserDevicesInteractor
    }

    fun updateUser(model: UserModel) {
        val params = UpdateUserInteractor.Params(userMapper.mapToInput(model))
        // The interactor's result is discarded, so observers only learn that the update succeeded.
        updateUserInteractor.invoke(params, ::onSubscribe, ::onFinally, { _ ->
            _updateUserLiveData.value = EventArgs(Unit)
        }, ::onError)

        interactor = updateUserInteractor
    }

    fun deleteDevice(device: DeviceModel) {
        // Stored before invoke as the latest device passed in.
        this.device = device

        // Only the primary key goes to the interactor, while the full model is kept for the
        // success event.
        val params = DeleteDeviceInteractor.Params(device.primaryKey)
        deleteDeviceInteractor.invoke(params, ::onSubscribe, ::onFinally, { _ ->
            // Clear access and refresh tokens from cache
            cache.writeData(CacheKey.ACCESS_TOKEN.name, "") // Set empty
            cache.writeData(CacheKey.REFRESH_TOKEN.name, "") // Set empty

            _deleteDeviceLiveData.value = EventArgs(device)
        }, ::onError)

        interactor = deleteDeviceInteractor
    }
}
