/*
 * Wraps one value of type T; out makes it covariant, so EventArgs<String> fits where
 * EventArgs<Any> is expected.
 */
package com.allalor.project.core.system

class EventArgs<out T>(val content: T)
