/*
 * Declares how a user is loaded together with that user's research items: a subclass turns Params
 * into a Pair of User and a ResearchItemModel list, and both schedulers are passed straight to
 * BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetUserResearchesInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Pair<User, List<ResearchItemModel>>, GetUserResearchesInteractor.Params>(
    scheduler,
    postScheduler
) {

    data class Params(
        val offset: Int?,
        val limit: Int?,
        val locale: String?,
        val flavoursVariant: FlavorsVariant
    )
}
