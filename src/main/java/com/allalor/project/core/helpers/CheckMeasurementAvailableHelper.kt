/*
 * Decides whether a measurement may start for the given subscription. If it may, the caller's
 * callback runs; if not, a consent dialog picked by subscription type is shown through the given
 * fragment manager. A null subscription does nothing at all, because the `else` belongs to the
 * inner `if`. The helper holds no state, so each call depends only on its arguments.
 */
package com.allalor.project.core.helpers

import androidx.fragment.app.FragmentManager

import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment

import ru.nlpproject.omnio.R

object CheckMeasurementAvailableHelper {

    /**
     * Runs `function` when the subscription has measurements left and is neither FREE nor
     * PRO_FREE, or when `respVersion` equals PULSE or SOUND. Otherwise it shows one dialog; each
     * dialog uses the tag "ConsentDialogFragment".
     */
    @JvmStatic
    fun checkMeasurementAvailable(fragment: ConsentDialogFragment?, subscription: Subscription?, childFragmentManager: FragmentManager, function: () -> Unit) {
        val flavor = FlavorsVariant.PULSE
        // The first branch whose enum value is a substring of "omnio" wins, so the order of the
        // branches matters, and OMNIO is the fallback.
        val respVersion = when {
            "omnio".contains(flavor.value) -> FlavorsVariant.PULSE
            "omnio".contains(FlavorsVariant.SOUND.value) -> FlavorsVariant.SOUND
            "omnio".contains(FlavorsVariant.O2.value) -> FlavorsVariant.O2
            else -> FlavorsVariant.OMNIO
        }
        if (subscription != null)
            // A FREE or PRO_FREE subscription never passes the first clause, even with
            // measurements left. Only the `respVersion` clauses can let it through.
            if ((subscription.measurementsLeft != 0L && subscription.subscriptionType != SubscriptionType.FREE && subscription.subscriptionType != SubscriptionType.PRO_FREE) || respVersion == flavor || respVersion == FlavorsVariant.SOUND)
                function()
            else
                if (subscription.subscriptionType == SubscriptionType.TRIAL) {
                    // Example: a TRIAL subscription with `measurementsLeft` 0 and a `respVersion`
                    // other than PULSE or SOUND reaches this purchase-title dialog, which has the
                    // "change" button.
                    ConsentDialogFragment
                        .createInstance(
                            R.string.measurements_purchase_title,
                            R.string.dialog_inappropriate_tariff_message_buy,
                            R.string.yes,
                            R.string.no,
                            1,
                            R.string.change
                        )
                        .show(childFragmentManager, "ConsentDialogFragment")
                } else if (subscription.subscriptionType == SubscriptionType.FREE) {
                    // FREE and PRO_FREE share the tariff title and the "change" button, but each
                    // gets its own message.
                    ConsentDialogFragment
                        .createInstance(
                            R.string.dialog_inappropriate_tariff_title,
                            R.string.dialog_inappropriate_tariff_message,
                            R.string.yes,
                            R.string.no,
                            1,
                            R.string.change
                        )
                        .show(childFragmentManager, "ConsentDialogFragment")
                } else if (subscription.subscriptionType == SubscriptionType.PRO_FREE) {
                    ConsentDialogFragment
                        .createInstance(
                            R.string.dialog_inappropriate_tariff_title,
                            R.string.dialog_inappropriate_tariff_message_pro,
                            R.string.yes,
                            R.string.no,
                            1,
                            R.string.change
                        )
                        .show(childFragmentManager, "ConsentDialogFragment")
                } else {
                    // Any other type, such as a paid plan whose `measurementsLeft` is 0, gets the
                    // purchase dialog. Here the fifth argument is 0 instead of 1, and the button
                    // is "buy".
                    ConsentDialogFragment
                        .createInstance(
                            R.string.measurements_purchase_title,
                            R.string.measurements_purchase_description,
                            R.string.yes,
                            R.string.no,
                            0,
                            R.string.buy
                        )
                        .show(childFragmentManager, "ConsentDialogFragment")

                }

    }
}
