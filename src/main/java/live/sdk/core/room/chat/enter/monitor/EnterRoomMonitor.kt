package live.sdk.core.room.chat.enter.monitor

/**
 * The enter-room timing: when the user's action to enter started (the intent's
 * EXTRA_USER_ACTION_ENTER_ROOM_START_TIME), -1 when unknown.
 */
object EnterRoomMonitor {
    @JvmField
    var userActionStartTime: Long = -1L
}
