/*
 * Combines the user with a pulse result, writes the user's details to the cache and hands the pair
 * to the injected transformer. Singles.zip emits a Pair only once both sources succeed, with the
 * user first. If either source fails, the zip fails and the caching map never runs, so the cache
 * changes only after both fetches succeed.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlin.Pair

class GetPulseResultUseCase(
    private val serverBoundary: ServerBoundary,
    private val userBoundary: UserBoundary,
    private val cacheBoundary: CacheBoundary,
    private val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetPulseResultInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<Pair<User, CalcResult>> =
        Singles.zip(
            userBoundary.getUser(),
            when (params.flavoursVariant) {
                FlavorsVariant.PULSE -> serverBoundary.getPulseYinYangById(params.waveId, params.locale)
                FlavorsVariant.OMNIO -> serverBoundary.getPulseResultById(params.waveId, params.locale)
                else -> TODO("This interactor is not implemented for build variant")
            })
            .map { it.putUserToWriteCache() }
            .compose(userCalcResultTransformer)

    /**
     * Caches the user's currency, name and role, as GetUserUseCase does, and passes the pair on
     * unchanged. A null name is stored as empty.
     */
    private fun Pair<User, CalcResult>.putUserToWriteCache(): Pair<User, CalcResult> = also { (user, _) ->
        cacheBoundary.writeCurrency(user.currency)
        cacheBoundary.writeUserName(user.fullName.orEmpty())
        cacheBoundary.writeUserRole(user.userRole)
    }
}
