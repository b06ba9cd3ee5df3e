/*
 * Holds one app-wide GATT connection to the sensor and runs characteristic reads and writes one at
 * a time through a queue of runnables. enqueue adds an operation and starts it only when none is
 * in flight. Each operation records its listener and issues the GATT call. The matching callback,
 * or an immediate failure, goes through readDone or written, which post the result to the main
 * thread and then call next to start the following operation. After service discovery the firmware
 * revision is read, and only a successful read stores the version and marks the node connected.
 */
package com.allalor.project.core.rx.sensor.tablet;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * The tablet sensor's GATT connection. GATT runs one operation at a time, so reads and writes wait
 * in a queue; their listeners are called on the main thread.
 */
public class BleNode {
    /** Firmware Revision String (0x2A26) of the Device Information service: the sensor's version. */
    static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    /**
     * The sensor's own characteristics: the two status bytes of its charger and its error
     * statistics. The project names no UUIDs for them; these are this build's.
     */
    static final UUID CHARGER_STATUS = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c001");
    static final UUID ERROR_STATISTICS = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c002");

    public interface ChargerStatusListener {
        void onChargerStatusRead(byte status0, byte status1);
    }

    public interface ErrorStatisticsListener {
        void onErrorStatisticsRead(byte[] statistics);
    }

    public interface WriteListener {
        void onWritten(boolean taken);
    }

    private interface ReadListener {
        void onRead(byte[] value);
    }

    private static BleNode instance;

    /**
     * Listener results are posted here, so they run on the main thread whichever thread delivered
     * the GATT callback.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Queue<Runnable> operations = new ArrayDeque<>();
    /**
     * Set by next when it takes an operation and cleared when it finds the queue empty; enqueue
     * starts work only while this is false.
     */
    private boolean busy;
    private BluetoothGatt gatt;
    /**
     * Volatile because GATT callback threads write it while isConnected may read it from any
     * thread.
     */
    private volatile boolean connected;
    private volatile String currentVersion;
    /**
     * Listener of the read in flight; readDone takes and clears it, so a second callback for the
     * same read finds null and posts nothing.
     */
    private ReadListener pendingRead;
    private WriteListener pendingWrite;

    /**
     * The one node of the app, made on first use.
     */
    public static synchronized BleNode getInstance() {
        if (instance == null) {
            instance = new BleNode();
        }
        return instance;
    }

    /**
     * Connects to the sensor, dropping any earlier connection. The node is connected once the
     * sensor's services are known and its version is read.
     */
    @SuppressLint("MissingPermission")
    public synchronized void connect(Context context, BluetoothDevice device) {
        if (gatt != null) {
            gatt.close();
        }
        // Clears queued operations and reports any pending write as not taken, so work queued for
        // the previous connection never runs on the new one.
        disconnected();
        // autoConnect is false; onConnectionStateChange then starts service discovery, which leads
        // to the version read.
        gatt = device.connectGatt(context, false, callback);
    }

    @SuppressLint("MissingPermission")
    public boolean isConnected() {
        return connected;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void chargerStatusReadFromADT(ChargerStatusListener listener) {
        // Passes only the first two bytes of the value to the listener; a failed read never
        // reaches this lambda.
        read(CHARGER_STATUS, value -> listener.onChargerStatusRead(value[0], value[1]));
    }

    public void errorStatisticsRead(ErrorStatisticsListener listener) {
        read(ERROR_STATISTICS, listener::onErrorStatisticsRead);
    }

    /**
     * Writes the value to the characteristic; the listener hears whether the sensor took it.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void write(UUID characteristic, byte[] value, WriteListener listener) {
        // The body runs when the operation reaches the head of the queue, so the characteristic is
        // looked up among the services known at that moment.
        enqueue(() -> {
            BluetoothGattCharacteristic target = find(characteristic);
            pendingWrite = listener;
            // Finding no characteristic (including when there is no gatt), setValue refusing, or
            // the write not starting all finish at once with false and advance the queue;
            // otherwise onCharacteristicWrite finishes the operation.
            if (target == null || !target.setValue(value) || !gatt.writeCharacteristic(target)) {
                written(false);
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void read(UUID characteristic, ReadListener listener) {
        enqueue(() -> {
            BluetoothGattCharacteristic target = find(characteristic);
            pendingRead = listener;
            // A missing characteristic or a read that does not start completes at once as a
            // failure, so the queue keeps moving.
            if (target == null || !gatt.readCharacteristic(target)) {
                readDone(null);
            }
        });
    }

    private BluetoothGattCharacteristic find(UUID uuid) {
        if (gatt == null) {
            return null;
        }
        // Services are searched in the order GATT lists them, and the first one holding the UUID
        // wins.
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    private synchronized void enqueue(Runnable operation) {
        operations.add(operation);
        // While an operation is in flight the new one only waits; the readDone or written of the
        // current one calls next to start it.
        if (!busy) {
            next();
        }
    }

    private synchronized void next() {
        Runnable operation = operations.poll();
        // An empty queue leaves busy false, so the next enqueue starts its operation right away.
        busy = operation != null;
        if (operation != null) {
            // Runs under the lock, which Java lets the same thread take again; an operation that
            // fails at once calls readDone or written and then next, so a run of failures drains
            // through nested calls.
            operation.run();
        }
    }

    /** A failed read calls no listener. */
    private synchronized void readDone(byte[] value) {
        ReadListener listener = pendingRead;
        pendingRead = null;
        if (listener != null && value != null) {
            main.post(() -> listener.onRead(value));
        }
        // The queue advances whether the read succeeded or not.
        next();
    }

    private synchronized void written(boolean taken) {
        WriteListener listener = pendingWrite;
        pendingWrite = null;
        if (listener != null) {
            main.post(() -> listener.onWritten(taken));
        }
        next();
    }

    private synchronized void disconnected() {
        connected = false;
        currentVersion = null;
        operations.clear();
        pendingRead = null;
        // written posts false to the waiting listener and calls next, which polls the queue just
        // cleared and leaves busy false.
        if (pendingWrite != null) {
            written(false);
        }
        busy = false;
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        @SuppressLint("MissingPermission")
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Any state other than connected resets the node, whatever the status; a connected
            // state is not checked for status either.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else {
                disconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // The version read goes through the same queue as other operations; connected becomes
            // true only inside this listener, so a failed version read leaves the node reported as
            // disconnected.
            read(FIRMWARE_REVISION, value -> {
                currentVersion = new String(value, StandardCharsets.UTF_8).trim();
                connected = true;
            });
        }

        // The platform delivers one of the two read overloads depending on its version; both pass
        // the value on success and null on any other status.
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            readDone(status == BluetoothGatt.GATT_SUCCESS ? value : null);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            readDone(status == BluetoothGatt.GATT_SUCCESS ? c.getValue() : null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // GATT_SUCCESS counts as taken; every other status reports false.
            written(status == BluetoothGatt.GATT_SUCCESS);
        }
    };
}
