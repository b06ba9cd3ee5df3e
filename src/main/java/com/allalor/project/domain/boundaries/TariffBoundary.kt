/*
 * Fetches the list of available tariffs as one Rx Single.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.user.Tariff
import io.reactivex.Single

interface TariffBoundary {

    fun getTariffs(): Single<List<Tariff>>

}
