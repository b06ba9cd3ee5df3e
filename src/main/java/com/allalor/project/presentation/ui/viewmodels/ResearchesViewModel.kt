/*
 * Exposes a pulse use case and two observers for a researches screen: one receives an optional
 * User with its list of ResearchItemModel, the other only signals that a deletion completed.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.PulseUseCase

class ResearchesViewModel(app: Application, val useCase: PulseUseCase) : BaseViewModel(app) {

    /**
     * The User is nullable, so subscribers must handle a list that arrives without a profile.
     */
    val profileResearchItemModelsObserver = RxSingleObserver<Pair<User?, List<ResearchItemModel>>>(progressFunc, errorFunc)
    val deleteResearchWithIdObserver = RxSingleObserver<Unit>(progressFunc, errorFunc)

}
