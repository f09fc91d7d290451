/*
 * Defines a service hook that receives an event name and several JSON payloads tied to an optional
 * view.
 */
package app.lynx.bridge.event

import android.view.View
import app.service2.Service2
import org.json.JSONObject

interface EventCallback : Service2 {
    fun onEvent(
        webView: View?,
        enterMethod: String?,
        eventName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        extra: JSONObject?,
        specialCategory: JSONObject?,
        isSpecial: Boolean
    )
}
