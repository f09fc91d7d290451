/*
 * A bundle's channel, path and optional JSON extra, compared by value.
 */
package bullet.model

import org.json.JSONObject

data class BundleInfo(
        val channel: String,
        val bundlePath: String,
        val extra: JSONObject?
)
