package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to get promocodes.
 */
abstract class GetPromocodesInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<List<Promocode>, Unit>(qScheduler, pScheduler)
