/*
 * Plain Exception subclass that only carries a message string and adds no state.
 */
package com.allalor.project.core.rx.bodysensor

@Suppress("unused")
class BodySensorErrorException(message: String) : Exception(message)
