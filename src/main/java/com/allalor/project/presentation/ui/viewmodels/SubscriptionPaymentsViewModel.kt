/*
 * Exposes one observer that receives a subscription paired with its list of payment items. It
 * reports progress and errors through the inherited callbacks, and the use case is public.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application
import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.models.PaymentItemModel
import com.allalor.project.domain.entities.models.SubscriptionModel
import com.allalor.project.domain.usecases.UserUseCase

class SubscriptionPaymentsViewModel(
    app: Application,
    val useCase: UserUseCase
) : BaseViewModel(app) {
    val observer = RxSingleObserver<Pair<SubscriptionModel, List<PaymentItemModel>>>(
        progressFunc,
        errorFunc
    )
}
