/*
 * Handles the positive button of a profile-edit dialog in UserDevicesActivity: it always sends the
 * YES metric, then validates the inputs inside the container view and, only when they pass, sends
 * UPDATE and asks the view model to update the user.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface
import android.widget.FrameLayout
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.profile.ProfileEditEvent
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity
import com.allalor.project.validatedtextview.extensions.validateInput
import ru.nlpproject.omnio.R

class UserDevicesClickListener(private val activity: UserDevicesActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        Metrics.send(activity.baseContext, ProfileEditEvent.YES)
        val container = activity.findViewById<FrameLayout>(R.id.container)!!
        if (activity.validateInput(container)) {
            Metrics.send(activity.baseContext, ProfileEditEvent.UPDATE)
            // Throws if the binding holds no user.
            activity.viewModel.updateUser(activity.binding.mUser!!)
        }
    }

}
