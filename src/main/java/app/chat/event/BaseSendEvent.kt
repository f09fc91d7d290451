/*
 * Open event subject that carries the sent content, the sender kind and named extra arguments, for
 * subclasses to reuse.
 */
package app.chat.event

open class BaseSendEvent(
    val content: String,
    val sender: EventSubject.Sender,
    val args: Map<String, Any>
) : EventSubject
