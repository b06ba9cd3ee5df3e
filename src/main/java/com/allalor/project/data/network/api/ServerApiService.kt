/*
 * Declares the Retrofit endpoints the app uses after sign-in: profile, payments and subscription,
 * tariffs and promocodes, pulse results with their reports and derived recommendations, pulse
 * waves and yin-yang readings, photo upload, devices and help questions. Most calls return a
 * Single of a Retrofit Response, which hands non-2xx statuses to the caller as values. The few
 * that return a bare ResponseBody or a Completable instead signal a failed status as an error.
 * Paged lists share nullable offset and limit parameters, and localized calls take a locale either
 * as a query parameter or inside a LocaleBody.
 */
package com.allalor.project.data.network.api

import com.allalor.project.data.network.entities.RemoteAcupunctures
import com.allalor.project.data.network.entities.RemoteDevice
import com.allalor.project.data.network.entities.RemoteDrugs
import com.allalor.project.data.network.entities.RemoteHerbs
import com.allalor.project.data.network.entities.RemoteTariff
import com.allalor.project.data.network.entities.RemoteUser
import com.allalor.project.domain.entities.remotes.error.ValidationError
import com.allalor.project.domain.entities.remotes.help.RemoteQuestionsAnswers
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.LocaleBody
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.pulse.ReportRaw
import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.entities.remotes.user.GooglePaymentToken
import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.PaymentSum
import com.allalor.project.domain.entities.remotes.user.ProlongSubscription
import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.entities.remotes.user.User

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.Unit

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path part the base URL carries.
 */
interface ServerApiService {

    @GET("/user/profile")
    fun getUser(): Single<Response<RemoteUser>>

    @PATCH("/user/profile")
    fun updateUser(@Body body: RemoteUser): Single<Response<RemoteUser>>

    @GET("/meta/merchant")
    fun getMerchant(): Single<Response<MerchantCredentials>>

    @POST("/user/payments")
    fun postPayments(@Body body: PaymentSum): Single<Response<Payment>>

    /**
     * Offset and limit are optional; Retrofit omits a null query value, so passing both as null
     * leaves paging to the server's defaults.
     */
    @GET("/user/payments")
    fun getPayments(@Query("offset") offset: Int?,
                    @Query("limit") limit: Int?): Single<Response<List<Payment>>>

    /**
     * Returns a Completable rather than a wrapped Response, so a non-2xx status reaches the
     * subscriber as an error instead of a value it can inspect.
     */
    @PUT("/user/payments/{paymentId}")
    fun putGooglePayToken(@Body body: GooglePaymentToken,
                          @Path("paymentId") paymentId: String): Completable

    @PATCH("/user/subscription")
    fun patchSubscription(@Body body: ProlongSubscription?): Single<Response<Unit>>

    @POST("/user/resume")
    fun resumeSubscription(@Body body: ResumeSubscription): Single<Response<User>>

    @GET("/user/tariffs")
    fun getTariffs(): Single<Response<List<RemoteTariff>>>

    @GET("/user/promocodes")
    fun getPromocodes(): Single<Response<List<Promocode>>>

    @POST("/user/promocode/apply")
    fun postPromocode(@Body body: AppliedPromocode): Single<Response<Promocode>>

    @POST("/user/purchase")
    fun purchaseMeasurements(@Body body: PurchaseExtra?): Single<Response<User>>

    @GET("/pulse/results/{resultId}")
    fun getPulseResultById(@Path("resultId") resultId: Long,
                           @Query("locale") locale: String?): Single<Response<CalcResult>>

    @GET("/pulse/results")
    fun getPulseResults(@Query("offset") offset: Int?,
                        @Query("limit") limit: Int?,
                        @Query("locale") locale: String?): Single<Response<List<CalcResult>>>

    /**
     * Yields the raw body with no Response wrapper, so a non-2xx status becomes an error signal.
     * The caller reads the bytes itself and must close the body afterwards. A null withSymptoms
     * omits the query parameter entirely.
     */
    @GET("/pulse/results/{resultId}/report")
    fun getReport(@Path("resultId") resultId: Long,
                  @Query("locale") locale: String?,
                  @Query("withsymptoms") withSymptoms: Boolean?): Single<ResponseBody>

    /** The tablet sensor's latest firmware package, a zip (see LatestFirmwareParser). */
    @GET("/firmware/latest")
    fun getLatestFirmware(): Single<ResponseBody>

    /**
     * Returns the same CalcResult type as the plain result lookup, keyed by the same resultId.
     */
    @GET("/pulse/results/{resultId}/recommendation")
    fun getRecommendations(@Path("resultId") resultId: Long,
                           @Query("locale") locale: String?): Single<Response<CalcResult>>

    /**
     * Unlike the GET lookups, this call and the four that follow send the locale in a POST body
     * and not as a query parameter.
     */
    @POST("/herb/{resultId}")
    fun postHerbs(@Path("resultId") resultId: Long, @Body body: LocaleBody): Single<Response<RemoteHerbs>>

    @POST("/drugs/{resultId}")
    fun postDrugs(@Path("resultId") resultId: Long, @Body body: LocaleBody): Single<Response<RemoteDrugs>>

    @POST("/acupuncture/{resultId}")
    fun postAcupuncture(@Path("resultId") resultId: Long,
                        @Body body: LocaleBody): Single<Response<RemoteAcupunctures>>

    @POST("/precritical/{resultId}")
    fun postPrecritical(@Path("resultId") resultId: Long,
                        @Body body: LocaleBody): Single<Response<Precritical>>

    @POST("/reportraw/{resultId}")
    fun postReportRaw(@Path("resultId") resultId: Long,
                      @Body body: LocaleBody): Single<Response<ReportRaw>>


    /**
     * Wave ids form a separate key space from result ids, even though both are Long.
     */
    @GET("/pulse/waves/{waveId}")
    fun getPulseWaveById(@Path("waveId") waveId: Long): Single<Response<PulseWave>>

    /**
     * Unlike the other pulse list calls, this one takes no locale.
     */
    @GET("/pulse/sound")
    fun getPulseSound(@Query("offset") offset: Int?,
                      @Query("limit") limit: Int?): Single<Response<List<CalcResult>>>

    @GET("/pulse/yinyang")
    fun getPulseYinYang(@Query("offset") offset: Int?,
                        @Query("limit") limit: Int?,
                        @Query("locale") locale: String?): Single<Response<List<CalcResult>>>

    @GET("/pulse/yinyang/{yinyangId}")
    fun getPulseYinYangById(@Path("yinyangId") yinyangId: Long,
                            @Query("locale") locale: String?): Single<Response<CalcResult>>

    /**
     * Posting organ feedback returns an updated CalcResult for the same yin-yang id.
     */
    @POST("/pulse/yinyang/{yinyangId}/feedback")
    fun postPulseYinYangFeedback(@Path("yinyangId") yinyangId: Long,
                                 @Body beepFeedback: OrganFeedback): Single<Response<CalcResult>>

    /**
     * A null force leaves the query parameter out, so the server sees no force flag at all.
     */
    @POST("/pulse/waves")
    fun postPulseWaves(@Body calcBody: PulseWave,
                       @Query("force") force: Int?): Single<Response<CalcResult>>

    @POST("/debug/validation")
    fun postValidationError(@Body body: ValidationError): Single<Response<Unit>>

    /**
     * The last path segment joins two parameters around a literal dot. For example, resultId 42,
     * photoType "a" and photoMime "png" give /pulse/results/42/a.png. Retrofit URL-encodes each
     * path value.
     */
    @POST("/pulse/results/{resultId}/{photoType}.{photoMime}")
    fun postPhoto(@Path("resultId") resultId: Long,
                  @Path("photoType") photoType: String?,
                  @Path("photoMime") photoMime: String?,
                  @Body photo: RequestBody): Single<Response<Unit>>

    /**
     * The device is addressed by a numeric id, while getDevices pages through the list with offset
     * and limit.
     */
    @DELETE("/user/devices/{deviceId}")
    fun deleteDevice(@Path("deviceId") deviceId: Long): Single<Response<Unit>>

    @GET("/user/devices")
    fun getDevices(@Query("offset") offset: Int?,
                   @Query("limit") limit: Int?): Single<Response<List<RemoteDevice>>>

    /**
     * Fetches the whole question list for one locale, with no paging parameters.
     */
    @GET("/questions")
    fun getQuestionsAnswers(@Query("locale") locale: String?): Single<Response<List<RemoteQuestionsAnswers>>>
}
