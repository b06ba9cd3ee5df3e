/*
 * Fetches a result's detail lists by its id as Rx Singles, each in the language given.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Drug
import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.entities.remotes.pulse.ReportRaw
import io.reactivex.Single

interface RecommendationsBoundary {

    /**
     * lang is nullable here and in the next four calls.
     */
    fun getPulseResult(id: Long, lang: String?): Single<CalcResult>
    fun getRecommendations(id: Long, lang: String?): Single<CalcResult>
    fun getHerbs(id: Long, lang: String?): Single<List<Herb>>
    fun getDrugs(id: Long, lang: String?): Single<List<Drug>>
    fun getAcupuncture(id: Long, lang: String?): Single<List<Acupuncture>>
    /**
     * Unlike the earlier calls, this call and postReportRaw require a non-null lang.
     */
    fun getPrecritical(id: Long, lang: String): Single<Precritical>
    fun postReportRaw(id: Long, lang: String): Single<ReportRaw>

}
