/*
 * Converts ValuedEnum constants to and from Gson JSON primitives by their value rather than their
 * name. Serializing writes the constant's Boolean, Number or String value. Deserializing builds a
 * value-to-constant map from the target enum's constants on the first call, then reuses it.
 */
package com.allalor.project.domain.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.allalor.project.domain.entities.enums.ValuedEnum
import java.lang.reflect.Type

class ValuedEnumAdapter<T : ValuedEnum<Any>> : JsonSerializer<T>, JsonDeserializer<T> {

    /**
     * Filled on the first deserialize call and reused by every later call on this adapter
     * instance.
     */
    private var map: Map<Any, T>? = null

    // Value of the last enum constant seen; its type decides how numbers are read
    private var value: Any? = null

    override fun serialize(`object`: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return when (`object`.value) {
            is Boolean -> JsonPrimitive(`object`.value as Boolean)
            is Number -> JsonPrimitive(`object`.value as Number)
            is String -> JsonPrimitive(`object`.value as String)
            else -> throw IllegalArgumentException("Not yet implemented")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(element: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): T {
        // typeOfT must be an enum Class, because enumConstants is null otherwise and the !!
        // throws. Building the map also leaves value holding the last constant's value.
        val currentMap = map ?: (typeOfT as Class<*>).enumConstants!!
            .associateBy({
                value = (it as ValuedEnum<Any>).value
                it.value }, { it as T }).also { map = it }

        if (element is JsonPrimitive) {
            val reference = when {
                element.isBoolean -> element.asBoolean
                // Numbers are read as the enum values' own boxed type because map keys compare
                // with equals. With Long values, JSON 2 read as Int 2 would not equal key 2L, and
                // the lookup would fail.
                element.isNumber -> when (value) {
                    is Int -> element.asInt
                    is Long -> element.asLong
                    is Short -> if (element.isNumber) element.asNumber.toShort() else element.asString.toShort()
                    is Byte -> if (element.isNumber) element.asNumber.toByte() else element.asString.toByte()
                    else -> throw IllegalArgumentException("Not yet implemented")
                }
                element.isString -> element.asString
                else -> throw IllegalArgumentException("Not yet implemented")
            }

            // getValue throws NoSuchElementException when no constant carries this value.
            return currentMap.getValue(reference)

        } else {
            throw IllegalArgumentException("JsonElement is not JsonPrimitive")
        }
    }
}
