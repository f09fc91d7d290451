package app.bridge.jsb

import hybrid.bridge.JsEventData

/**
 * Something that can send a named event with data to the page it hosts.
 */
interface JsEventSender {
    fun <T> sendJsEvent(event: String, data: T)

    fun getPendingJsEvent(): JsEventData? = null

    fun setPendingJsEvent(data: JsEventData?) {}

    fun onJsEventReceived(data: JsEventData?) {}
}
