/*
 * Builds one of four objects chosen by classId, reusing the same three untyped providers for
 * whatever that branch needs: an OkHttp client with a token logger, an OkHttp client with a
 * balancer logger, a HelpRepository, or a TokenAuthenticator. Each branch gives the providers
 * fixed roles and casts their results. The providers passed to the constructor must therefore
 * match the classId they are paired with, or get() throws ClassCastException.
 */
package com.allalor.project.core.di.modules.logic

import android.content.Context
import android.content.Intent
import android.util.Log
import com.allalor.project.data.network.INetworkUtils
import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.data.network.api.TokenApi
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.data.network.interceptors.InternetConnectionInterceptor
import com.allalor.project.data.network.interceptors.ServerResponseInterceptor
import com.allalor.project.data.network.mappers.RemoteQuestionsAnswersMapper
import com.allalor.project.data.repositories.HelpRepository
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.presentation.ui.activities.SigninActivity
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule_ProvideTokenClientFactory(
	private val module: NetworkModule,
	private val connectionSpecsProvider: Provider<*>,
	private val connectionInterceptorProvider: Provider<*>,
	private val responseInterceptorProvider: Provider<*>,
	private val classId: Int
) : Factory<Any> {

	/**
	 * Values other than 0, 1 and 2 all fall to the TokenAuthenticator branch, so an unexpected
	 * classId still returns an object rather than failing here.
	 */
	override fun get(): Any {
		return when (classId) {
			0 -> {
				// Only the List type is checked at runtime; the ConnectionSpec element type is
				// erased, so a wrong element type would only fail once the elements are used.
				val connectionSpecs = connectionSpecsProvider.get() as List<ConnectionSpec>
				val connectionInterceptor =
					connectionInterceptorProvider.get() as InternetConnectionInterceptor
				val responseInterceptor = responseInterceptorProvider.get() as ServerResponseInterceptor
				OkHttpClient.Builder().apply {
					readTimeout(60, TimeUnit.SECONDS)
					connectTimeout(60, TimeUnit.SECONDS)
					connectionSpecs(connectionSpecs)
					// Application interceptors run in the order added, so the connection check
					// runs first and the logger last, seeing the request as the first two pass it
					// on.
					addInterceptor(connectionInterceptor)
					addInterceptor(responseInterceptor)
					addInterceptor(HttpLoggingInterceptor(TokenClientLogger()).also {
						// Body logging is on only when the NetworkModule tag is loggable at DEBUG;
						// otherwise the logger is attached at level NONE and records nothing.
						it.level = if (Log.isLoggable("NetworkModule", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
							else HttpLoggingInterceptor.Level.NONE
					})
				}.build()
			}
			1 -> {
				// Balancer client: the first two providers come in swapped order here
				val connectionInterceptor =
					connectionSpecsProvider.get() as InternetConnectionInterceptor
				val connectionSpecs = connectionInterceptorProvider.get() as List<ConnectionSpec>
				val responseInterceptor = responseInterceptorProvider.get() as ServerResponseInterceptor
				OkHttpClient.Builder().apply {
					readTimeout(60, TimeUnit.SECONDS)
					connectTimeout(60, TimeUnit.SECONDS)
					connectionSpecs(connectionSpecs)
					addInterceptor(connectionInterceptor)
					addInterceptor(responseInterceptor)
					addInterceptor(HttpLoggingInterceptor(BalancerClientLogger()).also {
						it.level = if (Log.isLoggable("NetworkModule", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
							else HttpLoggingInterceptor.Level.NONE
					})
				}.build()
			}
			// Here the three providers carry network utilities, the server API and a
			// questions/answers mapper, in that order, for HelpRepository.
			2 -> {
				val networkUtils = connectionSpecsProvider.get() as INetworkUtils
				val api = connectionInterceptorProvider.get() as ServerApiService
				val mapper = responseInterceptorProvider.get() as RemoteQuestionsAnswersMapper
				HelpRepository(networkUtils, api, mapper)
			}
			else -> {
				val context = connectionSpecsProvider.get() as Context
				val api = connectionInterceptorProvider.get() as TokenApi
				val repository = responseInterceptorProvider.get() as CacheBoundary
				TokenAuthenticator(
					context,
					api,
					repository,
					"https://back.backend.example:21784",
					Intent(context, SigninActivity::class.java)
				)
			}
		}
	}
}
