/*
 * Provides a HelpRepository built from network utilities, the server API service and a mapper for
 * remote questions and answers.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.mappers.RemoteQuestionsAnswersMapper
import com.allalor.project.data.repositories.HelpRepository

import javax.inject.Provider

class NetworkModule_ProvideHelpRepositoryFactory(
    val module: NetworkModule,
    val networkUtilsProvider: Provider<INetworkUtils>,
    val apiServiceProvider: Provider<ServerApiService>,
    val mapperProvider: Provider<RemoteQuestionsAnswersMapper>
) : Provider<HelpRepository> {

    /**
     * Dependencies are fetched in constructor order, and each call builds a fresh repository
     * rather than reusing an earlier one.
     */
    override fun get(): HelpRepository {
        return HelpRepository(
            networkUtilsProvider.get(),
            apiServiceProvider.get(),
            mapperProvider.get()
        )
    }
}
