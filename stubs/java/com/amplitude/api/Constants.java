/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which no registry here
 * serves: written for this project from its callers, not Amplitude's code. The app never reads
 * Amplitude's constants: R8 merged the app's Dagger DatabaseModule into this class, so its
 * component and its DatabaseModule factory take a Constants where they mean that module. It only
 * needs to exist and to be made.
 */
package com.amplitude.api;

public class Constants {

    public Constants() {
    }
}
