/*
 * Stores the server's result id on the matching Research row, taking the (Research, CalcResult)
 * pair built upstream.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.interactors.PostPulseWaveSoundUseCase
import io.reactivex.functions.Consumer

class ResearchWaveIdConsumer(private val ppwsuc: PostPulseWaveSoundUseCase) : Consumer<Any> {
    override fun accept(it: Any) {
        val (research, result) = (it as Pair<*, *>)
        val id = (research as Research).id
        val resultId = (result as CalcResult).resultId
        // blockingGet holds the calling thread until the update finishes and rethrows its error,
        // so the consumer fails rather than returning early.
        ppwsuc.databaseBoundary.updateResearchWaveId(id, resultId).blockingGet()
    }
}
