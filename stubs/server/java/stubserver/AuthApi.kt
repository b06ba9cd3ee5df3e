// Stand-in for the app's backend (test side, never shipped): the balancer host's endpoints
// (BalancerApi: sign-up codes, sign-in, the server address, the app version) and TokenApi's
// /refresh. A sign-in answers the refresh token and the server address, and sets the access cookie.
// The balancer's GET / (which the app's DnsResolver asks for the address of a host) answers the
// address of this machine, where the stand-in listens.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.Base64

class AuthApi(private val store: Store, private val settings: Settings) {

    fun register(router: Router) = with(router) {
        route("POST", "/coderequest") { locked { codeRequest(it.json()) } }
        route("POST", "/forgot") { locked { forgot(it.json()) } }
        route("POST", "/password") { locked { password(it.json()) } }
        route("POST", "/auth") { locked { auth(it.json()) } }
        route("POST", "/auth/google/login") { locked { google(it.json()) } }
        route("GET", "/refresh") { locked { refresh(it) } }
        route("GET", "/apk/version") { Reply.json(obj("version" to settings.apkVersion)) }
        route("GET", "/") { Reply.json(obj("ip" to InetAddress.getLoopbackAddress().hostAddress)) }
    }

    private fun locked(block: () -> Reply) = synchronized(store, block)

    private fun login(body: JsonObject): String {
        val login = required(body.string("login"), "login").trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(login)) throw HttpError(400, "$login is not an e-mail address")
        return login
    }

    /** POST /coderequest: a code to confirm a new account's e-mail. */
    private fun codeRequest(body: JsonObject): Reply {
        val login = login(body)
        if (store.account(login)?.passwordHash != null) throw HttpError(409, "$login is registered already")
        store.issueCode(login)
        return Reply.empty()
    }

    /** POST /forgot: a code to set a new password for an existing account. */
    private fun forgot(body: JsonObject): Reply {
        val login = login(body)
        store.account(login) ?: throw HttpError(404, "No account $login")
        store.issueCode(login)
        return Reply.empty()
    }

    /** POST /password: checks the code, sets the password (registering a new account), signs in. */
    private fun password(body: JsonObject): Reply {
        val login = login(body)
        val code = required(body.string("confirm_code"), "confirm_code").trim()
        val password = required(body.string("password"), "password")
        val issued = store.codes[login.lowercase()] ?: throw HttpError(404, "No code was sent to $login")
        if (store.instant().isAfter(issued.expires)) throw HttpError(406, "The code has expired")
        if (issued.code != code) throw HttpError(403, "The code is wrong")
        if (password.length < 7) throw HttpError(400, "The password is shorter than 7 characters")
        store.codes.remove(login.lowercase())
        val account = store.account(login) ?: store.register(login, body.string("region"))
        account.passwordHash = store.hash(password)
        return signedIn(account, body)
    }

    /** POST /auth: e-mail and password. */
    private fun auth(body: JsonObject): Reply {
        val login = login(body)
        val password = required(body.string("password"), "password")
        val account = store.account(login) ?: throw HttpError(404, "No account $login")
        if (account.passwordHash != store.hash(password)) throw HttpError(401, "Wrong e-mail or password")
        return signedIn(account, body)
    }

    /**
     * POST /auth/google/login: an id token as Google Sign-In hands the app one (a JWT: base64url
     * header, claims and signature, joined by dots), for the client id the app asks with. Nothing
     * here can check Google's signature, so the claims are taken as given: "aud" must be the app's
     * client id, "exp" (seconds) not passed, "email" names the account, which registers on first use.
     */
    private fun google(body: JsonObject): Reply {
        val token = required(body.string("google_token"), "google_token")
        val claims = try {
            val parts = token.split(".")
            require(parts.size == 3)
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        } catch (e: Exception) {
            throw HttpError(401, "The Google token is not an id token")
        }
        if (claims.string("aud") != settings.googleClientId) throw HttpError(401, "The Google token is for another client")
        claims.long("exp")?.let { if (store.instant().epochSecond >= it) throw HttpError(401, "The Google token has expired") }
        val email = claims.string("email") ?: throw HttpError(401, "The Google token names no e-mail")
        val subject = claims.string("sub") ?: email
        val account = store.account(email) ?: store.register(email, body.string("region"))
        if (account.googleSubject != null && account.googleSubject != subject) throw HttpError(401, "The Google account does not match")
        account.googleSubject = subject
        if (account.fullName == null) account.fullName = claims.string("name")
        return signedIn(account, body)
    }

    private fun signedIn(account: Account, body: JsonObject): Reply {
        val device = body.objOrNull("device_info")
        val session = store.signIn(account, body.string("device_id"), device?.string("manufacturer"), device?.string("model"))
        return Reply.json(obj("refresh" to session.refresh, "back" to settings.back), headers = listOf(cookie(session)))
    }

    /** GET /refresh: "Authorization: Bearer <refresh token>" gives a new access cookie. */
    private fun refresh(call: Call): Reply {
        val header = call.header("Authorization") ?: throw HttpError(401, "No refresh token")
        val session = store.sessions[header.removePrefix("Bearer ").trim()] ?: throw HttpError(401, "The refresh token is not valid")
        return Reply.json(obj("back" to settings.back), headers = listOf(cookie(session)))
    }

    private fun cookie(session: Session) =
        "Set-Cookie" to "access=${store.newAccess(session)}; Path=/; Max-Age=${settings.accessTtl.seconds}; Secure; HttpOnly"
}
