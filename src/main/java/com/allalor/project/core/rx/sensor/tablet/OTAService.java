/*
 * Empty type with no members; OtaUuidSet takes one in its constructor.
 */
package com.allalor.project.core.rx.sensor.tablet;

public class OTAService {
}
