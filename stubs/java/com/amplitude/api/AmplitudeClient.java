/*
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), which no registry here
 * serves: written for this project from its callers, not Amplitude's code. It records the calls
 * in memory and sends nothing.
 */
package com.amplitude.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeClient {

    private final List<String> events = new ArrayList<>();
    private final JSONObject userProperties = new JSONObject();

    AmplitudeClient() {
    }

    public synchronized void logEvent(String eventType) {
        events.add(eventType);
    }

    /** Applies the identify's operations to the user properties. */
    public synchronized void identify(Identify identify) {
        setUserProperties(identify.toSet);
    }

    public synchronized void setUserProperties(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                userProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The events logged so far, in order. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** The user properties as last set. */
    public synchronized JSONObject getUserProperties() {
        try {
            return new JSONObject(userProperties.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
