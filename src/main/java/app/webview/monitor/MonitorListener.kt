/*
 * Reporting contract for monitor events with JSON payloads; the two methods differ only in a final
 * Int level versus a Boolean flag.
 */
package app.webview.monitor

import android.view.View
import org.json.JSONObject

interface MonitorListener {
    fun reportEvent(context: View?, name: String?, type: String?, category: JSONObject?, metrics: JSONObject?, extra: JSONObject?, timing: JSONObject?, level: Int)

    fun reportEventFlag(context: View?, name: String?, type: String?, category: JSONObject?, metrics: JSONObject?, extra: JSONObject?, timing: JSONObject?, flag: Boolean)
}
