/*
 * Lists promocodes and applies one, yielding the resulting Promocode; both calls are Rx Singles.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.entities.remotes.user.Promocode
import io.reactivex.Single

interface PromocodeBoundary {

    fun getPromocodes(): Single<List<Promocode>>
    fun postPromocode(appliedDiscount: AppliedPromocode): Single<Promocode>

}
