/*
 * Declares the Rx Single server calls for purchases, pulse waves, results, payments, photos,
 * reports and firmware. Most list calls take nullable page, limit and language, so callers may
 * omit any of them.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.remotes.error.ValidationError
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.ProlongSubscription
import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.User
import io.reactivex.Single
import okhttp3.RequestBody

interface ServerBoundary {

    /**
     * Accepts a null purchaseExtra, unlike UserBoundary.purchaseMeasurements.
     */
    fun purchaseMeasurements(purchaseExtra: PurchaseExtra?): Single<User>
    fun patchSubscription(resumeSubscription: ProlongSubscription?): Single<Unit>
    /**
     * makeDefault is sent with the wave, and the call yields the computed CalcResult.
     */
    fun postPulseWaves(pulseWave: PulseWave, makeDefault: Boolean): Single<CalcResult>
    fun getPulseWaveById(waveId: Long): Single<PulseWave>
    fun postValidationError(validationError: ValidationError): Single<Unit>
    fun getPulseResults(page: Int?, limit: Int?, language: String?): Single<List<CalcResult>>
    fun getPulseResultById(recId: Long, language: String?): Single<CalcResult>
    fun getPayments(page: Int?, limit: Int?): Single<List<Payment>>
    /**
     * filePart is an OkHttp RequestBody holding the upload, with mediaType given separately and
     * name optional.
     */
    fun postPhoto(id: Long, mediaType: String, name: String?, filePart: RequestBody): Single<Unit>
    fun getPulseYinYang(page: Int?, limit: Int?, language: String?): Single<List<CalcResult>>
    fun getPulseYinYangById(yinyangId: Long, language: String?): Single<CalcResult>
    /**
     * Yields the updated CalcResult after the organ feedback is posted.
     */
    fun postPulseYinYangFeedback(yinyangId: Long, organFeedback: OrganFeedback): Single<CalcResult>
    fun getPulseSound(page: Int?, limit: Int?): Single<List<CalcResult>>
    /**
     * Yields the report as raw bytes; sendByEmail is optional.
     */
    fun getReport(recommendationId: Long, language: String?, sendByEmail: Boolean?): Single<ByteArray>
    /**
     * Yields the firmware image as raw bytes.
     */
    fun getLatestFirmware(): Single<ByteArray>

}
