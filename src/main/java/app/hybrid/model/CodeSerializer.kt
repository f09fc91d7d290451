/*
 * Gson serializer that writes a CodedEnum as its integer code.
 */
package app.hybrid.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CodeSerializer : JsonSerializer<Any?> {
    override fun serialize(src: Any?, srcType: Type, context: JsonSerializationContext): JsonElement {
        // E.g. InvalidParam becomes -3; a value that is not a CodedEnum makes the cast throw.
        return JsonPrimitive((src as CodedEnum).getCode())
    }
}
