/*
 * Serves as one click-listener class for six screens. Each constructor records in classId which
 * screen it was given, and onClick casts target back to that type and runs its action. Values 0 to
 * 4 have their own branches, and any other value, in practice the 5 set by the
 * StartScreensFragment5 constructor, takes the else branch.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.start.StartDisclaimerEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPromoEvent
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodeApplyActivity
import com.allalor.project.presentation.ui.fragments.StartScreensFragment5
import com.allalor.project.validatedtextview.ValidatedTextInputEditText
import com.allalor.project.validatedtextview.extensions.validateInput

import ru.nlpproject.omnio.R

class SigninActivityLambda0 : View.OnClickListener {

    /**
     * Fixed by the constructor together with target, so the cast in each onClick branch matches
     * the stored object.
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
        activity: PromocodeApplyActivity
    ) {
        classId = 2
        target = activity
    }

    constructor(
        activity: AgreementActivity
    ) {
        classId = 3
        target = activity
    }

    constructor(
        activity: MeasurementInstructionActivity
    ) {
        classId = 4
        target = activity
    }

    constructor(
        activity: SigninActivity
    ) {
        classId = 0
        target = activity
    }

    constructor(
        fragment: StartScreensFragment5
    ) {
        classId = 5
        target = fragment
    }

    override fun onClick(v: View?) {
        when (this.classId) {
            // Same action as the login button listener in SigninActivity.
            0 -> {
                (this.target as SigninActivity).auth()
            }
            1 -> {
                (this.target as HomeActivity).showLogoutDialog()
            }
            2 -> {
                with (this.target as PromocodeApplyActivity) {

                    // The promo code is posted only when validateInput accepts the container, but
                    // ADD_FORWARD is reported on every tap.
                    if (validateInput(findViewById<LinearLayout>(R.id.container))) {

                        val promoCode = findViewById<ValidatedTextInputEditText>(R.id.et_promo).text.toString()

                        viewModel.postPromocode(promoCode)
                    }

                    Metrics.send(baseContext, SubscriptionPromoEvent.ADD_FORWARD)
                }
            }
            3 -> {
                (this.target as AgreementActivity).apply {

                    // Reports the YES metric and saves acceptance before checkPermission runs.
                    Metrics.send(baseContext, StartDisclaimerEvent.YES)

                    saveAgreementAccepted(true)
                    checkPermission()
                }
            }
            4 -> {
                with (this.target as MeasurementInstructionActivity) {
                    // Finishes the instruction screen before opening HelpActivity, so back from
                    // help does not return to it.
                    finish()
                    startActivity(
                        Intent(
                            this,
                            HelpActivity::class.java
                        )
                    )
                }
            }
            else -> {
                // Opens HelpActivity from the fragment's context and then finishes the host
                // activity; requireContext and requireActivity throw if the fragment is not
                // attached.
                with (this.target as StartScreensFragment5) {
                    startActivity(
                        Intent(
                            requireContext(),
                            HelpActivity::class.java
                        )
                    )

                    requireActivity().finish()
                }
            }
        }
    }
}
