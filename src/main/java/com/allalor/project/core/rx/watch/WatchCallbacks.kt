/*
 * Links the phone to a paired watch through the Wearable Data, Message and Capability clients and
 * holds the shared state that the Rx watch classes read and change. registerCallbacks stores a
 * context and subscribes this object; outgoing commands go through sendQuery, which sends a path
 * to every connected node on a background task. Incoming data items are routed by path in
 * onDataChanged to status LiveData, token and device fields, or the sample subject. A measurement
 * runs while isMeasurement is true, polled once a second by checkMeasurement until
 * timeIntervalCounter runs out or stopMeasurement is called.
 */
package com.allalor.project.core.rx.watch

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ExecutionException
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class WatchCallbacks : DataClient.OnDataChangedListener,
        MessageClient.OnMessageReceivedListener,
        CapabilityClient.OnCapabilityChangedListener {

    /**
     * Bound to the constructing thread's Looper, so timer ticks and the delayed stop run on that
     * thread; stopMeasurement clears all of its pending posts at once.
     */
    val handler = Handler()
    /**
     * Gates both the polling loop and PulseProgressConsumer's next request.
     */
    var isMeasurement: Boolean = false
    /**
     * Count of accepted pulse results, incremented by PulseProgressConsumer and compared with
     * maxStep.
     */
    var measurementCounter = 0
    /**
     * Measurement length in milliseconds; stopMeasurement turns it into whole seconds for
     * timeIntervalCounter.
     */
    var timeInterval = 0L
    /**
     * Remaining one-second checks; a value of N allows N + 1 checks before the loop stops.
     */
    var timeIntervalCounter = 0
    /**
     * Receives each sample list decoded from "/array-measurement"; while it is null, incoming
     * arrays are dropped.
     */
    var signalArrayProcessor: PublishSubject<List<SignalSample>>? = null
    /**
     * Receives the status values set by checkConnect, onDataChanged and the send task.
     */
    val connectionStatusLiveData: PendingLiveData<EventArgs<Int>> = PendingLiveData()
    val deviceInfo:MutableLiveData<String> = MutableLiveData()
    /**
     * True from checkConnect until a reply or a send outcome clears it; the 10-second timeout
     * posts only while it is still true.
     */
    var isConnection: Boolean = false
    /**
     * Needed by the send task, sendTokens and SignalValidationMapper; set by registerCallbacks and
     * cleared by unregisterCallbacks.
     */
    var activityContext: Context? = null
    var eventListener: BaseSourceEventListener? = null
    var signalArrayProcessorDisposable: Disposable? = null
    /**
     * Copied by each background task when it is created, so a later sendQuery does not replace
     * the path that an earlier task sends.
     */
    var codeQuery: String = ""
    /**
     * Number of pulse results after which PulseProgressConsumer stops requesting more.
     */
    var maxStep: Int = 1
    /**
     * Largest "/measurement" time seen so far.
     */
    var prevTimestamp = 0L
    var accessToken = ""
    var refreshToken = ""
    var deviceDetails: DeviceDetails? = null


    companion object {
        /**
         * Static slot shared by the whole process for one instance.
         */
        var callbacks: WatchCallbacks? = null
    }

    fun checkConnect() {
        // Set before the query goes out, so a reply arriving in onDataChanged can clear it.
        this.isConnection = true
        connectionStatusLiveData.value = EventArgs(1)
        // This separate Handler is not the handler field, so stopMeasurement does not cancel the
        // timeout; if nothing clears isConnection within 10 seconds, status 2 is posted.
        Handler().postDelayed({
            if (isConnection) {
                connectionStatusLiveData.value = EventArgs(2)
                isConnection = false
            }
        }, 10_000L)
        sendQuery("/check-connect")
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        Timber.d("onCapabilityChanged: $capabilityInfo")
    }

    override fun onDataChanged(p0: DataEventBuffer) {
        // Each changed item is matched on its URI path; deletions are only logged and other paths
        // are ignored.
        p0.forEach { event ->
            if (event.type == DataEvent.TYPE_CHANGED) {
                when {
                    event.dataItem.uri.path == "/connect" -> {
                        // Any "/connect" item clears isConnection and posts 2, so the checkConnect
                        // timeout no longer posts its own update.
                        isConnection = false
                        // setValue must be called on the main thread under LiveData's rules; the
                        // background send task uses postValue instead.
                        connectionStatusLiveData.value = EventArgs(2)
                        val isValid = DataMapItem.fromDataItem(event.dataItem).dataMap.containsKey("/connect")
                    }

                    event.dataItem.uri.path == "/permission-denied" -> {
                        isConnection = false
                        connectionStatusLiveData.value = EventArgs(4)
                        Timber.d("Permission denied")
                    }

                    event.dataItem.uri.path == "/measurement" -> {
                        val dataItem = DataMapItem.fromDataItem(event.dataItem)
                        val time = dataItem.dataMap.getString("time")
                        val value = dataItem.dataMap.getString("value")

                        // toLong throws NumberFormatException for a non-numeric time.
                        // prevTimestamp only moves forward, so an older or repeated item does not
                        // lower it.
                        val timestamp = time.toLong()
                        if (timestamp > prevTimestamp) {
                            prevTimestamp = timestamp
                            Timber.d("data changed: $value")
                        }

                        Timber.d("data changed: $value")
                    }

                    event.dataItem.uri.path == "/device-details" -> {
                        val dataItem = DataMapItem.fromDataItem(event.dataItem)
                        val time = dataItem.dataMap.getString("time")
                        val value = dataItem.dataMap.getString("value")

                        // Replaced whole by each "/device-details" item.
                        deviceDetails = DeviceDetails(time, value)

                        Timber.d("$deviceDetails")
                    }

                    event.dataItem.uri.path == "/array-measurement" -> {
                        val dataItem = DataMapItem.fromDataItem(event.dataItem)
                        // Each entry is a DataMap with double "time" and "value" keys, and list
                        // order is kept.
                        val list = dataItem.dataMap.getDataMapArrayList("data")

                        val result: MutableList<SignalSample> = mutableListOf()

                        list.forEach { item->
                            val time = item.getDouble("time")
                            val value = item.getDouble("value")

                            result.add(SignalSample(time, value))

                        }

                        Timber.d("notifyArrayUpdate ${result.size}")
                        // With the subject null after stopMeasurement or disconnect, arrays still
                        // arriving are discarded.
                        signalArrayProcessor?.onNext(result)

                        Timber.d("data changed: ${result.size}")

                    }

                    event.dataItem.uri.path == "/authorization" -> {
                        isConnection = false
                        val dataItem = DataMapItem.fromDataItem(event.dataItem)
                        // Tokens are stored whatever they hold; the literal string "null" in
                        // either one gives status 2 instead of 5.
                        accessToken = dataItem.dataMap.getString("access key")
                        refreshToken = dataItem.dataMap.getString("refresh key")
                        dataItem.dataMap.getString("back url key")

                        Timber.d("tokens received")

                        if (accessToken != "null" && refreshToken != "null") {
                            connectionStatusLiveData.value = EventArgs(5)
                        } else {
                            connectionStatusLiveData.value = EventArgs(2)
                        }
                    }
                }
            } else if (event.type == DataEvent.TYPE_DELETED) {
                Timber.d("data deleted: $p0")
            }
        }
    }

    override fun onMessageReceived(p0: MessageEvent) {
        Timber.d("onMessageReceived: $p0")
    }

    fun registerCallbacks(context: Context) {
        Timber.d("registerCallbacks")
        this.activityContext = context
        Wearable.getDataClient(context).addListener(this)
        Wearable.getMessageClient(context).addListener(this)
        Wearable.getCapabilityClient(context).addListener(this, Uri.parse("wear://"), CapabilityClient.FILTER_REACHABLE)
    }

    /**
     * Background task that sends one path to every connected watch node. Its properties copy
     * codeQuery and activityContext when the task is constructed, so later changes to either do
     * not affect it.
     */
    inner class StartWearableActivityTask : AsyncTask<Void, Void, Void>() {
        private val query = codeQuery
        private val context = activityContext
        override fun doInBackground(vararg args: Void): Void? {
            val results = mutableSetOf<String>()
            Timber.d("Select node: ");
            // Without a context nothing is looked up and results stays empty, which leads to
            // status 3.
            context?.let {
                val nodeListTask = Wearable.getNodeClient(it).connectedNodes
                try {
                    // Block on a task and get the result synchronously (because this is on a background
                    // thread).
                    val nodes = Tasks.await<List<Node>>(nodeListTask)
                    Timber.d("Nodes size: ${nodes.size}")
                    for (node in nodes) {
                        // postValue because this runs off the main thread; with several nodes, the
                        // last posted name is the one kept.
                        deviceInfo.postValue(node.displayName.toString())
                        Timber.d("displayName: " + node.displayName)
                        Timber.d("id: " + node.id)
                        Timber.d("id: " + node.id)
                        Timber.d("toString(): $node")
                        // A set, so a node listed twice gets one message.
                        results.add(node.id)
                    }
                }
                catch (exception: ExecutionException) {
                    // A failed lookup leaves results empty, which is reported below as having no
                    // nodes.
                    Timber.d("Task failed: $exception")
                }
                catch (exception: InterruptedException) {
                    Timber.d("Interrupt occurred: $exception")
                }
            }
            if (results.isEmpty()) {
                // No reachable node gives status 3 and ends the connection check; isConnection is
                // written here from the background thread.
                connectionStatusLiveData.postValue(EventArgs(3))
                isConnection = false
            } else {
                for (node in results) {
                    Timber.d("Node: $node")
                    context?.let {
                        val sendMessageTask =
                                Wearable.getMessageClient(it)
                                        .sendMessage(node, query, byteArrayOf())

                        try {
                            // Each send is awaited in turn, so nodes are messaged one after
                            // another; a failure on one node is logged and the loop continues.
                            val result = Tasks.await<Int>(sendMessageTask)
                            Timber.d("Message send: $result")
                        }
                        catch (exception: ExecutionException) {
                            Timber.d("Task failed: $exception")
                        }
                        catch (exception: InterruptedException) {
                            Timber.d("Interrupt occurred: $exception")
                        }
                    }
                }
            }
            return null
        }
    }

    fun sendQuery(query: String) {
        // Must be set before the task is built, because the task copies it in its initializer.
        codeQuery = query
        Timber.d("sendQuery: $query")

        // AsyncTask.execute runs tasks one at a time on the serial executor, so queries go out in
        // call order without blocking the caller.
        StartWearableActivityTask().execute()
    }

    fun sendTokens(access: String, refresh: String, backUrl: String) {
        Timber.d("sendJWTTokenData")
        // Writes the tokens as an urgent "/authorization" data item with the same path and keys
        // that onDataChanged reads; activityContext must be set, and only success is logged.
        val putDataMapRequest = PutDataMapRequest.create("/authorization")
        val map = putDataMapRequest.dataMap
        map.putString("access key", access)
        map.putString("refresh key", refresh)
        map.putString("back url key", backUrl)

        val putDataRequest = putDataMapRequest.asPutDataRequest()
        putDataRequest.setUrgent()

        Wearable.getDataClient(activityContext!!)
                .putDataItem(putDataRequest)
                .addOnSuccessListener { p0: DataItem? ->
                    Timber.d("Sending message was successful: $p0")
                }
    }

    fun startTimerMeasurement() {
        // Each call adds a separate one-second chain; all chains end through isMeasurement turning
        // false or stopMeasurement clearing handler.
        handler.postDelayed(this::checkMeasurement, 1000L)
    }

    private fun checkMeasurement() {
        Timber.d("checkMeasurement")
        // Example: timeIntervalCounter 2 gives checks at 2, 1 and 0, each sending
        // "/check-measurement"; the next tick sees -1 and stops the measurement. With
        // isMeasurement false the chain just ends.
        if (isMeasurement) {
            if (timeIntervalCounter >= 0) {
                timeIntervalCounter -= 1
                sendQuery("/check-measurement")
                handler.postDelayed(this::checkMeasurement, 1000L)
            } else {
                stopMeasurement()
            }
        }
    }

    fun stopMeasurement() {
        // Cleared first, so any check that still runs sees false and does not reschedule.
        isMeasurement = false
        // Removes every pending post on handler, including timer ticks and an earlier delayed stop
        // query.
        handler.removeCallbacksAndMessages(null)
        Timber.d("stopMeasurement")
        signalArrayProcessorDisposable?.dispose()
        signalArrayProcessor = null

        // Refilled for the next measurement, for example timeInterval 5500 ms gives 5.
        timeIntervalCounter = (timeInterval/1000L).toInt()
        // eventListener must be set here, or !! throws.
        eventListener!!.onImageProcessingStateChanged(false, false, true)
        // The stop query goes out one second later through handler; another stopMeasurement call
        // within that second cancels it and posts a new one.
        handler.postDelayed({ sendQuery("/stop-measurement") }, 1000L)
    }

    /**
     * Ends the watch session that stopProcessing left open: the sample pipeline is dropped and the
     * watch is told to stop measuring.
     */
    fun disconnect() {
        // Unlike stopMeasurement, this sends the stop at once and leaves isMeasurement, the timer
        // and the listener untouched.
        signalArrayProcessorDisposable?.dispose()
        signalArrayProcessor = null
        sendQuery("/stop-measurement")
    }

    fun unregisterCallbacks(context: Context) {
        Timber.d("unregisterCallbacks")

        // Sent while activityContext is still set; the task copies the context when created, so
        // clearing it first would find no nodes and post status 3.
        sendQuery("/stop-measurement")

        // Listeners are removed through the context passed here, not through activityContext.
        Wearable.getDataClient(context).removeListener(this)
        Wearable.getMessageClient(context).removeListener(this)
        Wearable.getCapabilityClient(context).removeListener(this)

        activityContext = null
    }
}
