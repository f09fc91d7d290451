/*
 * Chat event that wraps one VSChatMessage and gets value equality from being a data class.
 */
package app.chat.event

import app.live.message.VSChatMessage

data class VSCommentClickEvent(val vsShowChatMessage: VSChatMessage) : ChatEvent
