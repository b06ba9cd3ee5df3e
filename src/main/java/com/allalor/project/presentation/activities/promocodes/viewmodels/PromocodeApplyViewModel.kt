/*
 * Applies a typed promocode through PostPromocodeInteractor and tells the screen, via
 * postPromocodeLiveData, whether the returned promocode is one of the four free types. Subscribe,
 * finally and error callbacks are routed to BaseViewModel's handlers.
 */
package com.allalor.project.presentation.activities.promocodes.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.enums.PromocodeType
import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.interactors.PostPromocodeInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class PromocodeApplyViewModel(
    private val postPromocodeInteractor: PostPromocodeInteractor,
    app: Application
) : BaseViewModel(app) {

    override val interactors = listOf(postPromocodeInteractor)

    private val _postPromocodeLiveData = PendingLiveData<EventArgs<Boolean>>()
    val postPromocodeLiveData: LiveData<EventArgs<Boolean>> get() = _postPromocodeLiveData


    fun postPromocode(code: String) {
        val params = PostPromocodeInteractor.Params(AppliedPromocode(
            code = code))

        // The success lambda reads the type from the promocode the interactor returns, since the
        // request carries only the code.
        postPromocodeInteractor(
            params, ::onSubscribe, ::onFinally, { promocode ->

                val isFree = when (promocode.promocodeType) {
                    PromocodeType.PLAN_FREE_PREMIUM,
                    PromocodeType.PLAN_FREE_STANDARD,
                    PromocodeType.ANALYSIS_FREE_PREMIUM,
                    PromocodeType.ANALYSIS_FREE_STANDARD -> true
                    else -> false
                }

                // Discount types publish false, and each result is wrapped in a fresh EventArgs.
                _postPromocodeLiveData.value = EventArgs(isFree)
            }, ::onError)
        interactor = postPromocodeInteractor
    }
}
