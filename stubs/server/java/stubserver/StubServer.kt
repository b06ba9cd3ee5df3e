// Stand-in for the app's backend (test side, never shipped). The app names its hosts in code
// (https://auth.backend.example for BalancerApi and TokenApi, https://back.backend.example:21784 for
// ServerApiService, whose calls go to the "back" address the balancer hands out). The stand-in is
// reached through a JVM setting only: it is an HTTPS proxy for those host names (https.proxyHost /
// https.proxyPort, which OkHttp follows through the default ProxySelector), on a free port of this
// machine, and shows a certificate that the trust store it writes (javax.net.ssl.trustStore) makes
// the JVM trust.
package stubserver

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StubServer(val settings: Settings = Settings.fromSystemProperties(), private val log: (String) -> Unit = ::println) : AutoCloseable {

    val store = Store(settings) { log("[stub-server] $it") }

    private val tls = Tls(listOf(settings.authHost, settings.back).map { it.substringBefore(':') }.distinct())

    private val pool: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "stub-server").apply { isDaemon = true }
    }

    private val servers = mutableListOf<HttpsServer>()

    private lateinit var front: Front

    /** The port to give as https.proxyPort. */
    val port: Int get() = front.port

    /** The trust store written at start; give it as javax.net.ssl.trustStore. */
    val trustStore: File = settings.trustStore?.absoluteFile
        ?: File.createTempFile("stub-server-trust", ".p12").apply { deleteOnExit() }

    fun start(): StubServer {
        store.questions += Catalogue.QUESTIONS
        val server = ServerApi(store, settings)
        val balancer = serve(Router(log).also { AuthApi(store, settings).register(it) })
        val main = serve(Router(log).also { server.register(it); PulseApi(store, server).register(it) })
        front = Front(settings.port, mapOf(withPort(settings.authHost) to balancer, withPort(settings.back) to main), pool) { log("[stub-server] $it") }
        front.start()
        tls.writeTrustStore(trustStore)
        log("[stub-server] listening on localhost:$port for ${withPort(settings.authHost)} and ${withPort(settings.back)}")
        return this
    }

    private fun withPort(host: String) = (if (':' in host) host else "$host:443").lowercase()

    private fun serve(router: Router): InetSocketAddress {
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls.serverContext())
        server.createContext("/", router)
        server.executor = pool
        server.start()
        servers += server
        return server.address
    }

    /** The JVM settings that point a process at the stand-in. */
    fun jvmSettings(): Map<String, String> = mapOf(
        "https.proxyHost" to "localhost",
        "https.proxyPort" to port.toString(),
        "javax.net.ssl.trustStore" to trustStore.path,
        "javax.net.ssl.trustStorePassword" to Tls.TRUST_STORE_PASSWORD,
        "javax.net.ssl.trustStoreType" to "PKCS12"
    )

    private val replaced = mutableMapOf<String, String?>()

    /** Points this JVM at the stand-in: clients built afterwards reach it. [close] undoes it. */
    fun install(): StubServer {
        jvmSettings().forEach { (key, value) ->
            val before = System.setProperty(key, value)
            if (key !in replaced) replaced[key] = before
        }
        return this
    }

    override fun close() {
        replaced.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        servers.forEach { it.stop(0) }
        if (::front.isInitialized) front.close()
        pool.shutdownNow()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        if (settings.trustStore == null) trustStore.delete()
    }

    /**
     * An id token of the form /auth/google/login takes, as Google Sign-In would hand one to the
     * app for [email] (tests give it to the sign-in stand-in's result).
     */
    fun googleIdTokenForTest(email: String, name: String? = null): String {
        fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
        val claims = obj(
            "iss" to "https://accounts.google.com", "aud" to settings.googleClientId, "sub" to "google-$email",
            "email" to email, "name" to name, "exp" to store.instant().epochSecond + 3600
        )
        return part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims.toString()) + "."
    }
}

/**
 * Starts the stand-in alone and prints the settings to give the JVM that runs the app. Settings
 * come from "stub.server.*" system properties (see [Settings]); a first argument is the port.
 */
fun main(args: Array<String>) {
    val defaults = Settings.fromSystemProperties()
    val server = StubServer(args.firstOrNull()?.let { defaults.copy(port = it.toInt()) } ?: defaults).start()
    val flags = server.jvmSettings().entries.joinToString(" ") { "-D${it.key}=${it.value}" }
    println("[stub-server] give the app's JVM: $flags")
    Runtime.getRuntime().addShutdownHook(Thread { server.close() })
    Thread.currentThread().join()
}
