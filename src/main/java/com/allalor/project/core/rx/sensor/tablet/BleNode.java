package com.allalor.project.core.rx.sensor.tablet;

import android.annotation.SuppressLint;

public class BleNode {
    private static BleNode instance;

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
     * This silences the MissingPermission lint check for this method only.
     */
    @SuppressLint("MissingPermission")
    public boolean isConnected() {
        throw null;
    }

    public String getCurrentVersion() {
        throw null;
    }
}
