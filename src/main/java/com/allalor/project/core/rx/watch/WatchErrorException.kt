/*
 * Exception carrying only a message; the watch controller raises it when no sensor is connected.
 */
package com.allalor.project.core.rx.watch

class WatchErrorException(message: String) : Exception(message)
