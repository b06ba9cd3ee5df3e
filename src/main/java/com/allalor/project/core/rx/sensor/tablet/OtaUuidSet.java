/*
 * A string set filled with four UUIDs when it is built. They are stored in lowercase, so a
 * membership test succeeds only with lowercase text.
 */
package com.allalor.project.core.rx.sensor.tablet;

import java.util.HashSet;

public class OtaUuidSet extends HashSet<String> {
    private OTAService service;

    public OtaUuidSet(OTAService service) {
        add("122e8cc0-8508-11e3-baa7-0800200c9a66".toLowerCase());
        add("210f99f0-8508-11e3-baa7-0800200c9a66".toLowerCase());
        add("2691aa80-8508-11e3-baa7-0800200c9a66".toLowerCase());
        add("2bdc5760-8508-11e3-baa7-0800200c9a66".toLowerCase());
    }
}
