package app.room.ping

import app.audio.focus.EnterRoomRequest

/**
 * Process-wide single holder, created once under a lock; listener and player are plain mutable
 * fields with no locking of their own.
 */
class SessionHolder private constructor() {
    var listener: EnterRoomRequest.EnterRoomCallback? = null

    var player: EnterRoomRequest? = null

    /** A preload made for a room before its page opened; the page takes it over when the room matches. */
    @JvmField
    var preloadRequest: app.live.sdk.feature.chatroom.enter.PreloadRequest? = null

    fun requestFinishCallback(roomId: Long, callback: EnterRoomRequest.EnterRoomCallback?) {
        if (player?.roomId == roomId) {
            listener = callback
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmStatic
        val instance: SessionHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SessionHolder() }

        /**
         * Clears both fields so a finished request does not keep its callback or request alive.
         */
        @JvmStatic
        fun reset(holder: SessionHolder) {
            holder.listener = null
            holder.player = null
        }
    }
}
