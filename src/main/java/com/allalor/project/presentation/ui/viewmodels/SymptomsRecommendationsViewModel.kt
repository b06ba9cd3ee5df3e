/*
 * Fetches one pulse calculation result by id from the use case's server boundary and passes it
 * through the use case's result transformer. The result goes to an observer that reports progress
 * and errors through the inherited callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application
import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.usecases.PulseUseCase

class SymptomsRecommendationsViewModel(app: Application, val useCase: PulseUseCase) : BaseViewModel(app) {
    val observer = RxSingleObserver<CalcResult>(progressFunc, errorFunc)

    /**
     * Loads the result with its organs into the observer.
     */
    fun getRecommendation(resultId: Long) {
        observer.subscribe(useCase.serverBoundary.getPulseResultById(resultId, null).compose(useCase.calcResultTransformer), true)
    }
}
