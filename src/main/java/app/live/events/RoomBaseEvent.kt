package app.live.events

/**
 * An event about one room: its id, when it happened and where it came from.
 */
open class RoomBaseEvent(
    var roomId: String?,
    var timestamp: Long,
    var source: String?,
)
