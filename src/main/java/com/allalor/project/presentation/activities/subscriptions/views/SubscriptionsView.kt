/*
 * Callback a screen implements to receive a tariff model and enabled flag.
 */
package com.allalor.project.presentation.activities.subscriptions.views

import com.allalor.project.presentation.activities.subscriptions.models.TariffModel

interface SubscriptionsView {
    fun onResumeSubscription(tariffModel: TariffModel, isEnabled: Boolean)
}
