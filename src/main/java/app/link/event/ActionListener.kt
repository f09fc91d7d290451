/*
 * Callback contract receiving named events with JSON extras and a close signal.
 */
package app.link.event

import org.json.JSONObject

interface ActionListener {
    fun onEvent(eventName: String, extra: JSONObject)

    fun onClose()
}
