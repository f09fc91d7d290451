/*
 * Contract for one bridge instance: subscribe with a callback, read params, release.
 */
package app.service.bridge

import org.json.JSONArray

interface JsBridge {
    fun subscribe(url: String, params: JSONArray?, stateSubscriber: (String) -> Unit)
    val params: Map<String, Any>
    fun release()
}
