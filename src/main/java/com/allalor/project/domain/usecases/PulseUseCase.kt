/*
 * Drives pulse research flows across the local database, the server and the user store. Both
 * posting methods share postResearch, which loads a stored research and converts it to a PulseWave
 * tagged with the flavour's method. It posts that wave and records the server's result id on the
 * research before emitting. The two posting methods differ only in what they pair with the result.
 * getResearchItemModels merges server and local researches with the current user, and every public
 * method applies its matching transformer.
 */
package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.models.MeasurementItemModel
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import com.allalor.project.domain.interactors.CalcResultsForSoundTransform
import com.allalor.project.domain.interactors.CalcResultsTransform
import com.allalor.project.domain.interactors.ResearchesTransform
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.Collections

class PulseUseCase(
    val serverBoundary: ServerBoundary,
    val databaseBoundary: DatabaseBoundary,
    val userBoundary: UserBoundary,
    val transformBoundary: TransformBoundary,
    val calcResultTransformer: SimpleSingleTransformer<CalcResult>,
    val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    val userResearchItemModelsTransformer: SimpleSingleTransformer<Pair<User, List<ResearchItemModel>>>,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val intTransformer: SimpleSingleTransformer<Int>,
    val measurementItemModelsTransformer: SimpleSingleTransformer<List<MeasurementItemModel>>,
    val pulseWaveTransformer: SimpleSingleTransformer<PulseWave>,
    val pulseWaveCalcResultTransformer: SimpleSingleTransformer<Pair<PulseWave, CalcResult>>
) {

    /**
     * Posts the stored research (the last one when selectLast is set) as a wave of the flavour
     * and emits the user with the server's result.
     */
    fun postPulseWaves(researchId: Long, selectLast: Boolean, locale: String?, flavoursVariant: FlavorsVariant): Single<Pair<User, CalcResult>> =
        postResearch(researchId, selectLast, locale, flavoursVariant)
            .flatMap { (_, calcResult) -> userBoundary.getUser().map { it to calcResult } }
            .compose(userCalcResultTransformer)

    /**
     * Posts the stored research (the last one when selectLast is set) as a sound wave and emits
     * the wave with the server's result.
     */
    fun sendPulseWavesForSound(selectLast: Boolean, researchId: Long): Single<Pair<PulseWave, CalcResult>> =
        postResearch(researchId, selectLast, null, FlavorsVariant.SOUND).compose(pulseWaveCalcResultTransformer)

    /**
     * The user with the researches of the flavour from the server and those stored here, newest
     * first.
     */
    fun getResearchItemModels(flavoursVariant: FlavorsVariant): Single<Pair<User?, List<ResearchItemModel>>> {
        // The remote source depends on the flavour. PULSE and SOUND have their own endpoints and
        // transforms, and every other flavour falls back to the general results endpoint, with
        // every filter argument passed as null.
        val remote = when (flavoursVariant) {
            FlavorsVariant.PULSE -> serverBoundary.getPulseYinYang(null, null, null).map(CalcResultsTransform(transformBoundary))
            FlavorsVariant.SOUND -> serverBoundary.getPulseSound(null, null).map(CalcResultsForSoundTransform(transformBoundary))
            else -> serverBoundary.getPulseResults(null, null, null).map(CalcResultsTransform(transformBoundary))
        }
        val local = databaseBoundary.selectResearches().map(ResearchesTransform(transformBoundary))
        // Single.concat subscribes to the local source only after the remote one succeeds, so a
        // server failure fails the whole list. Both lists are flattened and sorted by dateTime in
        // reverse, so times 10, 30, 20 come out as 30, 20, 10. The user lookup is zipped
        // alongside, and the final map only widens the type to a nullable User.
        return Singles.zip(userBoundary.getUser(), Single.concat(remote, local).flatMapIterable { it }
            .toSortedList(Collections.reverseOrder<ResearchItemModel> { o1, o2 -> o1.dateTime.compareTo(o2.dateTime) }))
            .compose(userResearchItemModelsTransformer)
            .map<Pair<User?, List<ResearchItemModel>>> { it }
    }

    /**
     * Deletes one stored research by id and drops the deleted-row count to Unit.
     */
    fun deleteResearchWithId(researchId: Long): Single<Unit> =
        databaseBoundary.deleteResearchWithId(researchId).map(DropIntResultFunction).compose(unitTransformer)

    /**
     * Sends the stored research to the server and keeps the server's result id as its wave id.
     */
    private fun postResearch(researchId: Long, selectLast: Boolean, locale: String?, flavoursVariant: FlavorsVariant): Single<Pair<PulseWave, CalcResult>> =
        (if (selectLast) databaseBoundary.selectLastResearch() else databaseBoundary.selectResearchWithId(researchId))
            .flatMap { research ->
                val pulseWave = transformBoundary.researchToPulseWave(research, locale).apply { method = flavoursVariant.value }
                // The wave id is written with blockingGet inside doOnSuccess, so the pair is
                // emitted only after the research row is updated, and a failing update fails the
                // Single. The second argument to postPulseWaves is always false here.
                serverBoundary.postPulseWaves(pulseWave, false)
                    .doOnSuccess { databaseBoundary.updateResearchWaveId(research.id, it.resultId).blockingGet() }
                    .map { pulseWave to it }
            }
}
