package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import kotlin.math.sin

/**
 * The stand-in through the JVM setting it installs, with calls shaped as the app's BalancerApi,
 * TokenApi and ServerApiService send them (the app's own clients are driven in the app's tests).
 */
class StubServerTest {

    private val server = StubServer(Settings(accessTtl = Duration.ofMinutes(5))).start().install()

    // The connection specs of the app's network module: TLS 1.2, then compatible TLS.
    private val client = OkHttpClient.Builder().connectionSpecs(listOf(
        ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build(),
        ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT
    )).build()

    private var cookie = ""

    @After
    fun stop() = server.close()

    private fun call(method: String, url: String, body: String? = null, headers: Map<String, String> = emptyMap()): Response {
        val request = Request.Builder().url(url)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .header("cookie", "access=$cookie")
            .apply { headers.forEach { (k, v) -> header(k, v) } }
            .build()
        return client.newCall(request).execute().also { response ->
            response.headers("set-cookie").firstOrNull { "access=" in it }?.let { cookie = it.replace(Regex(".*access=|;.*"), "") }
        }
    }

    private fun json(response: Response): JsonObject = response.use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun signUp(email: String): String {
        val device = """"device_info":{"manufacturer":"Maker","model":"M1"},"device_id":"device-1""""
        assertEquals(200, call("POST", "$AUTH/coderequest", """{$device,"login":"$email","region":"de"}""").use { it.code })
        val code = server.store.codeForTest(email)!!
        val wrong = if (code == "000000") "111111" else "000000"
        assertEquals(403, call("POST", "$AUTH/password", """{$device,"confirm_code":"$wrong","login":"$email","password":"secret-1"}""").use { it.code })
        val challenge = json(call("POST", "$AUTH/password", """{$device,"confirm_code":"$code","login":"$email","password":"secret-1"}"""))
        assertEquals("back.backend.example:21784", challenge.get("back").asString)
        return challenge.get("refresh").asString
    }

    private fun wave(values: (Int) -> Double) = (0 until 300).joinToString(",", "[", "]") { """{"x":$it,"y":${values(it)}}""" }.let {
        """{"description":{"mark":1},"lhand":{"items":$it},"rhand":{"items":$it},"manufacturer":"Maker","model":"M1","locale":"en"}"""
    }

    @Test
    fun signUpSignInProfileAndRefresh() {
        val refresh = signUp("anna@example.org")
        assertEquals(401, call("POST", "$AUTH/auth", """{"device_info":{},"login":"anna@example.org","password":"wrong-1"}""").use { it.code })
        assertEquals(200, call("POST", "$AUTH/auth", """{"device_info":{},"device_id":"device-1","login":"anna@example.org","password":"secret-1"}""").use { it.code })

        // a new user: the free plan, nothing left, a zero balance
        val user = json(call("GET", "$BACK/user/profile"))
        val plan = user.getAsJsonObject("subscription")
        assertEquals(listOf(1L, 0L, 0L, 0L), listOf(plan.get("type").asLong, plan.get("tests_left").asLong, plan.get("recos_left").asLong, user.get("balance").asLong))

        server.store.advanceClockForTest(Duration.ofMinutes(6))
        assertEquals(401, call("GET", "$BACK/user/profile").use { it.code })
        assertEquals(401, call("GET", "$AUTH/refresh", headers = mapOf("Authorization" to "Bearer nothing")).use { it.code })
        assertEquals("back.backend.example:21784", json(call("GET", "$AUTH/refresh", headers = mapOf("Authorization" to "Bearer $refresh"))).get("back").asString)
        assertEquals("anna@example.org", json(call("GET", "$BACK/user/profile")).get("email").asString)
    }

    @Test
    fun wavesAndPaidExtrasFollowTheSignalAndTheCredits() {
        signUp("boris@example.org")
        val flat = call("POST", "$BACK/pulse/waves", wave { 100.0 })
        assertEquals(520, flat.code)
        val refused = json(flat).get("entity_id").asLong
        assertTrue(refused > 0)
        // a readable wave needs a measurement left
        val pulse = wave { 100 + 10 * sin(it / 4.0) + (it % 7) }
        assertEquals(402, call("POST", "$BACK/pulse/waves", pulse).use { it.code })

        server.store.addCreditsForTest("boris@example.org", Credit.TESTS, 1)
        val result = json(call("POST", "$BACK/pulse/waves", pulse))
        assertEquals(6, result.getAsJsonArray("organs").size())
        assertEquals("VALID", result.get("success").asString)
        val id = result.get("id").asLong
        assertEquals(402, call("POST", "$BACK/herb/$id", """{"locale":"en"}""").use { it.code })

        val results = JsonParser.parseString(call("GET", "$BACK/pulse/results?offset=0&limit=10&locale=en").use { it.body!!.string() }).asJsonArray
        assertEquals(listOf(id, refused), results.map { it.asJsonObject.get("id").asLong })
        assertEquals(0, json(call("GET", "$BACK/user/profile")).getAsJsonObject("subscription").get("tests_left").asLong)
    }

    private companion object {
        const val AUTH = "https://auth.backend.example"
        const val BACK = "https://back.backend.example:21784"
    }
}
