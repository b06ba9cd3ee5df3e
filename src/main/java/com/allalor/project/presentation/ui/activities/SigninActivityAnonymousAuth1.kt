/*
 * Acts as a zero-argument function bound to a SigninActivity that reports itself as that
 * activity's anonymousAuth method; invoking it starts a device-based sign-in on the activity's
 * authObserver. It stores a fresh copy of itself as internetRequest and reads the cached device
 * ID. It then zips the balancer's code request with that ID so both travel together, and passes
 * the pair through the AuthUseCaseLambda8, AuthUseCaseLambda0 and AuthUseCaseLambda7 steps.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Build

import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import com.allalor.project.domain.usecases.AuthUseCaseLambda0
import com.allalor.project.domain.usecases.AuthUseCaseLambda7
import com.allalor.project.domain.usecases.AuthUseCaseLambda8

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arguments give arity 0, the bound receiver, SigninActivity as owner, and the name and JVM
 * signature reported for reflection.
 */
internal class SigninActivityAnonymousAuth1(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    SigninActivity::class.java,
    "anonymousAuth",
    "anonymousAuth()V",
    0
), Function0<Unit> {
    override fun invoke() {
        val activity = receiver as SigninActivity
        activity.internetRequest = SigninActivityAnonymousAuth1(activity)
        val viewModel = activity.viewModel
        val details = DeviceDetails(Build.MANUFACTURER, Build.MODEL)
        // Unsubscribes before the new subscription, as auth() does.
        viewModel.authObserver.unsubscribe(false)
        val useCase = viewModel.useCase
        val deviceId = useCase.cacheBoundary.readData(CacheKey.DEVICE_ID.name)
        viewModel.authObserver.subscribe(
            Singles.zip(
                useCase.balancerBoundary.codeRequest(Credentials(details, deviceId)),
                Single.just(deviceId)
            )
                .flatMap(AuthUseCaseLambda8(useCase, details))
                .doOnSuccess(AuthUseCaseLambda0(useCase))
                .flatMap(AuthUseCaseLambda7(useCase)),
            true
        )
    }
}
