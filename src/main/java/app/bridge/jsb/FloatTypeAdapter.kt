/*
 * Converts nullable Float values for Gson. Reading takes JSON numbers, numeric strings or null,
 * and writing turns each non-zero value into a string. Before either body runs, the call goes to
 * PatchProxy, and its result is used whenever it reports support.
 */
package app.bridge.jsb

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Gson adapter for nullable Float. It accepts numbers, numeric strings or null, and other tokens throw
 * JsonParseException.
 */
class FloatTypeAdapter : TypeAdapter<Float?>() {

    override fun read(reader: JsonReader): Float? {
        val result = PatchProxy.proxy(arrayOf<Any?>(reader), this, changeQuickRedirect, false, 5263)
        if (result.isSupported) {
            return result.result as Float?
        }
        val token = reader.peek()
        return when (token) {
            // Gson reads the number as a Double and toFloat narrows it, so digits beyond Float
            // precision are lost, e.g. 0.1234567891 becomes about 0.12345679.
            JsonToken.NUMBER -> reader.nextDouble().toFloat()
            // A non-numeric string such as "x" makes toFloatOrNull return null, and the call
            // throws.
            JsonToken.STRING -> reader.nextString().toFloatOrNull()
                ?: throw JsonParseException("Expected NUMBER but was $token")
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw JsonParseException("Expected NUMBER but was $token")
        }
    }

    override fun write(writer: JsonWriter, value: Float?) {
        if (PatchProxy.proxy(arrayOf<Any?>(writer, value), this, changeQuickRedirect, false, 5262).isSupported) {
            return
        }
        when {
            value == null -> writer.nullValue()
            // Zero stays a number; others, such as 2.5F, are written as the string "2.5", which
            // read accepts.
            value == 0F -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
