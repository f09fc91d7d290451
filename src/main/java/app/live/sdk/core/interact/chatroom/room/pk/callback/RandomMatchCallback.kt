package app.live.sdk.core.interact.chatroom.room.pk.callback

/**
 * Told when the random PK match changes its status.
 */
interface RandomMatchCallback {
    fun onStatusChanged(curStatus: Int)
}
