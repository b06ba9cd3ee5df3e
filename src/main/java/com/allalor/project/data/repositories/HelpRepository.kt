/*
 * Fetches question-and-answer entries for a locale from ServerApiService and maps them to domain
 * QuestionsAnswers. The network check happens when the method is called, and offline calls end in
 * Failure.ConnectionError without an API request.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteQuestionsAnswersMapper
import com.allalor.project.data.repositories.base.BaseRepository
import com.allalor.project.domain.boundaries.HelpBoundary
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.mappers.ListMapperImpl

import io.reactivex.Single

class HelpRepository(
    private val networkUtils: INetworkUtils,
    private val apiService: ServerApiService,
    private val mapper: RemoteQuestionsAnswersMapper
) : BaseRepository(), HelpBoundary {
    /**
     * Applies the single-entry mapper to each element of the remote list.
     */
    private val listMapper = ListMapperImpl(mapper)

    /**
     * locale is passed to the API unchanged, and no fallback is applied here.
     */
    override fun getQuestionsAnswers(locale: String): Single<List<QuestionsAnswers>> {
        return when {
            networkUtils.isNetworkAvailable() -> request(
                apiService.getQuestionsAnswers(locale),
                listMapper::mapToInput
            )
            else -> error(Failure.ConnectionError)
        }
    }
}
