/*
 * A string set filled with five UUIDs when it is built. They are written in uppercase but lowered
 * before adding, so contains("31afc4a0-f8c6-11ea-8b6e-0800200c9a66") is true while the uppercase
 * form is false.
 */
package com.allalor.project.core.rx.sensor.tablet;

import java.util.HashSet;

public class PulseWaveUuidSet extends HashSet<String> {
    private PulseWaveService service;

    public PulseWaveUuidSet(PulseWaveService service) {
        add("31AFC4A0-F8C6-11EA-8B6E-0800200C9A66".toLowerCase());
        add("32AFC4A0-F8C6-11EA-8B6E-0800200C9A66".toLowerCase());
        add("33AFC4A0-F8C6-11EA-8B6E-0800200C9A66".toLowerCase());
        add("34AFC4A0-F8C6-11EA-8B6E-0800200C9A66".toLowerCase());
        add("35AFC4A0-F8C6-11EA-8B6E-0800200C9A66".toLowerCase());
    }
}
