package com.allalor.project.core.rx.sensor.tablet;

import android.annotation.SuppressLint;

public class BleNode {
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
