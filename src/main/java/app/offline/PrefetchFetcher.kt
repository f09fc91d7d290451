/*
 * Contract for turning a response body with its url, channel, config name and path into a JSON
 * object; it may throw on I/O or parse failure.
 */
package app.offline

import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

interface PrefetchFetcher {
    @Throws(IOException::class, JSONException::class)
    fun fetch(body: ByteArray, url: String, channel: String, configName: String, path: String): JSONObject
}
