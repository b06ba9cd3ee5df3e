// Stand-in for the app's backend (test side, never shipped): the main server's pulse endpoints
// (ServerApiService: waves in, results out by flavour, the report, photos, yin-yang feedback) and
// the paid extras read from a result, each opened once for a credit of its kind.
package stubserver

import com.google.gson.JsonObject

class PulseApi(private val store: Store, private val server: ServerApi) {

    private enum class View { GRAPHIC, YIN_YANG }

    fun register(router: Router) = with(router) {
        route("POST", "/pulse/waves") { call -> server.user(call) { postWave(it, call) } }
        route("GET", "/pulse/waves/{waveId}") { call -> server.user(call) { waveJson(wave(it, call.pathLong("waveId"))) } }
        route("GET", "/pulse/results") { call ->
            server.user(call) { list(it, call) { r -> r.wave.method != SOUND }.map { r -> resultJson(r, View.GRAPHIC, call.query["locale"]) } }
        }
        route("GET", "/pulse/yinyang") { call ->
            server.user(call) { list(it, call) { r -> r.wave.method != SOUND }.map { r -> resultJson(r, View.YIN_YANG, call.query["locale"]) } }
        }
        route("GET", "/pulse/sound") { call ->
            server.user(call) { list(it, call) { r -> r.wave.method == SOUND }.map { r -> resultJson(r, View.GRAPHIC, null) } }
        }
        route("GET", "/pulse/results/{resultId}") { call ->
            server.user(call) { resultJson(result(it, call.pathLong("resultId")), View.GRAPHIC, call.query["locale"]) }
        }
        route("GET", "/pulse/yinyang/{yinyangId}") { call ->
            server.user(call) { resultJson(result(it, call.pathLong("yinyangId")), View.YIN_YANG, call.query["locale"]) }
        }
        route("POST", "/pulse/yinyang/{yinyangId}/feedback") { call ->
            server.user(call) { feedback(result(it, call.pathLong("yinyangId")), call.json()) }
        }
        route("GET", "/pulse/results/{resultId}/report") { call ->
            server.user(call) { report(result(it, call.pathLong("resultId")), call.query["locale"], call.query["withsymptoms"] == "true") }
        }
        route("POST", "/pulse/results/{resultId}/{photoType}.{photoMime}") { call -> server.user(call) { photo(it, call) } }
        route("GET", "/pulse/results/{resultId}/recommendation") { call ->
            server.user(call) { account ->
                val result = open(account, result(account, call.pathLong("resultId")), Credit.RECOMMENDATIONS)
                resultJson(result, View.GRAPHIC, call.query["locale"])
            }
        }
        route("POST", "/herb/{resultId}") { call ->
            extra(call, Credit.HERBS) { result, _ -> obj("herb_recos" to Catalogue.herbs(organs(result))) }
        }
        route("POST", "/drugs/{resultId}") { call ->
            extra(call, Credit.DRUGS) { result, _ -> obj("drugs_recos" to Catalogue.drugs(organs(result))) }
        }
        route("POST", "/acupuncture/{resultId}") { call ->
            extra(call, Credit.ACUPUNCTURE) { result, _ -> obj("acupuncture_recos" to Catalogue.acupuncture(organs(result))) }
        }
        route("POST", "/precritical/{resultId}") { call ->
            extra(call, Credit.PRECRITICAL) { result, locale -> Catalogue.precritical(organs(result), locale) }
        }
        route("POST", "/reportraw/{resultId}") { call ->
            server.user(call) { account ->
                val result = result(account, call.pathLong("resultId"))
                if (result.reportId != null) throw HttpError(409, "The report of result ${result.id} was requested before")
                open(account, result, Credit.REPORTS)
                result.reportId = "RR-${store.nextId()}"
                obj("id" to result.reportId)
            }
        }
    }

    /** POST /pulse/waves?force=1: stores the wave and answers its result. */
    private fun postWave(account: Account, call: Call): JsonObject {
        val body = call.json()
        val force = call.query["force"].let { it != null && it != "0" }
        val left = Analyzer.hand(body, "lhand")
        val right = Analyzer.hand(body, "rhand")
        val unreadable = Analyzer.unreadable("left", left) ?: Analyzer.unreadable("right", right)
        Billing.settle(store, account)
        val premium = account.plan in Wire.Plan.PREMIUM_SET && account.planEnd?.let { store.now().isBefore(it) } != false
        if (unreadable != null && !force) {
            // Kept as a failed result, which the app lists and may send again with force.
            val failed = Result(store.nextId(), newWave(account, body), store.now(), false, null, premium)
            store.results[failed.id] = failed
            throw HttpError(520, unreadable, failed.id)
        }
        if (account.left.getValue(Credit.TESTS) <= 0) throw HttpError(402, "No measurements are left on this account")
        account.left.merge(Credit.TESTS, -1, Long::plus)
        val result = Result(store.nextId(), newWave(account, body), store.now(), force, Analyzer.analyze(left, right), premium)
        store.results[result.id] = result
        return resultJson(result, View.GRAPHIC, body.string("locale"))
    }

    private fun newWave(account: Account, body: JsonObject): Wave {
        val wave = Wave(store.nextWaveId(), account, body.deepCopy(), store.now(), body.string("method"))
        store.waves[wave.id] = wave
        return wave
    }

    /** The wave as posted, with its id, and the time it came in when it named none. */
    private fun waveJson(wave: Wave) = wave.body.deepCopy().apply {
        addProperty("id", wave.id)
        if (get("time")?.isJsonNull != false) addProperty("time", Wire.time(wave.time))
    }

    private fun wave(account: Account, id: Long) = store.waves[id]?.takeIf { it.owner == account } ?: throw HttpError(404, "No wave $id")

    private fun result(account: Account, id: Long) = store.results[id]?.takeIf { it.wave.owner == account } ?: throw HttpError(404, "No result $id")

    private fun list(account: Account, call: Call, flavour: (Result) -> Boolean) =
        ServerApi.page(store.results.values.filter { it.wave.owner == account && flavour(it) }.sortedByDescending(Result::id), call)

    /** The organs a result shows: the 12-organ set on a premium plan, else the basic six. */
    private fun organs(result: Result): Map<String, Reading> {
        val analysis = result.analysis ?: throw HttpError(409, "Result ${result.id} has no analysis")
        return if (result.premium) analysis.premium else analysis.basic
    }

    /** Opens a paid extra of [result] for one credit of its kind; opened once, it stays open. */
    private fun open(account: Account, result: Result, credit: Credit): Result {
        organs(result)
        if (credit in result.opened) return result
        if (account.left.getValue(credit) <= 0) throw HttpError(402, "No ${credit.name.lowercase()} credits are left on this account")
        account.left.merge(credit, -1, Long::plus)
        result.opened += credit
        if (credit == Credit.RECOMMENDATIONS) result.recommendationTime = store.now()
        return result
    }

    private fun extra(call: Call, credit: Credit, answer: (Result, String?) -> JsonObject) = server.user(call) { account ->
        val locale = call.json().string("locale")
        answer(open(account, result(account, call.pathLong("resultId")), credit), locale)
    }

    private fun resultJson(result: Result, view: View, locale: String?): JsonObject {
        val analysis = result.analysis
        val wave = result.wave.body
        val organs = analysis?.let {
            when (view) {
                View.YIN_YANG -> it.yinYang.map { (name, reading) -> Catalogue.yinYang(name, reading, locale, result.feedback[name].orEmpty()) }
                View.GRAPHIC -> organs(result).map { (name, reading) -> Catalogue.organ(name, reading, locale, result.feedback[name].orEmpty()) }
            }
        }
        fun <T> ifOpen(credit: Credit, value: () -> T) = if (credit in result.opened) value() else null
        return obj(
            "device_info" to obj("manufacturer" to wave.string("manufacturer"), "model" to wave.string("model")),
            "id" to result.id,
            "wave_id" to result.wave.id,
            "organs" to organs,
            "time" to Wire.time(result.time),
            "description" to (wave.objOrNull("description") ?: JsonObject()),
            "reco_time" to Wire.time(result.recommendationTime),
            "success" to if (analysis != null) Wire.VALID else Wire.ERROR,
            "SmartRecos" to ifOpen(Credit.RECOMMENDATIONS) { Catalogue.diet(organs(result), locale) },
            "precritical" to ifOpen(Credit.PRECRITICAL) { Catalogue.precritical(organs(result), locale) },
            "drugs_recos" to ifOpen(Credit.DRUGS) { Catalogue.drugs(organs(result)) },
            "acupuncture_recos" to ifOpen(Credit.ACUPUNCTURE) { Catalogue.acupuncture(organs(result)) },
            "herb_recos" to ifOpen(Credit.HERBS) { Catalogue.herbs(organs(result)) },
            "ReportRawId" to result.reportId,
            "aid_status" to obj(
                "smart_recos" to (Credit.RECOMMENDATIONS in result.opened),
                "precritical_analysis" to (Credit.PRECRITICAL in result.opened),
                "drugs_recos" to (Credit.DRUGS in result.opened),
                "acupuncture_recos" to (Credit.ACUPUNCTURE in result.opened),
                "report_raw" to (result.reportId != null),
                "herb_recos" to (Credit.HERBS in result.opened)
            ),
            "force" to result.forced,
            "profile_override" to wave.objOrNull("profile_override")
        )
    }

    /** POST /pulse/yinyang/{id}/feedback: the user's answers on a category's symptoms and advice. */
    private fun feedback(result: Result, body: JsonObject): JsonObject {
        val analysis = result.analysis ?: throw HttpError(409, "Result ${result.id} has no analysis")
        val category = required(body.string("name"), "name")
        val reading = analysis.yinYang[category] ?: throw HttpError(400, "No category $category")
        val shown = Catalogue.yinYang(category, reading, null, emptyMap())
        val codes = listOf("symptoms", "recommendations").flatMap { key ->
            shown.getAsJsonArray(key).map { it.asJsonObject.string("code") }
        }.toSet()
        val answers = listOf("symptoms", "recommendations").flatMap { key ->
            body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        }
        answers.forEach {
            val code = required(it.string("code"), "code")
            if (code !in codes) throw HttpError(400, "$category has no item $code")
        }
        val stored = result.feedback.getOrPut(category) { mutableMapOf() }
        answers.forEach { answer -> answer.get("confirmed")?.let { stored[answer.string("code")!!] = it } }
        return resultJson(result, View.YIN_YANG, body.string("locale"))
    }

    /** GET /pulse/results/{id}/report: the result as an HTML page. */
    private fun report(result: Result, locale: String?, withSymptoms: Boolean): Reply {
        val organs = organs(result)
        fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val rows = organs.map { (name, reading) ->
            val shown = Catalogue.organ(name, reading, locale, emptyMap())
            val symptoms = if (withSymptoms) shown.getAsJsonArray("symptoms").joinToString("<br>") {
                esc(it.asJsonObject.string("title") + ": " + it.asJsonObject.string("description"))
            } else ""
            "<tr><td>${esc(Catalogue.name(name, locale))}</td><td>${reading.state}</td>" +
                (if (withSymptoms) "<td>$symptoms</td>" else "") + "</tr>"
        }
        val html = """<!DOCTYPE html>
            |<html><head><meta charset="utf-8"><title>Result ${result.id}</title></head><body>
            |<h1>Result ${result.id}</h1><p>${esc(Wire.time(result.time)!!)}</p>
            |<table><tr><th>Organ</th><th>State</th>${if (withSymptoms) "<th>Symptoms</th>" else ""}</tr>
            |${rows.joinToString("\n")}
            |</table></body></html>""".trimMargin()
        return Reply(200, html.toByteArray(), "text/html; charset=utf-8")
    }

    /** POST /pulse/results/{id}/{type}.{mime}: a photo of a measurement, by its result's or its wave's id. */
    private fun photo(account: Account, call: Call): Any? {
        val type = call.path.getValue("photoType")
        val mime = call.path.getValue("photoMime")
        if (type !in setOf("lhand", "rhand", "tongue")) throw HttpError(400, "No photo type $type")
        if (mime !in setOf("jpeg", "jpg")) throw HttpError(415, "Photos are JPEG")
        val id = call.pathLong("resultId")
        val wave = store.results[id]?.takeIf { it.wave.owner == account }?.wave ?: wave(account, id)
        if (call.bytes.isEmpty()) throw HttpError(400, "The photo is empty")
        wave.photos["$type.$mime"] = call.bytes
        return null
    }

    companion object {
        /** PulseWave.method of the sound flavour's waves. */
        const val SOUND = "sound"
    }
}
