package app.hybrid.config

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Response helpers for the hybrid containers.
 */
object HybridConfig {

    /**
     * The JSON text of [json] with every number written as a string, so that large ids keep all
     * their digits on the JavaScript side.
     */
    @JvmStatic
    fun toNumString(json: JsonObject): String = numbersToStrings(json).toString()

    private fun numbersToStrings(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { out ->
            for ((key, value) in element.asJsonObject.entrySet()) out.add(key, numbersToStrings(value))
        }
        element.isJsonArray -> JsonArray().also { out ->
            for (value in element.asJsonArray) out.add(numbersToStrings(value))
        }
        element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> JsonPrimitive(element.asJsonPrimitive.asString)
        else -> element
    }
}
