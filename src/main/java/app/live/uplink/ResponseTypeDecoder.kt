/*
 * Turns a raw response body into an object of the Type fixed at construction. Strings are decoded
 * directly, binary payload types are wrapped as a stream, and other types go to ResponseDecoder
 * with a Gson JSON fallback. A PatchProxy hook is checked first and, when supported, its result is
 * returned as is.
 */
package app.live.uplink

import app.net.util.client.gson.ApiClientFactory
import app.sdk.live.proto.io.binary.Binaries.BinaryPayloadType
import app.sdk.live.proto.io.binary.InputStreamPayload
import app.websocket.BodyDecoder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

class ResponseTypeDecoder(private val type: Type) : BodyDecoder {
    override fun decode(payload: ByteArray): Any? {
        val result = PatchProxy.proxy(arrayOf(payload), this, changeQuickRedirect, false, 85259)
        if (result.isSupported) {
            return result.result
        }
        return if (type == String::class.java) {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            String(payload)
        } else if (type == BinaryPayloadType::class.java) {
            val inputStream = ByteArrayInputStream(payload)
            // The stream reads the payload array in place, and the array length is passed as the
            // payload size.
            InputStreamPayload(inputStream, payload.size)
        } else {
            // Gson parsing runs only when ResponseDecoder returns null, so that decoder takes
            // priority for every non-string, non-binary type.
            ResponseDecoder(type).decode(payload)
                ?: run {
                    val inputStream = ByteArrayInputStream(payload)
                    ApiClientFactory.getGson().let {
                        it.fromJson<Any>(
                            it.newJsonReader(InputStreamReader(inputStream)),
                            type
                        )
                    }
                }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
