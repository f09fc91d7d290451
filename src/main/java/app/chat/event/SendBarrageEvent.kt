/*
 * Event subject for sent content that also carries an integer style, a sender kind and named
 * arguments.
 */
package app.chat.event

data class SendBarrageEvent(
    val content: String,
    val style: Int,
    val sender: EventSubject.Sender,
    val args: Map<String, Any>
) : EventSubject
