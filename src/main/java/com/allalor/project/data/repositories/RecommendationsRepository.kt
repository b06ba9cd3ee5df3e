/*
 * Fetches recommendation data for one id and locale from ServerApiService, but only when
 * INetworkUtils reports a network; otherwise each method returns the base class's error with
 * Failure.ConnectionError and the API is never called. The network check and the API call that
 * builds the Single both run when the method is called, not when the Single is subscribed. The
 * three list methods pass a mapper's mapToInput to request as the transform, while the other four
 * call request with the single alone.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteAcupuncturesMapper
import com.allalor.project.data.network.mappers.RemoteDrugsMapper
import com.allalor.project.data.network.mappers.RemoteHerbsMapper
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.RecommendationsBoundary
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Drug
import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.entities.remotes.pulse.LocaleBody
import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.entities.remotes.pulse.ReportRaw
import com.allalor.project.domain.exceptions.Failure

import io.reactivex.Single

class RecommendationsRepository(
    @JvmField val networkUtils: INetworkUtils,
    @JvmField val apiService: ServerApiService,
    @JvmField val drugsMapper: RemoteDrugsMapper,
    @JvmField val herbsMapper: RemoteHerbsMapper,
    @JvmField val acupuncturesMapper: RemoteAcupuncturesMapper
): BaseRepository(), RecommendationsBoundary {

    /**
     * The locale may be null. The response goes to the caller without any mapper.
     */
    override fun getRecommendations(id: Long, locale: String?): Single<CalcResult> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(apiService.getRecommendations(id, locale))
            false -> error(Failure.ConnectionError)
        }

    /**
     * Unlike getRecommendations, the locale is sent inside a LocaleBody on a post call, and a null
     * locale is still wrapped rather than dropped.
     */
    override fun getDrugs(id: Long, locale: String?): Single<List<Drug>> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(
                single = apiService.postDrugs(id, LocaleBody(locale)),
                transform = drugsMapper::mapToInput
            )
            false -> error(Failure.ConnectionError)
        }

    override fun getAcupuncture(id: Long, locale: String?): Single<List<Acupuncture>> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(
                single = apiService.postAcupuncture(id, LocaleBody(locale)),
                transform = acupuncturesMapper::mapToInput
            )
            false -> error(Failure.ConnectionError)
        }

    override fun getHerbs(id: Long, locale: String?): Single<List<Herb>> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(
                single = apiService.postHerbs(id, LocaleBody(locale)),
                transform = herbsMapper::mapToInput
            )
            false -> error(Failure.ConnectionError)
        }

    /**
     * Here and in getPrecritical the locale is a non-null String, so callers must supply one.
     */
    override fun postReportRaw(id: Long, locale: String): Single<ReportRaw> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(apiService.postReportRaw(id, LocaleBody(locale)))
            false -> error(Failure.ConnectionError)
        }

    override fun getPrecritical(id: Long, locale: String): Single<Precritical> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(apiService.postPrecritical(id, LocaleBody(locale)))
            false -> error(Failure.ConnectionError)
        }

    /**
     * Returns the same CalcResult type as getRecommendations but from getPulseResultById, with the
     * locale passed directly rather than in a body.
     */
    override fun getPulseResult(id: Long, locale: String?): Single<CalcResult> =
        when (networkUtils.isNetworkAvailable()) {
            true -> request(apiService.getPulseResultById(id, locale))
            false -> error(Failure.ConnectionError)
        }
}
