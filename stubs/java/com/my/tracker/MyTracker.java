/*
 * Stand-in for the MyTracker SDK (com.my.tracker:mytracker-sdk), which no registry here serves:
 * written for this project from its callers, not the vendor's code. It records the events in
 * memory and sends nothing.
 */
package com.my.tracker;

import java.util.ArrayList;
import java.util.List;

public final class MyTracker {

    private static final List<String> events = new ArrayList<>();

    private MyTracker() {
    }

    public static synchronized void trackEvent(String name) {
        events.add(name);
    }

    /** The events tracked so far, in order. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
