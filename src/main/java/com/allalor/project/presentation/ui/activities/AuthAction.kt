/*
 * Sends a login-and-password authorization request for the RegistrationActivity it wraps, run as a
 * no-argument function object. It reads login and password from that activity and builds
 * AuthCredentials with this device's manufacturer and model. It then subscribes the view model's
 * authObserver to the use case's auth call.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Build

import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.device.DeviceDetails

import ru.nlpproject.omnio.R

internal class AuthAction(private val receiver: RegistrationActivity) : () -> Unit {

    /* ****************************************************** ACTION ********************************************************************** */

    override fun invoke() {
        with(receiver) {

            // Both login and password must be non-null. If either is missing, it throws
            // IllegalArgumentException with the same message before any request is built.
            if (receiver.login != null)
                if (receiver.password != null) {
                    // Stores a fresh AuthAction for the same activity as its internetRequest
                    // before sending.
                    internetRequest = AuthAction(receiver)

                    val deviceDetails = DeviceDetails(Build.MANUFACTURER, Build.MODEL)
                    val authorization = AuthCredentials(deviceDetails, null, login!!, password!!)

                    viewModel.authObserver.unsubscribe(false)
                    viewModel.authObserver.subscribe(viewModel.useCase.auth(authorization), true)
                } else
                    throw IllegalArgumentException(receiver.getString(R.string.exception_null_request_parameter))
            else
                throw IllegalArgumentException(receiver.getString(R.string.exception_null_request_parameter))
        }
    }
}
