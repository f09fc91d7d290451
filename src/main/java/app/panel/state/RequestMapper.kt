/*
 * Performs the blocking HTTP call for EmptyLayer inside its Rx chain. For "post" it builds a body
 * from data, as JSON text when the Content-Type header is exactly application/json and as
 * form-encoded pairs otherwise. Any other method uses get with no body. Both paths take the URL,
 * header list and parsed reply from EmptyLayer, and any exception here reaches ErrorConsumer.
 */
package app.panel.state

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.net.URLEncoder

class RequestMapper(
    private val owner: EmptyLayer,
    private val url: String,
    private val headers: JsonObject,
    private val params: JsonObject,
    private val data: JsonObject
) : io.reactivex.functions.Function<String, JsonObject> {

    override fun apply(method: String): JsonObject {
        return if (method == "post") {
            val contentType: String
            val bodyBytes: ByteArray
            val contentTypeHeader = headers["Content-Type"]
            // The match is exact and the key lookup is case-sensitive, so "content-type" or
            // "application/json; charset=utf-8" falls to the form branch.
            if (contentTypeHeader?.asString == "application/json") {
                bodyBytes = data.toString().toByteArray()
                contentType = "application/json; charset=UTF-8"
            } else {
                val buf = ByteArrayOutputStream()
                for ((k, v) in data.entrySet()) {
                    // '&' goes before every pair but the first; {"a":"x y","b":1} gives
                    // "a=x+y&b=1".
                    if (buf.size() > 0) buf.write('&'.code)
                    val key = URLEncoder.encode(k, "UTF-8")
                    val value = URLEncoder.encode(v?.asString ?: "", "UTF-8")
                    buf.write(key.toByteArray())
                    buf.write('='.code)
                    buf.write(value.toByteArray())
                }
                bodyBytes = buf.toByteArray()
                contentType = "application/x-www-form-urlencoded; charset=UTF-8"
            }
            // get() blocks the io thread until the reply arrives, and a null future throws.
            val resp = owner.httpClient.post(
                owner.buildUrl(url, params),
                owner.toHeaderPairs(headers),
                contentType,
                bodyBytes
            )!!.get()
            owner.parseResponse(resp)
        } else {
            val resp = owner.httpClient.get(
                owner.buildUrl(url, params),
                owner.toHeaderPairs(headers)
            )!!.get()
            owner.parseResponse(resp)
        }
    }
}
