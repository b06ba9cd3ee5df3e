/*
 * Turns a Research into a Single that uploads it to the server as a pulse wave and pairs the
 * original Research with the server reply.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.interactors.PostPulseWaveSoundUseCase
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles

class ResearchSingleMapper(private val ppwsuc: PostPulseWaveSoundUseCase) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        val single1 = Single.just(it as Research)

        // mapping Research -> PulseWave
        val pulseWave = ppwsuc.transformBoundary.researchToPulseWave(it)
        // The method is set before postPulseWaves receives the object.
        pulseWave.apply { method = "sound" }

        val single2 = ppwsuc.serverBoundary.postPulseWaves(pulseWave, false)

        // zip emits one Pair(research, reply) only after both Singles succeed; an upload error
        // fails the whole result.
        return Singles.zip(
                single1,
                single2
        )
    }
}
