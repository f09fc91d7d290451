/*
 * Implements EventCallback with an empty body, so every reported event is dropped; its parameter
 * names differ from the interface's.
 */
package app.lynx.bridge.event

import android.view.View
import org.json.JSONObject

class NoopEventListener : EventCallback {
    override fun onEvent(
        webView: View?,
        enterMethod: String?,
        eventName: String?,
        event: JSONObject?,
        total: JSONObject?,
        count: JSONObject?,
        value: JSONObject?,
        isSpecial: Boolean
    ) {
    }
}
