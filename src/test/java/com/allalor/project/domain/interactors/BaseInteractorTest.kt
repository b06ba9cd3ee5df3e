/*
 * Checks DeleteDeviceUseCase as a view model drives it, with a fake DeviceBoundary that records
 * deleted ids or fails with whatever error failure holds. The work runs on Schedulers.trampoline,
 * so the delete happens during the call. The outcome is queued on a TestScheduler and reaches the
 * callbacks only when triggerActions runs. Each callback appends to events, so every test asserts
 * the exact order of subscribe, success or error, and finally.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DeviceBoundary
import com.allalor.project.domain.entities.remotes.device.Device
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * An interactor as a view model calls it (DeleteDeviceUseCase, as UserDevicesViewModel does):
 * the work runs on the scheduler, its outcome reaches the callbacks on the post scheduler.
 */
class BaseInteractorTest {

    private val deleted = mutableListOf<Long>()
    private var failure: Throwable? = null
    private val devices = object : DeviceBoundary {
        override fun getDevices(limit: Int?, offset: Int?): Single<List<Device>> = Single.just(emptyList())
        // failure is read when deleteDevice is called, so setting it beforehand decides that
        // request's outcome; the id is recorded only on success, when fromCallable runs at
        // subscription.
        override fun deleteDevice(id: Long): Single<Unit> =
            failure?.let { Single.error<Unit>(it) } ?: Single.fromCallable { deleted += id; Unit }
    }
    private val post = TestScheduler()
    private val interactor = DeleteDeviceUseCase(devices, Schedulers.trampoline(), post)
    private val events = mutableListOf<String>()

    /**
     * Judging by what each one appends, the four lambdas are the subscribe, finally, success and
     * error callbacks, in that order.
     */
    private fun delete(id: Long) = interactor(
        DeleteDeviceInteractor.Params(id),
        { events += "subscribe" },
        { events += "finally" },
        { events += "success" },
        { events += "error: ${it.message}" })

    @Test
    fun resultGoesToOnSuccessOnThePostScheduler() {
        delete(7)
        assertEquals(listOf(7L), deleted)
        // Only subscribe has fired: the delete already ran on the trampoline, but success and
        // finally wait for the post scheduler.
        assertEquals(listOf("subscribe"), events)
        post.triggerActions()
        assertEquals(listOf("subscribe", "success", "finally"), events)
    }

    @Test
    fun errorGoesToOnErrorAndTheLatestRequestCanBeRepeated() {
        failure = IOException("offline")
        delete(7)
        post.triggerActions()
        assertEquals(listOf("subscribe", "error: offline", "finally"), events)

        failure = null
        // invokeLatestRequest repeats the last params with the same callbacks, as the second round
        // of events shows.
        interactor.invokeLatestRequest()
        post.triggerActions()
        assertEquals(listOf(7L), deleted)
        assertEquals(listOf("subscribe", "error: offline", "finally", "subscribe", "success", "finally"), events)
    }

    @Test
    fun disposeDropsTheOutcomeOfARunningRequest() {
        delete(7)
        interactor.dispose()
        post.triggerActions()
        // Disposing drops the success callback, but finally still runs once the post scheduler
        // runs its actions.
        assertEquals(listOf("subscribe", "finally"), events)
    }
}
