/*
 * Sends organ feedback for a wave to the server while also loading the current user, and joins
 * both answers into one (User, CalcResult) pair. That pair passes through the injected transformer
 * before it is handed back to BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class PostYYFeedbackUseCase(
        private val serverBoundary: ServerBoundary,
        private val userBoundary: UserBoundary,
        private val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
        scheduler: Scheduler,
        postScheduler: Scheduler
) : PostYYFeedbackInteractor(scheduler, postScheduler) {

    /**
     * Singles.zip emits only after both sources succeed, with the user first and the result
     * second; if either fails, the whole Single fails and no pair reaches the transformer. waveId
     * is sent as yinyangId.
     */
    override fun createSingle(params: Params): Single<Pair<User, CalcResult>> =
            Singles.zip(
                    userBoundary.getUser(),
                    serverBoundary.postPulseYinYangFeedback(yinyangId = params.waveId,
                            organFeedback = params.organFeedback))
                    .compose(userCalcResultTransformer)

}
