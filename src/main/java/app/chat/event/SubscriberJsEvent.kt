/*
 * Value event that names an event and has an optional parameter map, which may be null.
 */
package app.chat.event

data class SubscriberJsEvent(val eventName: String, val params: Map<String, Any>?)
