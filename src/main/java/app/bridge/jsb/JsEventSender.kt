package app.bridge.jsb

/**
 * Something that can send a named event with data to the page it hosts.
 */
interface JsEventSender {
    fun <T> sendJsEvent(event: String, data: T)
}
