/*
 * Chat event that pairs an event subject with a flag saying whether it succeeded.
 */
package app.chat.event

data class SendCommentResult(
    val subject: EventSubject,
    val success: Boolean
) : ChatEvent
