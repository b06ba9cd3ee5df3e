/*
 * Implements the server boundary by forwarding each call to the API service and unwrapping its
 * result. Calls that return data go through RepositoryFunction, which emits the body only when the
 * response succeeded and has a body, and otherwise fails the Single with ConnectionException.
 * Calls with no payload use UnitFunction, which needs only a successful status. Report and
 * firmware downloads instead map the result straight to a byte array.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.domain.boundaries.ServerBoundary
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

class ServerRepository(private val apiService: ServerApiService) : ServerBoundary {

    /**
     * True sends 1 and false sends null, so the flag is never passed as 0. A successful response
     * whose body is null still fails with ConnectionException.
     */
    override fun postPulseWaves(
        pulseWave: PulseWave,
        isShared: Boolean
    ): Single<CalcResult> =
        apiService.postPulseWaves(
            pulseWave,
            if (isShared) 1 else null
        )
            .map(RepositoryFunction())

    override fun getPulseWaveById(id: Long): Single<PulseWave> =
        apiService.getPulseWaveById(id).map(RepositoryFunction())

    override fun getPulseResultById(id: Long, include: String?): Single<CalcResult> =
        apiService.getPulseResultById(id, include).map(RepositoryFunction())

    override fun getPulseYinYangById(id: Long, include: String?): Single<CalcResult> =
        apiService.getPulseYinYangById(id, include).map(RepositoryFunction())

    /**
     * page, pageSize and include may be null and are passed on unchanged. An empty list is still a
     * valid result, because the null check applies only to the body itself.
     */
    override fun getPulseResults(
        page: Int?,
        pageSize: Int?,
        include: String?
    ): Single<List<CalcResult>> =
        apiService.getPulseResults(page, pageSize, include).map(
            RepositoryFunction()
        )

    override fun getPulseYinYang(
        page: Int?,
        pageSize: Int?,
        include: String?
    ): Single<List<CalcResult>> =
        apiService.getPulseYinYang(page, pageSize, include)
            .map(RepositoryFunction())

    override fun getPulseSound(page: Int?, pageSize: Int?): Single<List<CalcResult>> =
        apiService.getPulseSound(page, pageSize).map(RepositoryFunction())

    override fun getPayments(page: Int?, pageSize: Int?): Single<List<Payment>> =
        apiService.getPayments(page, pageSize).map(RepositoryFunction())

    /**
     * Maps straight to bytes without RepositoryFunction, so no ConnectionException is built from
     * the status here.
     */
    override fun getReport(id: Long, filename: String?, strict: Boolean?): Single<ByteArray> =
        apiService.getReport(id, filename, strict).map { it.bytes() }

    override fun getLatestFirmware(): Single<ByteArray> = apiService.getLatestFirmware().map { it.bytes() }

    /**
     * Any body is ignored on success. On failure, an ErrorDetails body, the parsed error body or
     * the raw error text becomes the ConnectionException.
     */
    override fun postPhoto(
        id: Long,
        photoType: String,
        include: String?,
        blob: RequestBody
    ): Single<Unit> =
        apiService.postPhoto(id, photoType, include, blob).map(UnitFunction())

    override fun postPulseYinYangFeedback(
        id: Long,
        organFeedback: OrganFeedback
    ): Single<CalcResult> =
        apiService.postPulseYinYangFeedback(id, organFeedback).map(RepositoryFunction())

    override fun purchaseMeasurements(extra: PurchaseExtra?): Single<User> =
        apiService.purchaseMeasurements(extra).map(RepositoryFunction())

    /**
     * A null subscription is passed to the service as is.
     */
    override fun patchSubscription(subscription: ProlongSubscription?): Single<Unit> =
        apiService.patchSubscription(subscription).map(UnitFunction())

    override fun postValidationError(data: ValidationError): Single<Unit> =
        apiService.postValidationError(data).map(UnitFunction())
}
