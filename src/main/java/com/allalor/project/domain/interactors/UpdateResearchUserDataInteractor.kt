/*
 * Declares the contract for saving the latest research user's name, gender and age, with an Int as
 * the result.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class UpdateResearchUserDataInteractor(
        resultScheduler: Scheduler,
        postScheduler: Scheduler
) : BaseInteractor<Int, UpdateResearchUserDataInteractor.Params>(resultScheduler, postScheduler) {

    /**
     * age is a plain Int, and no range is checked here.
     */
    data class Params(val userName: String, val gender: Gender, val age: Int)
}
