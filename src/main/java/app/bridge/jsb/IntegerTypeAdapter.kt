/*
 * Maps nullable Int values to and from JSON for Gson, accepting numbers, numeric strings and null.
 * Writing sends zero as a number and any other value as a string. Each method runs only when
 * PatchProxy, tried first, does not report support.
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
 * Gson adapter for nullable Int. It reads numbers, numeric strings or null, and any other token throws
 * JsonParseException.
 */
class IntegerTypeAdapter : TypeAdapter<Int?>() {

    override fun read(reader: JsonReader): Int? {
        val result = PatchProxy.proxy(arrayOf<Any?>(reader), this, changeQuickRedirect, false, 5265)
        if (result.isSupported) {
            return result.result as Int?
        }
        val token = reader.peek()
        when (token) {
            // Gson's nextInt throws NumberFormatException for a number with a fractional part such
            // as 1.5, instead of truncating it.
            JsonToken.NUMBER -> return reader.nextInt()
            // toIntOrNull accepts only whole numbers in Int range, so "42" gives 42, while "4.2"
            // or "3000000000" gives null and the call throws.
            JsonToken.STRING -> return reader.nextString().toIntOrNull()
                ?: throw JsonParseException("Expected NUMBER but was $token")
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            else -> throw JsonParseException("Expected NUMBER but was $token")
        }
    }

    override fun write(writer: JsonWriter, value: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(writer, value), this, changeQuickRedirect, false, 5264).isSupported) {
            return
        }
        when {
            value == null -> writer.nullValue()
            // For example, 0 is written as the number 0, while 42 is written as the string "42".
            value == 0 -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
