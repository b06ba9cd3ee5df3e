/*
 * Builds the network clients by hand from the generated factories of NetworkModule, CacheModule
 * and AppModule, nesting them as the component does. It runs them against a local server that is
 * started per test. The balancer client handles code requests, sign-up and sign-in. The token API
 * feeds the authenticator that renews an expired access token. The server client, resolved through
 * a DNS resolver that uses the balancer, carries user and pulse calls. One cache repository holds
 * the device id and the tokens for all of them. A second test turns an error reply with an empty
 * body into an exception.
 */
package com.allalor.project.data

import android.content.Context
import okhttp3.OkHttpClient
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.allalor.project.core.di.modules.logic.AppModule
import com.allalor.project.core.di.modules.logic.AppModule_ProvideTelephonyManagerFactory
import com.allalor.project.core.di.modules.logic.CacheModule
import com.allalor.project.core.di.modules.logic.CacheModule_ProvideCacheRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideBalancerRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideConnectionSpecsFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideDnsResolverFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideInternetConnectionInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerClientFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRepositoryFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRequestInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerResponseInterceptorFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideServerRetrofitFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenApiFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenClientFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenGsonFactory
import com.allalor.project.core.di.modules.logic.NetworkModule_ProvideTokenRetrofitFactory
import com.allalor.project.core.platform.NetworkUtils
import com.allalor.project.core.rx.transformers.AsyncSingleTransformer
import com.allalor.project.core.rx.transformers.AsyncSingleTransformer_Factory
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.data.network.mappers.RemoteSubscriptionMapperImpl
import com.allalor.project.data.network.mappers.RemoteSubscriptionTypeMapperImpl
import com.allalor.project.data.network.mappers.RemoteUserMapperImpl
import com.allalor.project.data.repositories.RepositoryFunction
import com.allalor.project.data.repositories.UserRepository
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.ConfirmCredentials
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.description.Description
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.usecases.AuthUseCase
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Response
import stubserver.StubServer

/**
 * The app's balancer, token and server clients, as its network module builds them, against the
 * backend stand-in (stubs/server), which the JVM setting it installs makes them reach.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    /**
     * Started when the test instance is built, before any client exists, and closed in stop after
     * each test.
     */
    private val server = StubServer().start().install()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Always hands out the test application.
     */
    private val context = Provider<Context> { app }
    private val module = NetworkModule()
    /**
     * The one repository that cacheProvider hands to the interceptors, the authenticator and the
     * DNS resolver. Tokens saved here by sign-in are the ones they read.
     */
    private val cache = CacheModule_ProvideCacheRepositoryFactory.create(CacheModule(), context).get()
    private val cacheProvider = Provider { cache }

    init {
        // the transformers deliver on the main thread, which the test itself holds
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Gives the active network the internet capability, so connectivity checks made through
        // ConnectivityManager report a connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Stored before any request is made. The credentials below use the same device-1.
        cache.writeData(CacheKey.DEVICE_ID.name, "device-1")
    }

    // The graph DaggerAppComponent wires: its merged client factory builds the balancer client
    // (selector 1), the token client (0) and the authenticator (3).
    private val connection = NetworkModule_ProvideInternetConnectionInterceptorFactory.create(module, context)
    /**
     * Connection specs shared by all three clients.
     */
    private val specs = NetworkModule_ProvideConnectionSpecsFactory.create(module)
    private val response = NetworkModule_ProvideServerResponseInterceptorFactory.create(module, cacheProvider)
    /**
     * The balancer API: Retrofit over the client from selector 1 with the balancer's Gson.
     */
    private val balancerApi = NetworkModule_ProvideBalancerApiFactory.create(module,
        NetworkModule_ProvideTokenRetrofitFactory(module, NetworkModule_ProvideTokenClientFactory(module, connection, specs, response, 1)
            as Provider<OkHttpClient>, NetworkModule_ProvideBalancerGsonFactory.create(module), 1))
    private val balancer = NetworkModule_ProvideBalancerRepositoryFactory.create(module, balancerApi)
    /**
     * The token API: the same factories with selector 0 and the token Gson.
     */
    private val tokenApi = NetworkModule_ProvideTokenApiFactory.create(module,
        NetworkModule_ProvideTokenRetrofitFactory(module, NetworkModule_ProvideTokenClientFactory(module, specs, connection, response, 0)
            as Provider<OkHttpClient>, NetworkModule_ProvideTokenGsonFactory.create(module), 0))
    /**
     * Selector 3 of the same factory gives the TokenAuthenticator, built from the token API and
     * the cache. It is handed to the server client below.
     */
    private val authenticator = NetworkModule_ProvideTokenClientFactory(module, context, tokenApi, cacheProvider, 3)
        as Provider<TokenAuthenticator>
    /**
     * The server client takes the DNS resolver (built from the telephony manager, the balancer
     * repository and the cache), the specs, the authenticator, and the connection, request and
     * response interceptors.
     */
    private val serverApi = NetworkModule_ProvideServerApiFactory.create(module, NetworkModule_ProvideServerRetrofitFactory.create(module,
        NetworkModule_ProvideServerClientFactory.create(module,
            NetworkModule_ProvideDnsResolverFactory.create(module,
                AppModule_ProvideTelephonyManagerFactory.create(AppModule(), Provider { app }),
                balancer, cacheProvider, AsyncSingleTransformer_Factory.create()),
            specs, authenticator, connection,
            NetworkModule_ProvideServerRequestInterceptorFactory.create(module, cacheProvider), response),
        NetworkModule_ProvideServerGsonFactory.create(module)))
    /**
     * Users come from the server API and are mapped through the user, subscription and
     * subscription type mappers.
     */
    private val users = UserRepository(NetworkUtils(app), serverApi.get(),
        RemoteUserMapperImpl(RemoteSubscriptionMapperImpl(RemoteSubscriptionTypeMapperImpl())))
    /**
     * Sign-up, sign-in and profile loading run over the balancer, this cache and users.
     */
    private val auth = AuthUseCase(balancer.get(), cache, users, AsyncSingleTransformer(), AsyncSingleTransformer())
    private val pulse = NetworkModule_ProvideServerRepositoryFactory.create(module, serverApi).get()

    /**
     * Resetting the plugins puts the main scheduler back for the tests that run next.
     */
    @After
    fun stop() {
        server.close()
        RxAndroidPlugins.reset()
    }

    @Test
    fun signUpSignInProfileRefreshAndARefusedWave() {
        val email = "anna@example.org"
        val device = DeviceDetails("Maker", "M1")
        // Asks for a sign-up code for the email. The server keeps the code, and codeForTest reads
        // it back.
        auth.balancerBoundary.codeRequest(Credentials(device, "device-1", email, "DE")).blockingGet()
        // sign-up with the code the stand-in sent, as RegistrationActivity confirms it
        val code = server.store.codeForTest(email)!!
        // Confirms the code with a password and saves the returned tokens. After 50 ms it loads
        // the user and maps it through userTransformer.
        val registered = auth.balancerBoundary.password(ConfirmCredentials(device, "device-1", code, email, "secret-1"))
            .doAfterSuccess { auth.saveTokens(it) }
            .delay(50L, TimeUnit.MILLISECONDS)
            .flatMap { auth.loadUser() }
            .compose(auth.userTransformer)
            .blockingGet()
        assertEquals(email, registered.email)

        // sign-in, then the profile of a new user: the free plan, nothing left, a zero balance
        val user = auth.auth(AuthCredentials(device, null, email, "secret-1")).blockingGet()
        // A new account has the FREE plan and zero measurements, recommendations and balance.
        assertEquals(SubscriptionType.FREE, user.subscription!!.subscriptionType)
        assertEquals(listOf(0L, 0L, 0L), listOf(user.subscription!!.measurementsLeft, user.subscription!!.recommendationsLeft, user.balance))

        // once the access token has expired, the authenticator refreshes it and the call goes through
        val expired = cache.readData(CacheKey.ACCESS_TOKEN.name)
        // Moving the server clock 16 minutes makes getUser need a renewed token. The call still
        // returns the user, and the cached access token changes.
        server.store.advanceClockForTest(Duration.ofMinutes(16))
        assertEquals(email, users.getUser().blockingGet().email)
        assertNotEquals(expired, cache.readData(CacheKey.ACCESS_TOKEN.name))

        // a flat wave is refused with 520, naming the result kept for it
        val flat = PulseItems(List(300) { SignalSample(it.toDouble(), 80.0) })
        // blockingGet throws a wrapper, so the ConnectionException is taken as its cause. The
        // server refuses the constant wave of 300 samples at 80 with 520 and names a kept result
        // by a positive id.
        val refused = runCatching { pulse.postPulseWaves(PulseWave(Description(Mark.NOTHING), leftHand = flat, rightHand = flat), false).blockingGet() }
            .exceptionOrNull()?.cause as ConnectionException
        assertEquals(520, refused.code)
        assertTrue(refused.errorDetails.entityId > 0)
    }

    @Test
    fun aFailedReplyWithAnEmptyErrorBodyGivesAConnectionExceptionWithItsCode() {
        // A 500 reply whose JSON body is empty must still give a ConnectionException carrying code
        // 500.
        val failed = Response.error<Any>(500, "".toResponseBody("application/json".toMediaType()))
        val error = assertThrows(ConnectionException::class.java) { RepositoryFunction<Any>().apply(failed) }
        assertEquals(500, error.code)
    }
}
