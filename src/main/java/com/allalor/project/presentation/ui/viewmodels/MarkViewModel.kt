/*
 * Holds a database use case, a cache boundary and one observer for Unit results tied to the base
 * progress and error handlers; it starts no work itself.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.usecases.DatabaseUseCase

class MarkViewModel(val app: Application, val useCase: DatabaseUseCase, val cacheBoundary: CacheBoundary) : BaseViewModel(app) {

    val observer = RxSingleObserver<Unit>(progressFunc, errorFunc)

}
