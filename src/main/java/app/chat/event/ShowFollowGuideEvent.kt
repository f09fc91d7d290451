/*
 * Value event that wraps one FollowGuideMessage, and its equality depends on that message.
 */
package app.chat.event

import app.live.message.FollowGuideMessage

data class ShowFollowGuideEvent(val message: FollowGuideMessage)
