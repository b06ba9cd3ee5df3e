/*
 * Holds a second shared click listener for five screens, chosen by the classId that each
 * constructor sets alongside target. onClick casts target back to the recorded type. Ids 0 to 3
 * have their own branches, and any other id, in practice the 4 from the StartScreensFragment4
 * constructor, takes the else branch. That branch requires the fragment's host activity to
 * implement IHelpActivityNavigation, or the cast throws.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.view.View

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.auth.AuthEvent
import com.allalor.project.core.metrics.entities.measure.MeasureLeftEvent
import com.allalor.project.core.metrics.entities.measure.MeasureRightEvent
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.enums.StartScreens
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.payment.views.PaymentView
import com.allalor.project.presentation.ui.fragments.SelectPaymentFragment
import com.allalor.project.presentation.ui.fragments.StartScreensFragment4
import com.allalor.project.presentation.ui.views.IHelpActivityNavigation

class SigninActivityLambda1 : View.OnClickListener {

    /**
     * Set only by the constructors, each pairing one id with one target type.
     */
    private val classId: Int
    private val target: Any

    constructor(
        activity: HomeActivity
    ) {
        classId = 1
        target = activity
    }

    constructor(
        activity: MeasurementInstructionActivity
    ) {
        classId = 2
        target = activity
    }

    constructor(
        activity: SigninActivity
    ) {
        classId = 0
        target = activity
    }

    constructor(
        fragment: SelectPaymentFragment
    ) {
        classId = 3
        target = fragment
    }

    constructor(
        fragment: StartScreensFragment4
    ) {
        classId = 4
        target = fragment
    }

    override fun onClick(v: View?) {
        when (this.classId) {
            // Same as the register button listener in SigninActivity: it reports SIGNUP, then
            // registration replaces this screen.
            0 -> {
                with (this.target as SigninActivity) {

                    Metrics.send(baseContext, AuthEvent.SIGNUP)

                    startRegistrationActivity(true)
                }
            }
            1 -> {
                (this.target as HomeActivity).telegramSend()
            }
            2 -> {
                with (this.target as MeasurementInstructionActivity) {
                    // The right side finishes this screen and starts the createIntent result. The
                    // left side keeps this activity and waits for a result under
                    // CAMERA_ACTIVITY_RESULT.
                    if (useRight) {

                        Metrics.send(baseContext, MeasureRightEvent.INTRO)

                        finish()

                        startActivity(
                            createIntent()
                        )
                    } else {

                        Metrics.send(baseContext, MeasureLeftEvent.INTRO)

                        val leftIntent = createIntent()

                        // Assigning flags replaces any flags createIntent already set, leaving
                        // only FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance
                        // of the target activity forward instead of creating a new one.
                        leftIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                        startActivityForResult(
                            leftIntent,
                            RequestCode.CAMERA_ACTIVITY_RESULT.code
                        )
                    }
                }
            }
            3 -> {
                (this.target as SelectPaymentFragment).activity?.let {
                    if (it is PaymentView) {
                        it.onSelectSbp()
                    }
                }
            }
            else -> {
                ((this.target as StartScreensFragment4).requireActivity() as IHelpActivityNavigation)
                    .replaceHelpFragment(StartScreens.FIFTH.value)
            }
        }
    }
}
