/*
 * Loads the current user's researches and deletes single researches through two interactors, each
 * started with the base view model's shared subscribe, finally and error handlers. A load maps
 * each research item to a screen model and publishes the user together with that list as one
 * event. A delete publishes a Unit event once it succeeds. Each call also stores the interactor it
 * started in the inherited interactor field.
 */
package com.allalor.project.presentation.activities.history.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.DeleteFromDBInteractor
import com.allalor.project.domain.interactors.GetUserResearchesInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.domain.mappers.ListMapperImpl
import com.allalor.project.presentation.activities.history.mappers.ResearchModelMapper
import com.allalor.project.presentation.activities.history.models.ResearchModel
import com.allalor.project.presentation.viewmodels.BaseViewModel
import timber.log.Timber

class HistoryViewModel(
        app: Application,
        private val getUserResearchesInteractor: GetUserResearchesInteractor,
        private val deleteResearchInteractor: DeleteFromDBInteractor,
        researchModelMapper: ResearchModelMapper
) : BaseViewModel(app) {

    /**
     * Both interactors this view model runs are exposed to BaseViewModel through this list.
     */
    override val interactors: List<BaseInteractor<out Any, out Any>> = listOf(
            getUserResearchesInteractor, deleteResearchInteractor
    )

    /**
     * Wraps the single-item mapper so a whole list of research items converts in one call.
     */
    private val researchListMapper: ListMapperImpl<ResearchItemModel, ResearchModel> =
            ListMapperImpl(researchModelMapper)

    // region live-data
    private val _deleteResearchLiveData = PendingLiveData<EventArgs<Unit>>()
    /**
     * Views observe only this read-only view; values are set solely through the private
     * PendingLiveData.
     */
    val deleteResearchLiveData: LiveData<EventArgs<Unit>>
        get() = _deleteResearchLiveData

    private val _getUserResearchesLiveData = PendingLiveData<EventArgs<Pair<User, List<ResearchModel>>>>()
    val getUserResearchesLiveData: LiveData<EventArgs<Pair<User, List<ResearchModel>>>>
        get() = _getUserResearchesLiveData
    // endregion

    // page and pageSize are accepted but not passed on; the request always goes without paging
    fun getUserResearches(page: Int? = null, pageSize: Int? = null, locale: String? = null,
                          flavorsVariant: FlavorsVariant) {
        // The first two positional arguments are null, so only locale and flavour variant shape
        // the request.
        val params = GetUserResearchesInteractor.Params(
                null, null, locale = locale, flavoursVariant = flavorsVariant)
        getUserResearchesInteractor(params, ::onSubscribe, ::onFinally, {
            // The pair's second element holds the items to map; its first, the user, is passed
            // through unchanged.
            val listModel = researchListMapper.mapToOutput(it.second)
            _getUserResearchesLiveData.value = EventArgs(Pair(it.first, listModel))
        }, ::onError)
        // Records the interactor started most recently in the base class field.
        interactor = getUserResearchesInteractor
    }

    fun deleteResearch(id: Long) {
        val params = DeleteFromDBInteractor.Params(id)
        deleteResearchInteractor(params, ::onSubscribe, ::onFinally, {
            // The result is Unit, so this event only signals that the delete finished.
            _deleteResearchLiveData.value = EventArgs(it)
        }, ::onError)

        interactor = deleteResearchInteractor
        Timber.d("Delete research: $id")
    }

}
