/*
 * Loads promocodes through GetPromocodesInteractor, maps each to a PromocodeModel and publishes
 * the list on getPromocodesLiveData. Lifecycle callbacks go to BaseViewModel's handlers, as in the
 * apply screen.
 */
package com.allalor.project.presentation.activities.promocodes.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.interactors.GetPromocodesInteractor
import com.allalor.project.domain.mappers.ListMapperImpl
import com.allalor.project.presentation.activities.promocodes.mappers.PromocodeModelMapper
import com.allalor.project.presentation.activities.promocodes.models.PromocodeModel
import com.allalor.project.presentation.viewmodels.BaseViewModel

class PromocodesViewModel(
    private val getPromocodesInteractor: GetPromocodesInteractor,
    promocodeMapper: PromocodeModelMapper,
    app: Application
) : BaseViewModel(app) {

    override val interactors = listOf(getPromocodesInteractor)

    /**
     * Wraps the injected single-item mapper so the whole result list converts in one call; it is
     * built once per view model.
     */
    private val promocodeListMapper = ListMapperImpl(promocodeMapper)

    private val _getPromocodesLiveData = PendingLiveData<EventArgs<List<PromocodeModel>>>()
    val getPromocodesLiveData: LiveData<EventArgs<List<PromocodeModel>>> get() = _getPromocodesLiveData

    fun getPromocodes() {
        getPromocodesInteractor(
            Unit, ::onSubscribe, ::onFinally, { promocodes ->
                val promocodeModels = promocodeListMapper.mapToOutput(promocodes)
                // Each successful fetch publishes a new EventArgs wrapping the mapped list, so
                // repeated calls deliver repeated events.
                _getPromocodesLiveData.value = EventArgs(promocodeModels)
            }, ::onError)

        interactor = getPromocodesInteractor
    }
}
