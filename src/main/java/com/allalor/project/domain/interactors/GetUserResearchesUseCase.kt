/*
 * Builds one Single that pairs the current user with a single newest-first list of research items.
 * Researches stored in the database and results from the server are each mapped to
 * ResearchItemModel, and the flavor variant picks which server call is made. On the way, the
 * newest valid server result updates the cache. Both lists are then joined, sorted, zipped with
 * the user and passed through the injected transformer.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.PulseValidated
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.Collections

class GetUserResearchesUseCase(
    private val serverBoundary: ServerBoundary,
    private val userBoundary: UserBoundary,
    private val databaseBoundary: DatabaseBoundary,
    private val cacheBoundary: CacheBoundary,
    private val transformBoundary: TransformBoundary,
    private val userResearchItemModelsTransformer: SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetUserResearchesInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<Pair<User, List<ResearchItemModel>>> {
        // Local researches are only mapped with ResearchesTransform; unlike the server branch,
        // they get no filter and no cache step.
        val localResearches = databaseBoundary.selectResearches()
            .map(ResearchesTransform(transformBoundary))
        // PULSE and SOUND each have their own endpoint, and every other variant uses
        // getPulseResults; only the SOUND call takes no locale.
        val remoteResearches = when (params.flavoursVariant) {
            FlavorsVariant.PULSE -> serverBoundary.getPulseYinYang(
                params.offset,
                params.limit,
                params.locale
            )
            FlavorsVariant.SOUND -> serverBoundary.getPulseSound(params.offset, params.limit)
            else -> serverBoundary.getPulseResults(params.offset, params.limit, params.locale)
        }
            .map {
                // Caches the newest valid result; the list itself is passed on unchanged
                it
                    .filter { result ->
                        if (params.flavoursVariant == FlavorsVariant.SOUND) result.success == PulseValidated.VALID
                        else result.organs.isNullOrEmpty().not()
                    }
                    .sortedWith(kotlin.Comparator { o1: CalcResult, o2: CalcResult ->
                        compareValues(o2.dateTime, o1.dateTime)
                    })
                    .apply {
                        // The filter keeps SOUND results marked VALID and, for other variants,
                        // results with at least one organ. The descending sort puts the newest
                        // dateTime first, so with dates 5, 9 and 7, index 0 holds the one dated 9.
                        // If the filtered list is empty, the cache is not touched.
                        if (isNotEmpty()) {
                            val recentCalcResult = this[0]
                            // The cache is written only when the newest id differs from the cached
                            // one, so loading the same data again does not rewrite it.
                            if (cacheBoundary.readRecentResultId() != recentCalcResult.resultId) {
                                cacheBoundary.writeRecentResultId(recentCalcResult.resultId)
                                // For PULSE only the id is cached; every other variant also stores
                                // the full CalcResult.
                                if (params.flavoursVariant != FlavorsVariant.PULSE) cacheBoundary.writeRecentCalcResult(
                                    recentCalcResult
                                )
                            }
                        }
                    }
                it
            }
            .map(if (params.flavoursVariant == FlavorsVariant.SOUND) CalcResultsForSoundTransform(transformBoundary)
            else CalcResultsTransform(transformBoundary))
        // Single.concat subscribes to the server list first and the local list second, then
        // flattens both into one stream. The stream is sorted by the reversed ascending dateTime
        // order, so the newest items come first. An error from the user, server or database source
        // fails the whole zip.
        return Singles.zip(
            userBoundary.getUser(),
            Single.concat(Flowable.fromArray(remoteResearches, localResearches))
                .flatMapIterable { it }
                .toSortedList(Collections.reverseOrder<ResearchItemModel> { o1, o2 ->
                    o1.dateTime.compareTo(o2.dateTime)
                })
        )
            .compose(userResearchItemModelsTransformer)
    }
}
