/*
 * Maps nullable Long values to and from JSON for Gson. Reading accepts JSON numbers, numeric
 * strings and null. Writing puts zero out as a number and every other value as a string.
 * PatchProxy sees each call first and supplies the result when it reports support.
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
 * Gson adapter for nullable Long. It accepts numbers, numeric strings or null and rejects everything else with
 * JsonParseException.
 */
class LongTypeAdapter : TypeAdapter<Long?>() {

    override fun read(reader: JsonReader): Long? {
        val result = PatchProxy.proxy(arrayOf<Any?>(reader), this, changeQuickRedirect, false, 5267)
        if (result.isSupported) {
            return result.result as Long?
        }
        val token = reader.peek()
        when (token) {
            // Gson's nextLong throws NumberFormatException when the number has a fraction or lies
            // outside Long range.
            JsonToken.NUMBER -> return reader.nextLong()
            // Out-of-range text such as "9223372036854775808" makes toLongOrNull return null, so
            // the call throws JsonParseException.
            JsonToken.STRING -> return reader.nextString().toLongOrNull()
                ?: throw JsonParseException("Expected NUMBER but was $token")
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            else -> throw JsonParseException("Expected NUMBER but was $token")
        }
    }

    override fun write(writer: JsonWriter, value: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(writer, value), this, changeQuickRedirect, false, 5266).isSupported) {
            return
        }
        when {
            value == null -> writer.nullValue()
            // For example, 0L goes out as the number 0, while 7L goes out as the string "7".
            value == 0L -> writer.value(value)
            else -> writer.value(value.toString())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
