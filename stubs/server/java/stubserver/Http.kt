// Stand-in for the app's backend (test side, never shipped): request routing, JSON in and out, and
// the error body the app reads (ErrorDetails: entity_id, message).
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder

/** A refusal: answered with [code] and an ErrorDetails body. */
class HttpError(val code: Int, message: String, val entityId: Long = 0) : Exception(message)

class Reply(
    val code: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: List<Pair<String, String>> = emptyList()
) {
    companion object {
        fun json(element: JsonElement, code: Int = 200, headers: List<Pair<String, String>> = emptyList()) =
            Reply(code, Gson().toJson(element).toByteArray(), headers = headers)

        fun empty(code: Int = 200) = Reply(code)
    }
}

class Call(val exchange: HttpExchange, val path: Map<String, String>) {

    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty()
        .split("&").filter { it.isNotEmpty() }
        .associate { pair ->
            val key = pair.substringBefore("=")
            val value = if ("=" in pair) pair.substringAfter("=") else ""
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun headers(name: String): List<String> = exchange.requestHeaders[name].orEmpty()

    /** The body as a JSON object; anything else is a 400. */
    fun json(): JsonObject = try {
        JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        throw HttpError(400, "The body is not a JSON object")
    }

    fun pathLong(name: String): Long = path.getValue(name).toLongOrNull() ?: throw HttpError(404, "No such id")

    fun queryInt(name: String): Int? = query[name]?.let { it.toIntOrNull() ?: throw HttpError(400, "$name is not a number") }
}

/**
 * Routes by method and path template ("/pulse/results/{id}/{type}.{mime}"); a path no route knows
 * is a 404, a known path with another method a 405.
 */
class Router(private val log: (String) -> Unit) : HttpHandler {

    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()

    fun route(method: String, template: String, handler: (Call) -> Reply) {
        val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
        val pattern = template.split(Regex("\\{\\w+}")).joinToString("([^/.]+)") { Regex.escape(it) }
        routes += Route(method, Regex(pattern), names, handler)
    }

    override fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val matching = routes.filter { it.regex.matches(path) }
            val route = matching.firstOrNull { it.method == exchange.requestMethod }
                ?: throw HttpError(if (matching.isEmpty()) 404 else 405, "No ${exchange.requestMethod} $path here")
            val values = route.regex.matchEntire(path)!!.groupValues.drop(1)
            route.handler(Call(exchange, route.names.zip(values.map { URLDecoder.decode(it, "UTF-8") }).toMap()))
        } catch (e: HttpError) {
            Reply.json(obj("entity_id" to e.entityId, "message" to e.message), e.code)
        } catch (e: Exception) {
            log("error in ${exchange.requestMethod} ${exchange.requestURI}: $e")
            Reply.json(obj("entity_id" to 0, "message" to e.toString()), 500)
        }
        exchange.use {
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            if (reply.body.isNotEmpty()) exchange.responseHeaders.set("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
        }
    }
}

/** A JSON object from pairs; null values are left out, as the app's Gson would write them. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) -> if (value != null) add(key, element(value)) }
}

fun element(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(element(it)) } }
    else -> throw IllegalArgumentException("No JSON form for ${value::class}")
}

fun JsonObject.string(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.long(key: String): Long? = get(key)?.takeIf { it.isJsonPrimitive }?.let {
    runCatching { it.asLong }.getOrElse { throw HttpError(400, "$key is not a number") }
}

fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean

fun JsonObject.objOrNull(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

fun required(value: String?, name: String): String =
    value?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "$name is missing")
