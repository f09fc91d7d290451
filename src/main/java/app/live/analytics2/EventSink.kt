/*
 * Receives named analytics events with mutable parameter maps, plus flush requests.
 */
package app.live.analytics2

interface EventSink {
    fun onEvent(event: String, content: MutableMap<String, String>)
    fun flush(toast: Any?)
}
