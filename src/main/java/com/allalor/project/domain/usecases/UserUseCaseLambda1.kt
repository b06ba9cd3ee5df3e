/*
 * One object serves three callback roles, and the constructor decides which one works. apply,
 * subscribe and onComplete each cast first and second back to the types of a different
 * constructor. Calling a method that does not match the constructor used therefore fails with a
 * ClassCastException.
 */
package com.allalor.project.domain.usecases

import android.hardware.camera2.CameraDevice
import android.view.Surface

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity
import com.allalor.project.core.rx.camera.SessionObservable
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.remotes.user.Payment

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

import org.json.JSONObject

// Shared callback class; which interface method is used depends on the constructor.
class UserUseCaseLambda1 : Function<Any?, Any?>, OnCompleteListener<Any>, ObservableOnSubscribe<Any> {

    private val first: Any
    private val second: Any

    constructor(activity: StripeGooglePayActivity, json: JSONObject) {
        this.first = activity
        this.second = json
    }

    constructor(device: CameraDevice, surfaces: Array<Surface>) {
        this.first = device
        this.second = surfaces
    }

    constructor(uuc: UserUseCase, ref: Ref.ObjectRef<*>) {
        this.first = uuc
        this.second = ref
    }

    /**
     * Reads the currency from the shared ref at call time, so a value set after construction is
     * the one used. The payment list is then converted through the use case's transform boundary.
     */
    override fun apply(it: Any): Any? = (first as UserUseCase).run { (second as Ref.ObjectRef<PaymentCurrency>).element.let { currency ->
        @Suppress("UNCHECKED_CAST") val it = it as List<Payment>
        transformBoundary.paymentsToPaymentItemModels(it, currency)
    } }

    /**
     * Opens a capture session on the device for the given surfaces and reports session state
     * events to the emitter. No Handler is passed.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        (first as CameraDevice)
            .createCaptureSession(
                (second as Array<Surface>).toMutableList(),
                SessionObservable.StateCallback(emitter as ObservableEmitter<SessionObservable.EventArgs>),
                null
            )
    }

    /**
     * Hands the activity, the JSON and the finished task to a static method of
     * StripeGooglePayActivity.
     */
    override fun onComplete(task: Task<Any>) {
        StripeGooglePayActivity.`$r8$lambda$0l4uxNXjGn_qwcv2hJmcmzHwUV0`(
            first as StripeGooglePayActivity,
            second as JSONObject,
            task
        )
    }
}
