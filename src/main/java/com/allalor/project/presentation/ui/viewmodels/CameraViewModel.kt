/*
 * Holds the database, pulse and Bluetooth LE collaborators for a camera screen and exposes two
 * single-result observers, both wired to the base class's shared progress and error callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.ble.BleController
import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.usecases.DatabaseUseCase
import com.allalor.project.domain.usecases.PulseUseCase

class CameraViewModel(app: Application,
                      val dbUseCase: DatabaseUseCase,
                      val pulseUseCase: PulseUseCase,
                      val bleController: BleController
                      ): BaseViewModel(app) {

    /**
     * Emits Unit, so subscribers learn only that the upsert finished.
     */
    val upsertObserver = RxSingleObserver<Unit>(progressFunc, errorFunc)
    val insertObserver = RxSingleObserver<Int>(progressFunc, errorFunc)

}
