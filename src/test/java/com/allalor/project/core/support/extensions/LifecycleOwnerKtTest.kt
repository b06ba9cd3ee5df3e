/*
 * Runs SettingsViewModel's version request against a balancer that hands out queued answers. It
 * observes the progress, error and result live data through the progress, error and success
 * extensions on a started activity. Both schedulers are trampoline, so each run finishes inside
 * the call that starts it and the events are in order when asserted.
 */
package com.allalor.project.core.support.extensions

import androidx.activity.ComponentActivity
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.entities.remotes.application.Version
import com.allalor.project.domain.interactors.GetVersionUseCase
import com.allalor.project.presentation.activities.settings.viewmodels.SettingsViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The settings screen's version check, observed the way SettingsActivity observes it: the
 * interactor's run reaches the screen as progress, result and error events.
 */
@RunWith(RobolectricTestRunner::class)
class LifecycleOwnerKtTest {
    /**
     * Each getApkVersion call takes the first answer still queued. A call when none is left throws
     * IndexOutOfBoundsException.
     */
    private val answers = ArrayList<Single<Version>>()
    /**
     * Delegates to a proxy that throws for every other method, so getApkVersion is the only call
     * that may be made.
     */
    private val balancer = object : BalancerBoundary by unused() {
        override fun getApkVersion(): Single<Version> = answers.removeAt(0)
    }
    private val viewModel = SettingsViewModel(
        GetVersionUseCase(balancer, Schedulers.trampoline(), Schedulers.trampoline()),
        RuntimeEnvironment.getApplication()
    )
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val events = ArrayList<Any>()

    /**
     * Observers attach before any run. Progress and version events are stored as labelled strings,
     * and errors as the throwable itself, so assertEquals compares them by identity.
     */
    init {
        screen.progress(viewModel.progressLiveData) { events += "progress ${it.content}" }
        screen.error(viewModel.errorLiveData) { events += it.content }
        screen.success(viewModel.getVersionLiveData) { events += "version ${it.content}" }
    }

    @Test
    fun aRunShowsProgressAroundItsResult() {
        answers += Single.just(Version("1.4.160"))
        viewModel.getVersion()

        assertEquals(listOf("progress true", "version 1.4.160", "progress false"), events)
    }

    @Test
    fun aFailedRunReportsItsErrorAndTheLatestRequestRunsAgain() {
        val failure = IOException("no connection")
        answers += Single.error(failure)
        answers += Single.just(Version("1.4.155"))
        viewModel.getVersion()
        // Runs the failed request again, which takes the second queued answer, 1.4.155.
        viewModel.interactor?.invokeLatestRequest()

        assertEquals(
            listOf("progress true", failure, "progress false", "progress true", "version 1.4.155", "progress false"),
            events
        )
    }

    /**
     * A reflection proxy implementing T whose every method throws UnsupportedOperationException
     * with the method's name.
     */
    private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
}
