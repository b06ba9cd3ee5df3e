/*
 * One class that plays several callback roles, choosing its behaviour by the classId its
 * constructor sets and reading captured as the matching type. As an Rx Function it can do one of
 * three things: build a preview capture request for a camera session and wrap it in an Observable,
 * unwrap a Retrofit response into a User or a ConnectionException, or pair a Payment with the
 * current element of an object reference. As a commit-content listener it forwards
 * keyboard-inserted content to the captured View, and as a success listener it tells the captured
 * GPS listener that GPS is on. Each role works only on an instance built with the matching
 * constructor.
 */
package com.allalor.project.core.rx.ble.gps

import android.content.ClipData
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.core.rx.camera.CaptureRequestObservableLambda0
import com.allalor.project.core.rx.camera.PhotoCameraController
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.User
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableCreate
import java.io.IOException
import kotlin.Pair
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * [classId] selects which behaviour runs on the [captured] value.
 */
class GpsUtilsLambda1 private constructor(val classId: Int, val captured: Any?) : OnSuccessListener<Any?>,
    InputConnectionCompat.OnCommitContentListener, Function<Any, Any> {

    /**
     * Ids: 0 is for onSuccess, 1 for onCommitContent, and 2, 3 and 4 select branches of apply.
     */
    constructor(listener: GpsUtils.OnGpsListener?) : this(0, listener)
    constructor(view: View) : this(1, view)
    constructor(controller: PhotoCameraController): this(2, controller)
    constructor(repository: ServerRepository): this(3, repository)
    constructor(ref: Ref.ObjectRef<*>): this(4, ref)

    @Throws(CameraAccessException::class, IOException::class)
    override fun apply(t: Any): Any {

        // Any id other than 2 or 3 takes the Payment branch, which casts captured to
        // Ref.ObjectRef, so only id 4 gets through it.
        return when (classId) {
            2 -> {
                val session = t as CameraCaptureSession
                val cameraController = captured as PhotoCameraController
                // Uses the preview template with the controller's preview surface as the only
                // target.
                val request =
                    session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).run {
                        addTarget(cameraController.cameraPreview.holder.surface)
                        build()
                    }
                // Returns an Observable, not a request, so callers flat-map the session into it.
                ObservableCreate(CaptureRequestObservableLambda0(session, request))
            }
            3-> {
                val resp = t as Response<*>
                val obj = resp.body()
                val code = resp.raw().code
                // On success the body is cast to User; a successful response with no body goes
                // down the error path.
                if (resp.isSuccessful && obj != null) {
                    return (obj as User)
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
                    // Parsed ErrorDetails are thrown when the text is JSON; otherwise the raw text
                    // becomes the message.
                    return try {
                        throw ConnectionException(
                            code,
                            Gson().fromJson<ErrorDetails>(errorText, ErrorDetails::class.java)
                        )
                    } catch (jsonEx: JsonSyntaxException) {
                        throw ConnectionException(
                            code,
                            ErrorDetails(
                                message = errorText
                            )
                        )
                    }
                }
            }
            else -> {
                val obj = t as Payment
                // element is read each time apply runs, not at construction, so it reflects the
                // reference's value at that moment.
                Pair(
                    (captured as Ref.ObjectRef<*>).element,
                    obj)
            }
        }
    }

    public override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var opts = opts
        val supported = false
        // Only on API 25 and above, and with the read-permission flag set, does it request URI
        // permission and add the platform InputContentInfo to a copy of the extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    // If the permission request throws, false is returned and nothing reaches the
                    // view.
                    return supported
                }
                val inputContentInfoRef: InputContentInfo? = inputContentInfo.unwrap() as InputContentInfo?
                opts = if (opts == null) Bundle() else Bundle(opts)
                opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfoRef)
            }
        }
        // The content URI becomes a single clip item, labelled with the content's description.
        val clip = ClipData(
            inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        payload.setLinkUri(inputContentInfo.linkUri)
        payload.setExtras(opts)
        // performReceiveContent returns the part the view did not consume, so true means the view
        // took all of it.
        return ViewCompat.performReceiveContent(captured as View, payload.build()) == null
    }


    /**
     * Any success result, whatever its value, reports GPS as enabled; a null listener makes this a
     * no-op.
     */
    override fun onSuccess(result: Any?) {
        (captured as GpsUtils.OnGpsListener?)?.gpsStatus(true)
    }
}
