/*
 * Writes the research user's name, gender and age through the database boundary and passes its Int
 * result straight through.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DatabaseBoundary

import io.reactivex.Scheduler
import io.reactivex.Single

class UpdateResearchUserDataUseCase(
        private val databaseBoundary: DatabaseBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : UpdateResearchUserDataInteractor(scheduler, postScheduler) {

    /**
     * userName is sent as name, and nothing is validated before the write.
     */
    override fun createSingle(params: Params): Single<Int> =
            databaseBoundary.updateLastResearchUserData(name = params.userName,
                    gender = params.gender, age = params.age)
}
