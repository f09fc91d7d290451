package app.live.sdk.core.chatroom.event

/**
 * Posted when the interaction layer is locked or unlocked.
 */
class InteractionLockEvent(val locked: Boolean)
