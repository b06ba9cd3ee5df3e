/*
 * Sets one string user property on the given Amplitude client through an Identify operation.
 */
package com.allalor.project.core.metrics

import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify

object AmplitudeIdentifyHelper {

    fun identify(key: String, value: String, amplitudeInstance: AmplitudeClient) {
        amplitudeInstance.identify(Identify().set(key, value))
    }

}
