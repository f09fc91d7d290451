package app.live.sdk.impl.watch.service

/** Counts watch time per room: told when a room page is shown and when it is hidden again. */
interface IWatchService {
    fun onRoomShow(roomId: Long)

    fun onRoomHide(roomId: Long)
}
