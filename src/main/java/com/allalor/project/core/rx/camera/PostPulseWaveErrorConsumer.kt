/*
 * Handles errors from posting a pulse wave: only a ConnectionException with code 520 has an
 * effect, and every other error is ignored.
 */
package com.allalor.project.core.rx.camera

import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.interactors.PostPulseWaveUseCase
import io.reactivex.functions.Consumer

class PostPulseWaveErrorConsumer(private val ppwuc: PostPulseWaveUseCase) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (t) {
            is ConnectionException -> {
                when (t.code) {
                    // Blocks the calling thread twice, first to fetch the last research and then
                    // to store the entityId from the error details as its wave id.
                    520 -> ppwuc.databaseBoundary.selectLastResearch().blockingGet().id
                        .let { ppwuc.databaseBoundary.updateResearchWaveId(it, t.errorDetails.entityId).blockingGet() }
                }
            }
        }
    }
}
