/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which no registry here
 * serves: written for this project from its callers, not Amplitude's code. See AmplitudeClient.
 */
package com.amplitude.api;

public final class Amplitude {

    private static final AmplitudeClient instance = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
