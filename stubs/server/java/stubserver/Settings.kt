// Stand-in for the app's backend (test side, never shipped): its settings, read from system
// properties "stub.server.*" with the defaults below.
package stubserver

import java.io.File
import java.time.Duration

data class Settings(
    /** The proxy port a JVM is pointed at; 0 takes a free one. */
    val port: Int = 0,
    /** The balancer and token host, as the app's Retrofit base URL names it. */
    val authHost: String = "auth.backend.example:443",
    /** The main server's address the balancer hands out ("back"); the app calls https://<back>/... */
    val back: String = "back.backend.example:21784",
    /** How long an access token works before /refresh must give a new one. */
    val accessTtl: Duration = Duration.ofMinutes(15),
    /** How long a one-time code from /coderequest or /forgot works. */
    val codeTtl: Duration = Duration.ofMinutes(15),
    /** What /apk/version answers. */
    val apkVersion: String = "1.4.155",
    /** The Google client id the app asks id tokens for (BuildConfig.SECURE_G_API_2). */
    val googleClientId: String = "omnio-google-client",
    /** What /meta/merchant answers (Google Pay's test gateway by default). */
    val merchantGateway: String = "example",
    val merchantId: String = "exampleGatewayMerchantId",
    /**
     * Where the trust store holding the stand-in's certificate is written; null writes a temporary
     * file of its own, removed when the stand-in stops, so stand-ins started side by side don't
     * overwrite each other's.
     */
    val trustStore: File? = null
) {
    companion object {
        fun fromSystemProperties(): Settings {
            val defaults = Settings()
            fun prop(name: String) = System.getProperty("stub.server.$name")?.takeIf { it.isNotBlank() }
            return Settings(
                port = prop("port")?.toInt() ?: defaults.port,
                authHost = prop("authHost") ?: defaults.authHost,
                back = prop("back") ?: defaults.back,
                accessTtl = prop("accessTtlSeconds")?.let { Duration.ofSeconds(it.toLong()) } ?: defaults.accessTtl,
                codeTtl = prop("codeTtlSeconds")?.let { Duration.ofSeconds(it.toLong()) } ?: defaults.codeTtl,
                apkVersion = prop("apkVersion") ?: defaults.apkVersion,
                googleClientId = prop("googleClientId") ?: defaults.googleClientId,
                merchantGateway = prop("merchantGateway") ?: defaults.merchantGateway,
                merchantId = prop("merchantId") ?: defaults.merchantId,
                trustStore = prop("trustStore")?.let(::File) ?: defaults.trustStore
            )
        }
    }
}
