/*
 * Deletes a research through DatabaseBoundary, then maps whatever the deletion emits to Unit and
 * applies the injected Unit transformer.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler

class DeleteFromDBUseCase(
    private val databaseBoundary: DatabaseBoundary,
    private val unitTransformer: SimpleSingleTransformer<Unit>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : DeleteFromDBInteractor(scheduler, postScheduler) {

    /**
     * The empty map lambda returns Unit, so the deletion's own value is dropped before compose
     * runs.
     */
    override fun createSingle(params: Params) =
        databaseBoundary.deleteResearchWithId(params.researchId)
            .map {}
            .compose(unitTransformer)
}
