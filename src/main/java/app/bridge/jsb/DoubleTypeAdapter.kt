/*
 * Converts nullable Double values between JSON and Kotlin for Gson. Both read and write first hand
 * the call to PatchProxy and return its outcome when it reports support; only otherwise do they
 * run their own body. Numbers may arrive as JSON numbers or numeric strings, and every non-zero
 * value is written back as a string.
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
 * Gson adapter for nullable Double. It reads JSON numbers, numeric strings or null, and any other token raises
 * JsonParseException.
 */
class DoubleTypeAdapter : TypeAdapter<Double?>() {

    override fun read(reader: JsonReader): Double? {
        val result = PatchProxy.proxy(arrayOf<Any?>(reader), this, changeQuickRedirect, false, 5260)
        if (result.isSupported) {
            return result.result as Double?
        }
        val token = reader.peek()
        when (token) {
            JsonToken.NUMBER -> return reader.nextDouble()
            JsonToken.STRING -> return reader.nextString().toDoubleOrNull()
                ?: throw JsonParseException("Expected NUMBER but was $token")
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            else -> throw JsonParseException("Expected NUMBER but was $token")
        }
    }

    override fun write(writer: JsonWriter, value: Double?) {
        if (PatchProxy.proxy(arrayOf<Any?>(writer, value), this, changeQuickRedirect, false, 5261).isSupported) {
            return
        }
        when {
            value == null -> writer.nullValue()
            // Zero is written as a JSON number; any other value, for example 1.5, becomes the JSON
            // string "1.5", which read parses again.
            value == 0.0 -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    companion object {
        /**
         * This is the redirect handed to every PatchProxy.proxy call in this class; it starts as
         * null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
