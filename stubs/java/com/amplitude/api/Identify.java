/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which no registry here
 * serves: written for this project from its callers, not Amplitude's code. A set of user property
 * operations for AmplitudeClient.identify; the app only sets values.
 */
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {

    final JSONObject toSet = new JSONObject();

    public Identify set(String property, String value) {
        try {
            toSet.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
