package bullet.model

import org.json.JSONObject

/**
 * function：Bundle的请求参数类
 */
class BundleRequest private constructor(
        val channel: String,
        val bundlePath: String,
        val version: String,
        val extras: JSONObject?,
        val options: JSONObject?
) {
    /**
     * Builder fields start empty or null, yet the request needs non-null channel, bundlePath and
     * version.
     */
    class RequestBuilder {

        var channel = ""
        var bundlePath: String? = null
        var version: String? = null

        /** The request of these values; an unset path or version is empty. */
        fun build(): BundleRequest = BundleRequest(channel, bundlePath ?: "", version ?: "", null, null)
    }
}
