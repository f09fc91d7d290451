package app.live.sdk.core.chatroom.event

/**
 * Posted when the room's state changes.
 */
class RoomStateEvent(val state: Int)
