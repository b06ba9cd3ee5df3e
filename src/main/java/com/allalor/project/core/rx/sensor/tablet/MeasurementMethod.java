/*
 * Two measurement methods, named red and green.
 */
package com.allalor.project.core.rx.sensor.tablet;

public enum MeasurementMethod {
    RED,
    GREEN
}
