/*
 * One class serving three callback roles, each reading the single captured value as a different
 * type. apply turns a Retrofit response into a CalcResult, or throws a ConnectionException built
 * from the error payload. onFailure reacts to a failed location settings check by launching the
 * resolution dialog or showing a toast, and onComplete hands a task's Boolean result to a captured
 * function. The constructor used decides which callbacks can run: onFailure needs the GpsUtils
 * constructor and onComplete the function one, and a mismatch fails the cast.
 */
package com.allalor.project.core.rx.ble.gps

import android.app.Activity
import android.content.IntentSender
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import io.reactivex.functions.Function
import java.io.IOException
import retrofit2.Response
import timber.log.Timber

/**
 * Request code given to startResolutionForResult; the Activity's result callback gets it back
 * along with the dialog outcome.
 */
private const val gpsResolutionRequest = 35245646

@Suppress("UNCHECKED_CAST")
class GpsUtilsLambda0 : OnFailureListener, OnCompleteListener<Boolean>, Function<Any, Any> {

    /**
     * Holds either a GpsUtils or a (Boolean?) -> Unit function, depending on the constructor used.
     */
    val captured: Any

    constructor(utils: GpsUtils) {
        captured = utils
    }

    constructor(function: (Boolean?) -> Unit) {
        captured = function
    }

    @Throws(IOException::class)
    public override fun apply(t: Any): Any {
        val resp = t as Response<*>
        val obj = resp.body()
        val code = resp.raw().code
        // A successful response whose body is null takes the else branch, and since it has no
        // error body it throws with the raw status message.
        if (resp.isSuccessful && obj != null) {
            return (obj as CalcResult)
        } else if (obj != null && obj is ErrorDetails) {
            throw ConnectionException(code, obj)
        } else {
            if (resp.errorBody() == null) {
                throw ConnectionException(code, ErrorDetails(
                    message = resp.raw().message
                ))
            }

            // The error body can only be read once
            val errorText = resp.errorBody()!!.string()
            // The try only chooses which ConnectionException escapes: parsed JSON details, the raw
            // status message when Gson yields null, or the error text itself when it is not valid
            // JSON.
            return try {
                throw ConnectionException(
                    code,
                    Gson().fromJson<ErrorDetails>(errorText, ErrorDetails::class.java) ?: ErrorDetails(message = resp.raw().message)
                )
            } catch (e: JsonSyntaxException) {
                throw ConnectionException(
                    code,
                    ErrorDetails(
                        message = errorText
                    )
                )
            }
        }
    }

    public override fun onFailure(exception: Exception) {
        val utils = captured as GpsUtils
        // Assumes every failure is an ApiException; status codes other than the two below are
        // ignored.
        when ((exception as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    val rae = exception as ResolvableApiException
                    // The context must be an Activity here, because the dialog's result is
                    // delivered to it under gpsResolutionRequest.
                    rae.startResolutionForResult(utils.context as Activity, gpsResolutionRequest)
                } catch (sie: IntentSender.SendIntentException) {
                    Timber.i(sie)
                }
            }

            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                val errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                Timber.i("errorMessage: $errorMessage")
                Toast.makeText(utils.context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    public override fun onComplete(task: Task<Boolean>) {
        // This cast fails unless the instance was built with the function constructor.
        val function = captured as (Boolean?) -> Unit
        try {
            // getResult rethrows a task failure as ApiException; a null result calls nothing,
            // while a failure calls the function with false.
            val paymentSuccess = task.getResult(ApiException::class.java)
            paymentSuccess?.let(function)
        } catch (apiException: ApiException) {
            function(false)
            apiException.printStackTrace()
        }
    }
}
