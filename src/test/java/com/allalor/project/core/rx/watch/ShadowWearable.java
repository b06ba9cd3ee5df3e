/*
 * Robolectric shadow for Wearable: its static getters return new data, message, capability and
 * node clients. The working calls read or change three static lists. nodes, filled by tests
 * through watch, is what getConnectedNodes reports. messages records each plain sendMessage.
 * dataListeners holds what the app registers on a DataClient. The lists are touched only under the
 * class lock, and reset clears them between tests. All other client calls return an already failed
 * task.
 */
package com.allalor.project.core.rx.watch;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageOptions;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The Wear OS data layer with the watches paired to the phone, in place of Google Play services,
 * which a test machine lacks: the phone's listeners and the messages it sends are kept.
 */
@Implements(Wearable.class)
public class ShadowWearable {

    /** The watch, connected while it is listed. */
    public static final List<Node> nodes = new ArrayList<>();
    /** Messages the phone sent: node id and path. */
    public static final List<String> messages = new ArrayList<>();
    /** The phone's data item listeners. */
    public static final List<DataClient.OnDataChangedListener> dataListeners = new ArrayList<>();

    @Resetter
    public static synchronized void reset() {
        nodes.clear();
        messages.clear();
        dataListeners.clear();
    }

    /**
     * A node with the given id and name that always reports itself nearby. It counts as connected
     * once added to nodes.
     */
    public static Node watch(String id, String name) {
        return new Node() {
            @Override public String getId() { return id; }
            @Override public String getDisplayName() { return name; }
            @Override public boolean isNearby() { return true; }
        };
    }

    /**
     * Default settings, needed only by the client constructors.
     */
    private static GoogleApi.Settings settings() {
        return new GoogleApi.Settings.Builder().build();
    }

    /**
     * A task that has already failed with UnsupportedOperationException. Any client call without
     * its own behaviour returns it.
     */
    private static <T> Task<T> unused() {
        return Tasks.forException(new UnsupportedOperationException("not used by the app"));
    }

    /**
     * Each call builds a new client, but all of them share dataListeners.
     */
    @Implementation
    public static DataClient getDataClient(Context context) {
        return new DataClient(context, settings()) {
            @Override public Task<DataItem> putDataItem(PutDataRequest request) { return unused(); }
            @Override public Task<Void> addListener(OnDataChangedListener listener) {
                synchronized (ShadowWearable.class) { dataListeners.add(listener); }
                return Tasks.forResult(null);
            }
            // The task tells whether the listener was in the list.
            @Override public Task<Boolean> removeListener(OnDataChangedListener listener) {
                synchronized (ShadowWearable.class) { return Tasks.forResult(dataListeners.remove(listener)); }
            }
            @Override public Task<DataItem> getDataItem(Uri uri) { return unused(); }
            @Override public Task<DataItemBuffer> getDataItems() { return unused(); }
            @Override public Task<DataItemBuffer> getDataItems(Uri uri) { return unused(); }
            @Override public Task<DataItemBuffer> getDataItems(Uri uri, int filter) { return unused(); }
            @Override public Task<Integer> deleteDataItems(Uri uri) { return unused(); }
            @Override public Task<Integer> deleteDataItems(Uri uri, int filter) { return unused(); }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) { return unused(); }
            @Override public Task<GetFdForAssetResponse> getFdForAsset(DataItemAsset asset) { return unused(); }
            // Only the one-argument addListener records the listener. This filtered overload
            // fails.
            @Override public Task<Void> addListener(OnDataChangedListener listener, Uri uri, int filter) { return unused(); }
        };
    }

    @Implementation
    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context, settings()) {
            // Records the node id and path joined with no separator, so watch-1 and /check-connect
            // give watch-1/check-connect. The data is ignored, and the reply is the new list size.
            @Override public Task<Integer> sendMessage(String node, String path, byte[] data) {
                synchronized (ShadowWearable.class) {
                    messages.add(node + path);
                    return Tasks.forResult(messages.size());
                }
            }
            @Override public Task<Integer> sendMessage(String node, String path, byte[] data, MessageOptions options) { return unused(); }
            // Message listeners are accepted here but not stored.
            @Override public Task<Void> addListener(OnMessageReceivedListener listener) { return Tasks.forResult(null); }
            @Override public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filter) { return unused(); }
            @Override public Task<Boolean> removeListener(OnMessageReceivedListener listener) { return Tasks.forResult(true); }
        };
    }

    @Implementation
    public static CapabilityClient getCapabilityClient(Context context) {
        // Capability listeners are accepted without being stored, and every capability query
        // fails.
        return new CapabilityClient(context, settings()) {
            @Override public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filter) { return Tasks.forResult(null); }
            @Override public Task<Boolean> removeListener(OnCapabilityChangedListener listener) { return Tasks.forResult(true); }
            @Override public Task<CapabilityInfo> getCapability(String name, int filter) { return unused(); }
            @Override public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) { return unused(); }
            @Override public Task<Void> addLocalCapability(String name) { return unused(); }
            @Override public Task<Void> removeLocalCapability(String name) { return unused(); }
            @Override public Task<Void> addListener(OnCapabilityChangedListener listener, String name) { return unused(); }
            @Override public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String name) { return unused(); }
        };
    }

    @Implementation
    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context, settings()) {
            // Returns a copy taken under the lock, so tests that change nodes later do not alter a
            // list already handed out.
            @Override public Task<List<Node>> getConnectedNodes() {
                synchronized (ShadowWearable.class) { return Tasks.forResult(new ArrayList<>(nodes)); }
            }
            @Override public Task<Node> getLocalNode() { return unused(); }
            @Override public Task<String> getCompanionPackageForNode(String node) { return unused(); }
        };
    }
}
