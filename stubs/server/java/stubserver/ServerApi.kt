// Stand-in for the app's backend (test side, never shipped): the main server's account endpoints
// (ServerApiService: profile, devices, plans and payments, promocodes, merchant, questions,
// validation reports). Every call needs a live access cookie; a missing, unknown or expired one
// gets 401, which the app answers with /refresh.
package stubserver

import com.google.gson.JsonObject

class ServerApi(private val store: Store, private val settings: Settings) {

    fun register(router: Router) = with(router) {
        route("GET", "/user/profile") { call -> user(call) { Billing.userJson(store, it) } }
        route("PATCH", "/user/profile") { call -> user(call) { updateProfile(it, call.json()) } }
        route("GET", "/user/devices") { call -> user(call) { devices(it, call) } }
        route("DELETE", "/user/devices/{deviceId}") { call -> user(call) { deleteDevice(it, call.pathLong("deviceId")) } }
        route("GET", "/user/tariffs") { call -> user(call) { Billing.tariffsJson(store, it) } }
        route("POST", "/user/resume") { call -> user(call) { Billing.resume(store, it, call.json()) } }
        route("POST", "/user/purchase") { call -> user(call) { Billing.purchase(store, it, call.json()) } }
        route("PATCH", "/user/subscription") { call -> user(call) { Billing.prolong(store, it, call.json()); null } }
        route("GET", "/meta/merchant") { call ->
            user(call) { obj("gateway" to settings.merchantGateway, "gatewayMerchantId" to settings.merchantId) }
        }
        route("POST", "/user/payments") { call -> user(call) { Billing.createPayment(store, it, call.json()) } }
        route("GET", "/user/payments") { call ->
            user(call) { page(it.payments.sortedByDescending(Payment::time), call).map(Billing::paymentJson) }
        }
        route("PUT", "/user/payments/{paymentId}") { call ->
            user(call) { Billing.putGoogleToken(it, call.path.getValue("paymentId"), call.json()); null }
        }
        route("GET", "/user/promocodes") { call ->
            user(call) { account -> account.promocodes.map { Billing.promocodeJson(store, it) } }
        }
        route("POST", "/user/promocode/apply") { call -> user(call) { Billing.applyPromocode(store, it, call.json()) } }
        route("GET", "/questions") { call -> user(call) { questions(call.query["locale"]) } }
        route("GET", "/firmware/latest") { call ->
            user(call) { Reply(200, store.firmware ?: throw HttpError(404, "No firmware is published"), "application/zip") }
        }
        route("POST", "/debug/validation") { call ->
            user(call) { store.validationReports += ValidationReport(it, store.now(), call.json()); null }
        }
    }

    /**
     * Runs [block] for the caller under the store's lock; a JSON object or list comes back as the
     * body, null as an empty 200.
     */
    fun user(call: Call, block: (Account) -> Any?): Reply = synchronized(store) {
        when (val answer = block(caller(call))) {
            null -> Reply.empty()
            is Reply -> answer
            else -> Reply.json(element(answer))
        }
    }

    /** The account of the access cookie ("cookie: access=<token>"). */
    private fun caller(call: Call): Account {
        val token = call.headers("Cookie").flatMap { it.split(";") }
            .map { it.trim() }
            .firstOrNull { it.startsWith("access=") }
            ?.removePrefix("access=")
            ?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(401, "No access token")
        val access = store.access[token] ?: throw HttpError(401, "The access token is not valid")
        if (!store.instant().isBefore(access.expires)) throw HttpError(401, "The access token has expired")
        access.session.account.devices.firstOrNull { it.deviceId == access.session.deviceId }?.lastAccess = store.now()
        return access.session.account
    }

    private fun updateProfile(account: Account, body: JsonObject): JsonObject {
        body.get("age")?.takeUnless { it.isJsonNull }?.let { account.age = body.long("age")!!.toInt() }
        body.get("full_name")?.takeUnless { it.isJsonNull }?.let { account.fullName = it.asString }
        body.get("gender")?.takeUnless { it.isJsonNull }?.let {
            val gender = body.long("gender")!!.toInt()
            if (gender !in Wire.GENDERS) throw HttpError(400, "No gender $gender")
            account.gender = gender
        }
        body.get("weight")?.takeUnless { it.isJsonNull }?.let { account.weight = body.long("weight")!!.toInt() }
        body.get("language")?.takeUnless { it.isJsonNull }?.let { account.language = it.asString }
        return Billing.userJson(store, account)
    }

    private fun devices(account: Account, call: Call) = page(account.devices.sortedByDescending(Device::lastAccess), call).map {
        obj(
            "atime" to Wire.time(it.lastAccess), "ctime" to Wire.time(it.created), "device_id" to it.deviceId,
            "id" to it.id, "manufacturer" to it.manufacturer, "model" to it.model
        )
    }

    /** DELETE /user/devices/{id}: forgets the device and ends its sessions, the caller's own included. */
    private fun deleteDevice(account: Account, id: Long): Any? {
        val device = account.devices.firstOrNull { it.id == id } ?: throw HttpError(404, "No device $id")
        account.devices.remove(device)
        store.signOut(account, device.deviceId)
        return null
    }

    private fun questions(locale: String?): List<JsonObject> {
        val language = locale?.lowercase()?.substringBefore('-')?.substringBefore('_')
        val held = store.questions.filter { it.locale == language }.ifEmpty { store.questions.filter { it.locale == "en" } }
        return held.map { obj("header" to it.header, "body" to it.body, "answer" to it.answer, "locale" to it.locale) }
    }

    companion object {
        /** The page of [items] the query's offset and limit select. */
        fun <T> page(items: List<T>, call: Call): List<T> {
            val offset = call.queryInt("offset") ?: 0
            val limit = call.queryInt("limit") ?: items.size
            if (offset < 0 || limit < 0) throw HttpError(400, "offset and limit must not be negative")
            return items.drop(offset).take(limit)
        }
    }
}
