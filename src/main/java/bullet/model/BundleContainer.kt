/*
 * Holds a bundle's channel, path, optional JSON extra and optional view.
 */
package bullet.model

import android.view.View
import org.json.JSONObject

class BundleContainer(
        val channel: String,
        val bundlePath: String,
        val extra: JSONObject?,
        val view: View?
)
