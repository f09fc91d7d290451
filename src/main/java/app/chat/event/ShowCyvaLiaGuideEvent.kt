/*
 * Value event with the guide content text and a source that may be null.
 */
package app.chat.event

data class ShowCyvaLiaGuideEvent(val content: String, val source: String?)
