/*
 * Runs three interactors for a results screen and republishes their results as one-shot EventArgs
 * on LiveData. These are fetching a stored pulse result, posting pulse waves for a new
 * calculation, and downloading a report. The first two both publish a user and CalcResult pair to
 * the same wave LiveData. Report bytes are saved as report.html in the app's external files
 * directory, and observers receive a status triple. Every call passes the base class's
 * onSubscribe, onFinally and onError, then records itself in the inherited interactor property.
 */
package com.allalor.project.presentation.activities.results.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetPulseResultInteractor
import com.allalor.project.domain.interactors.GetReportInteractor
import com.allalor.project.domain.interactors.PostPulseWaveInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import java.io.File
import java.io.Serializable
import timber.log.Timber

class ResultsViewModel(
    private val postPulseWaveInteractor: PostPulseWaveInteractor,
    private val getPulseResultInteractor: GetPulseResultInteractor,
    private val getReportInteractor: GetReportInteractor,
    val cacheBoundary: CacheBoundary,
    private val app: Application
) : BaseViewModel(app) {

    override val interactors: List<BaseInteractor<out Serializable, out Any>> = listOf(
        getPulseResultInteractor,
        postPulseWaveInteractor,
        getReportInteractor
    )

    /**
     * Written by both getResults and postPulseWaves, so an observer receives either outcome
     * without knowing which call produced it.
     */
    val _getWaveResultLiveData =
        PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    val getWaveResultLiveData: LiveData<EventArgs<Pair<User, CalcResult>>> =
        _getWaveResultLiveData

    /**
     * The triple holds whether the file was saved, the file name, and the isFree flag from
     * onGetReport.
     */
    private val _getReportResultLiveData = PendingLiveData<EventArgs<Triple<Boolean, String, Boolean>>>()
    val getReportResultLiveData: LiveData<EventArgs<Triple<Boolean, String, Boolean>>> =
        _getReportResultLiveData


    /**
     * The takeIf call passes true or null, never false. For example, fullReport = false sends null
     * in Params and routes success to onGetSimpleReport.
     */
    fun getReport(user: Long, reportUid: String?, fullReport: Boolean) {
        getReportInteractor.invoke(
            GetReportInteractor.Params(user, reportUid, fullReport.takeIf { it }),
            onSubscribe = ::onSubscribe,
            onFinally = ::onFinally,
            onSuccess = if (fullReport) ::onGetFullReport else ::onGetSimpleReport,
            onError = ::onError
        )
        interactor = getReportInteractor
    }

    fun getResults(userId: Long, resultUid: String?) {
        getPulseResultInteractor.invoke(
            GetPulseResultInteractor.Params(userId, resultUid),
            onSubscribe = ::onSubscribe,
            onFinally = ::onFinally,
            onSuccess = { _getWaveResultLiveData.value = EventArgs(it) },
            onError = ::onError
        )
        interactor = getPulseResultInteractor
    }

    private fun onGetFullReport(data: ByteArray) {
        onGetReport(data, true)
    }

    private fun onGetSimpleReport(data: ByteArray) {
        onGetReport(data, false)
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable. In that case nothing is
     * written and observers get (false, "report.html", false), whatever isFree was.
     */
    fun onGetReport(data: ByteArray, isFree: Boolean) {
        val reportName = "report.html"
        val filesDir = app.getExternalFilesDir(null)?.absolutePath
        Timber.d("Files dir: $filesDir")
        filesDir?.let {
            // Overwrites any earlier report of the same name, and an IOException from the write is
            // not caught here.
            File(it, reportName).writeBytes(data)
            _getReportResultLiveData.value =
                EventArgs(Triple(true, reportName, isFree))
        } ?: run {
            _getReportResultLiveData.value =
                EventArgs(Triple(false, reportName, false))
        }
    }

    /**
     * Success lands in the same LiveData as getResults, so the screen handles a freshly posted
     * result and a fetched one alike.
     */
    fun postPulseWaves(
        researchId: Long,
        local: Boolean,
        language: String?,
        flavor: FlavorsVariant,
        isForced: Boolean
    ) {
        postPulseWaveInteractor.invoke(
            PostPulseWaveInteractor.Params(
                researchId,
                local,
                language,
                flavor,
                isForced
            ),
            onSubscribe = ::onSubscribe,
            onFinally = ::onFinally,
            onSuccess = { _getWaveResultLiveData.value = EventArgs(it) },
            onError = ::onError
        )
        interactor = postPulseWaveInteractor
    }
}
