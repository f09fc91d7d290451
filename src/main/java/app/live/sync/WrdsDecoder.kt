/*
 * Turns a room data sync payload into a typed value, choosing the type by looking up the sync key
 * in a registry shared by all decoder instances. Stores such as RoomSytaToSyncStore call register
 * in their init, so a key must be registered before its first payload arrives. Strings and boxed
 * or primitive numbers, chars and booleans are parsed from the payload text, and byte arrays are
 * returned unchanged. Any other type is tried first with the network service's proto decoder and
 * then with Gson JSON. Each failure returns null, and all but the first two early checks are
 * logged and reported.
 */
package app.live.sync

import android.text.TextUtils

import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.common.utility.Logger
import com.google.gson.Gson
import com.ss.ugc.live.sdk.message.wrsc.IWRDSDecoder
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncKeyValue

import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import app.monitor.EventReporter
import app.net.util.client.gson.ApiClientFactory
import app.logging.LogUtils
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2

import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.util.HashMap

import org.json.JSONObject

internal class WrdsDecoder : IWRDSDecoder {
    companion object {
        /**
         * A later register call with the same key replaces the earlier type.
         */
        private val typeRegistry: MutableMap<String, Class<*>> = HashMap()

        fun register(key: String, type: Class<*>) {
            typeRegistry[key] = type
        }

        private fun getType(key: String): Class<*>? {
            return typeRegistry.get(key)
        }
    }

    /**
     * Read once when the decoder is constructed, so it only controls whether reportDecodeError
     * also writes an error log.
     */
    private val debugEnabled = LocalTestUtils.isLocalTest()
    /**
     * Sends key and reason in the first JSON object and version and bizLogId in the third; the
     * error message is added only when a throwable is passed.
     */
    private fun reportDecodeError(key: String, version: Long, bizLogId: String, reason: String, error: Throwable? = null) {
        EventReporter.reportEvent(
            "garvinia_wrds_decode_status_error",
            EventReporter.EventChannel.LIVE_MESSAGE,
            null,
            JSONObject().also { json ->
                json.put("key", key)
                json.put("reason", reason)
            },
            JSONObject(),
            JSONObject().also { json ->
                json.put("version", version)
                json.put("bizLogId", bizLogId)
                if (error != null) {
                    json.put("error", error.message ?: "unknown exception")
                }
            }
        )
        if(debugEnabled) {
            Logger.e("WRDS", "sync data: $key with version: $version decode failed due to $reason, biz log id: $bizLogId", error)
        }
    }

    override fun decode(key: String, value: WebcastRoomDataSyncKeyValue): Any? {
        // An empty key or a missing payload returns null without logging or reporting, unlike the
        // checks below.
        if (TextUtils.isEmpty(key)) return null
        if (value.payload == null) {
            return null
        }
        val payload = value.payload.toByteArray()
        if (payload.isEmpty()) {
            LogUtils.info("WrdsDecoder", "wrds key: $key decode failed due to payload is empty")
            reportDecodeError(key, value.version, value.bizLogID, "payload is empty")
            return null
        }
        // A null type means register was never called for this key.
        var type = getType(key)
        if (type == null) {
            LogUtils.info("WrdsDecoder", "wrds key: $key decode failed due to no type define")
            reportDecodeError(key, value.version, value.bizLogID, "no type define")
            return null
        }

        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        if (type == String::class.java) {
            return String(payload)
        }
        // Both boxed and primitive classes match because register may receive either; unparsable
        // text such as "12a" yields null with no report.
        if (type == Int::class.javaObjectType || type == Int::class.javaPrimitiveType) {
            return String(payload).toIntOrNull()
        }
        if (type == Long::class.javaObjectType || type == Long::class.javaPrimitiveType) {
            return String(payload).toLongOrNull()
        }
        if (type == Short::class.javaObjectType || type == Short::class.javaPrimitiveType) {
            return String(payload).toShortOrNull()
        }
        if (type == Float::class.javaObjectType || type == Float::class.javaPrimitiveType) {
            return String(payload).toFloatOrNull()
        }
        if (type == Double::class.javaObjectType || type == Double::class.javaPrimitiveType) {
            return String(payload).toDoubleOrNull()
        }
        // Only the first character is kept, so "ab" gives 'a'.
        if (type == Char::class.javaObjectType || type == Char::class.javaPrimitiveType) {
            return String(payload).firstOrNull()
        }
        if (type == Byte::class.javaObjectType || type == Byte::class.javaPrimitiveType) {
            return String(payload).toByteOrNull()
        }
        // True only for "true" in any letter case, so "1" decodes to false.
        if (type == Boolean::class.javaObjectType || type == Boolean::class.javaPrimitiveType) {
            return String(payload).toBoolean()
        }
        if (type == ByteArray::class.java) {
            return payload
        }

        var result: Any? = null
        try {
            // If the proto decoder throws, the JSON fallback is skipped and the catch below
            // reports the error.
            val decoder = ServiceLocator.getService(INetworkService::class.java).getProtoDecoder(type)
            if (decoder != null) {
                val reader = ProtoReader2()
                reader.setInput(payload)
                result = decoder.decode(reader)
            }
            // Runs both when no proto decoder exists and when the decoder returned null.
            if (result == null) {
                // fall back to JSON when no proto decoder produced a value
                val gson: Gson = ApiClientFactory.getGson()
                result = gson.fromJson(gson.newJsonReader(InputStreamReader(ByteArrayInputStream(payload))), type)
            }
        } catch (e: Exception) {
            LogUtils.info("WrdsDecoder", "wrds key: $key decode failed due to " + e.message)
            reportDecodeError(key, value.version, value.bizLogID, e.message ?: "decode exception", e)
        }

        // Null here means either a caught exception or JSON decoding that produced null.
        return result
    }
}
