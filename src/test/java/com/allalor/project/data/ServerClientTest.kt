/*
 * Builds the server's HTTP client, Retrofit, API and repository by hand from the network module's
 * generated factories, against two local MockWebServer instances. The device id and SIM country go
 * to the balancer, whose JSON reply gives the address for the host cached under BACK_URL. The
 * request and response interceptors read the same cache. The test then checks the request paths,
 * the host and cookie headers the server received, and the parsed payment. The servers start
 * before each test and shut down after it, and the Rx main-thread hook is reset afterwards.
 */
package com.allalor.project.data

import android.content.Context
import android.content.Intent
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
import com.allalor.project.core.rx.transformers.AsyncSingleTransformer_Factory
import com.allalor.project.data.network.api.TokenApi
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.domain.entities.cache.CacheKey
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.OffsetDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The server client as the network module builds it, against local servers: the balancer names the
 * server's address, and the server sees the cached host and the access cookie.
 */
@RunWith(RobolectricTestRunner::class)
class ServerClientTest {

    /**
     * The same module instance is passed to every factory call in the test.
     */
    private val module = NetworkModule()
    /**
     * The balancer answers the address lookup over plain HTTP, and the server speaks HTTPS, so the
     * client must trust the server's certificate.
     */
    private val balancer = MockWebServer()
    private val server = MockWebServer()

    @Before
    fun start() {
        // the DNS resolver delivers on the main thread, which the test itself holds
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        balancer.start()
        // The false argument means no proxy tunnel; the socket factory presents the certificate
        // built in the companion object.
        server.useHttps(serverCertificates.sslSocketFactory(), false)
        server.start()
    }

    @After
    fun stop() {
        balancer.shutdown()
        server.shutdown()
        // Resetting undoes the trampoline hook so it does not carry over into other tests in the
        // same JVM.
        RxAndroidPlugins.reset()
    }

    @Test
    fun serverRequestGoesToTheCachedHostThroughTheBalancerWithTheAccessCookie() {
        val app = RuntimeEnvironment.getApplication()
        val context = Provider<Context> { app }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // An active network with the internet capability is set before any request, for the
        // internet-connection interceptor wired in below.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
        val telephony = AppModule_ProvideTelephonyManagerFactory.create(AppModule(), Provider { app }).get()
        // The country is set in lower case, but the balancer request asserted below carries it
        // upper-cased, as country=RU.
        shadowOf(telephony).setSimCountryIso("ru")

        val cache = CacheModule_ProvideCacheRepositoryFactory.create(CacheModule(), context).get()
        // BACK_URL holds a host and port with no scheme; the server's port is only known after
        // start(), so the value is built here.
        cache.writeData(CacheKey.BACK_URL.name, "back.test:${server.port}")
        // The token comes back as the access cookie and the device id as the id query parameter in
        // the requests checked at the end.
        cache.writeData(CacheKey.ACCESS_TOKEN.name, "token-1")
        cache.writeData(CacheKey.DEVICE_ID.name, "device-7")

        // The balancer's single queued reply is the loopback address, so the connection to the
        // cached host reaches the local server.
        balancer.enqueue(MockResponse().setBody("""{"ip":"127.0.0.1"}"""))
        // One payment in the server's wire format; its amount and its offset timestamp are checked
        // after parsing.
        server.enqueue(MockResponse().setBody("""[{"amount":250,"status":"paid","time":"2024-03-01T10:15:30+03:00"}]"""))

        // This Retrofit is assembled here rather than by a module factory: it points at the local
        // balancer's URL but uses the module's balancer Gson.
        val balancerRetrofit = Retrofit.Builder()
            .baseUrl(balancer.url("/"))
            .addConverterFactory(GsonConverterFactory.create(NetworkModule_ProvideBalancerGsonFactory.create(module).get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val balancerApi = NetworkModule_ProvideBalancerApiFactory.create(module, Provider { balancerRetrofit })
        val balancerRepository = NetworkModule_ProvideBalancerRepositoryFactory.create(module, balancerApi)
        // The resolver receives the telephony manager, cache and balancer repository through
        // providers, together with the async transformer factory.
        val dnsResolver = NetworkModule_ProvideDnsResolverFactory.create(module, Provider { telephony },
            balancerRepository, Provider { cache }, AsyncSingleTransformer_Factory.create())
        // OkHttp calls an authenticator only on an authentication challenge, and the server's
        // queued reply is a plain success, so here the authenticator is only wired in, never
        // invoked.
        val authenticator = TokenAuthenticator(app, balancerRetrofit.create(TokenApi::class.java), cache,
            "https://back.backend.example:21784", Intent())
        // The client gets the resolver, connection specs, authenticator and three interceptors;
        // the request and response interceptors share the resolver's cache.
        val client = NetworkModule_ProvideServerClientFactory.create(module, dnsResolver,
            NetworkModule_ProvideConnectionSpecsFactory.create(module),
            Provider { authenticator },
            NetworkModule_ProvideInternetConnectionInterceptorFactory.create(module, context),
            NetworkModule_ProvideServerRequestInterceptorFactory.create(module, Provider { cache }),
            NetworkModule_ProvideServerResponseInterceptorFactory.create(module, Provider { cache })
        ).get()
        // the local server's certificate is trusted on top of what the module set up
        val trustingClient = Provider<OkHttpClient> {
            // newBuilder keeps the module's resolver, interceptors and specs, and replaces only
            // the TLS socket factory and trust manager.
            client.newBuilder()
                .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager)
                .build()
        }
        // The Retrofit factory receives the trusting client instead of the module's own, so the
        // API and repository built from it use the added trust.
        val retrofit = NetworkModule_ProvideServerRetrofitFactory.create(module, trustingClient,
            NetworkModule_ProvideServerGsonFactory.create(module))
        val api = NetworkModule_ProvideServerApiFactory.create(module, retrofit)
        val repository = NetworkModule_ProvideServerRepositoryFactory.create(module, api).get()

        // blockingGet runs the whole chain on the test thread: the host is resolved through the
        // balancer before the HTTPS call. The arguments 0 and 20 become the offset and limit in
        // the query checked below.
        val payments = repository.getPayments(0, 20).blockingGet()

        // takeRequest blocks until a request has arrived, so these reads also confirm that each
        // server was called.
        val resolve = balancer.takeRequest()
        assertEquals("/?id=device-7&country=RU", resolve.path)
        val request = server.takeRequest()
        assertEquals("/user/payments?offset=0&limit=20", request.path)
        // The host arrives as the HTTP/2 :authority pseudo-header, carrying the cached host and
        // port rather than the resolved address.
        assertEquals("back.test:${server.port}", request.getHeader(":authority"))
        // The cookie is built from the ACCESS_TOKEN cache entry: token-1 becomes access=token-1.
        assertEquals("access=token-1", request.getHeader("cookie"))
        // The server Gson turns the offset timestamp into an OffsetDateTime with the same instant
        // and offset, and the amount into a Long.
        assertEquals(OffsetDateTime.parse("2024-03-01T10:15:30+03:00"), payments.single().initiatedDateTime)
        assertEquals(250L, payments.single().amount)
    }

    private companion object {
        /**
         * One self-signed certificate whose subject alternative name is the cached host. The
         * server presents it and the client trusts it as a root, so host-name verification passes
         * for that host.
         */
        val certificate: HeldCertificate = HeldCertificate.Builder().addSubjectAlternativeName("back.test").build()
        val serverCertificates: HandshakeCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        val clientCertificates: HandshakeCertificates =
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
    }
}
