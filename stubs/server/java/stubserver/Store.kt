// Stand-in for the app's backend (test side, never shipped): its storage, in memory. Callers hold
// the store's lock while they read or change it.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class Account(val id: Long, val email: String, val created: OffsetDateTime) {
    var passwordHash: String? = null
    var googleSubject: String? = null
    var fullName: String? = null
    var age: Int? = null
    var gender: Int? = null
    var weight: Int = 0
    var language: String? = null
    var balance: Long = 0
    var currency: String = "eur"
    var role: Int = Wire.Role.ORDINARY
    var plan: Int = Wire.Plan.FREE
    var planStart: OffsetDateTime = created
    /** Null for a plan that does not end (the free ones). */
    var planEnd: OffsetDateTime? = null
    /** Months the plan renews by from the balance when it ends; 0 is no renewal. */
    var prolongStep: Int = 0
    /** Months of the last plan bought, what renewal goes back to when it is switched on again. */
    var lastDuration: Int = 0
    val left: MutableMap<Credit, Long> = Credit.values().associateWith { 0L }.toMutableMap()
    val devices = mutableListOf<Device>()
    val payments = mutableListOf<Payment>()
    val promocodes = mutableListOf<AppliedPromocode>()
}

class Device(val id: Long, val deviceId: String, var manufacturer: String?, var model: String?, val created: OffsetDateTime) {
    var lastAccess: OffsetDateTime = created
}

class Session(val account: Account, val deviceId: String, val refresh: String)

class Access(val session: Session, val expires: Instant)

class OneTimeCode(val code: String, val expires: Instant)

class Wave(
    val id: Long,
    val owner: Account,
    /** The wave as posted, given back by GET /pulse/waves/{id} with its id and time. */
    val body: JsonObject,
    val time: OffsetDateTime,
    val method: String?
) {
    /** Photos by their last path segment, as "lhand.jpeg". */
    val photos = mutableMapOf<String, ByteArray>()
}

class Result(
    val id: Long,
    val wave: Wave,
    val time: OffsetDateTime,
    val forced: Boolean,
    /** Null for a wave refused as unreadable. */
    val analysis: Analysis?,
    /** Whether the owner's plan gave the 12-organ set when the wave came in. */
    val premium: Boolean
) {
    var recommendationTime: OffsetDateTime? = null
    /** The paid extras opened for this result, each opened once. */
    val opened = mutableSetOf<Credit>()
    var reportId: String? = null
    /** Yin-yang feedback: organ code to symptom or recommendation code to the state the user sent. */
    val feedback = mutableMapOf<String, MutableMap<String, JsonElement>>()
}

class Payment(
    val id: String,
    val orderId: String,
    val amount: Long,
    val type: String,
    val gateway: String,
    val time: OffsetDateTime,
    val request: JsonObject
) {
    var confirmed: OffsetDateTime? = null
    var googleToken: String? = null
}

class Promocode(val id: Long, val code: String, val type: String, val value: Long, val validityDays: Long, val created: OffsetDateTime)

class AppliedPromocode(val promocode: Promocode, val activated: OffsetDateTime) {
    var used: OffsetDateTime? = null
}

class Question(val locale: String, val header: String, val body: String, val answer: String)

class ValidationReport(val account: Account, val time: OffsetDateTime, val body: JsonObject)

class Store(val settings: Settings, private val log: (String) -> Unit) {

    private val random = SecureRandom()
    private var ids = 0L
    /** Waves take ids from another range than results, so an id names one of them only. */
    private var waveIds = 1_000_000L

    /** The store's clock; tests move it with [advanceClockForTest]. */
    private var offset: Duration = Duration.ZERO

    val accounts = mutableListOf<Account>()
    val codes = mutableMapOf<String, OneTimeCode>()
    val sessions = mutableMapOf<String, Session>()
    val access = mutableMapOf<String, Access>()
    val waves = mutableMapOf<Long, Wave>()
    val results = mutableMapOf<Long, Result>()
    val promocodes = mutableListOf<Promocode>()
    val questions = mutableListOf<Question>()
    val validationReports = mutableListOf<ValidationReport>()
    /** The tablet sensor's latest firmware package (a zip of both images and their version), once published. */
    var firmware: ByteArray? = null

    fun instant(): Instant = Instant.now().plus(offset)

    fun now(): OffsetDateTime = OffsetDateTime.ofInstant(instant(), ZoneOffset.UTC)

    fun nextId(): Long = ++ids

    fun nextWaveId(): Long = ++waveIds

    fun token(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    fun account(email: String): Account? = accounts.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    fun register(email: String, region: String?): Account = Account(nextId(), email.trim().lowercase(), now()).also {
        it.currency = when (region?.lowercase()) {
            "ru", "by", "kz" -> "rub"
            "us" -> "usd"
            else -> "eur"
        }
        accounts += it
    }

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Makes a one-time code for [email], prints it where the person running the stand-in sees it. */
    fun issueCode(email: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        codes[email.trim().lowercase()] = OneTimeCode(code, instant().plus(settings.codeTtl))
        log("one-time code for $email: $code")
        return code
    }

    /** Signs [account] in on [deviceId]: a new refresh token, and an access token. */
    fun signIn(account: Account, deviceId: String?, manufacturer: String?, model: String?): Session {
        val id = deviceId?.takeIf { it.isNotBlank() } ?: token()
        val device = account.devices.firstOrNull { it.deviceId == id }
            ?: Device(nextId(), id, manufacturer, model, now()).also { account.devices += it }
        device.lastAccess = now()
        if (manufacturer != null) device.manufacturer = manufacturer
        if (model != null) device.model = model
        return Session(account, id, token()).also { sessions[it.refresh] = it }
    }

    fun newAccess(session: Session): String = token().also { access[it] = Access(session, instant().plus(settings.accessTtl)) }

    /** Ends every session of [deviceId]; its tokens stop working. */
    fun signOut(account: Account, deviceId: String) {
        sessions.values.removeIf { it.account == account && it.deviceId == deviceId }
        access.values.removeIf { it.session.account == account && it.session.deviceId == deviceId }
    }

    // Test-only: nothing the stand-in serves calls these; tests set up what a user holds with them.

    /** The one-time code last made for [email], as a person would read it from the output. */
    fun codeForTest(email: String): String? = synchronized(this) { codes[email.trim().lowercase()]?.code }

    /** Puts [email]'s user on [plan] for [months], with the credits the plan includes. */
    fun setPlanForTest(email: String, plan: Int, months: Long = 1) = synchronized(this) {
        val account = account(email)!!
        Billing.startPlan(this, account, plan, months.toInt())
    }

    fun addCreditsForTest(email: String, credit: Credit, count: Long) = synchronized(this) {
        account(email)!!.left.merge(credit, count, Long::plus)
    }

    fun setBalanceForTest(email: String, balance: Long) = synchronized(this) {
        account(email)!!.balance = balance
    }

    fun addPromocodeForTest(code: String, type: String, value: Long, validityDays: Long): Unit = synchronized(this) {
        require(type in Wire.PROMOCODE_TYPES)
        promocodes += Promocode(nextId(), code, type, value, validityDays, now())
    }

    fun advanceClockForTest(by: Duration) = synchronized(this) { offset = offset.plus(by) }
}
