/*
 * Empty type with no members; PulseWaveUuidSet takes one in its constructor.
 */
package com.allalor.project.core.rx.sensor.tablet;

public class PulseWaveService {
}
