package app.live.avatar

/**
 * A message for the avatar effect: play the digital-avatar action [actionId] (a talk emoji's
 * avatar resource); AvatarMsgSubscriber always sends [count] 1.
 */
data class AvatarMessage(val actionId: Long, val count: Int)
