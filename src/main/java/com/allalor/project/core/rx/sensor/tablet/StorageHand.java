/*
 * Two values naming the left and right hand for storage.
 */
package com.allalor.project.core.rx.sensor.tablet;

public enum StorageHand {
    LEFT,
    RIGHT
}
