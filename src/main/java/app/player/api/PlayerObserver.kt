package app.player.api

import android.content.Context
import android.os.Bundle

/**
 * Entry for starting and checking playback of a room; PlayerDispatcher implements it.
 */
interface PlayerObserver {
    val multiPlayer: Boolean

    fun startPlayback(context: Context, roomId: Long, payload: Bundle?): Boolean

    fun canPlay(roomId: Long, payload: Bundle?): Boolean
}
