/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.allalor.project.domain.entities;

public class SignalSample_$$ExternalSynthetic0 {
}
