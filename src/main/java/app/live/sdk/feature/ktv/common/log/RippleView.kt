package app.live.sdk.feature.ktv.common.log

import app.live.message.AccompanimentSong
import app.logging.LogUtils

/**
 * The log of the song requests in the friends KTV panel: each step of a request ("start", or the
 * limit that stopped it, such as "song_limit" or "only_fans_can_link_limit") with the song and
 * the requester's role.
 */
object RippleView {
    private const val TAG = "KtvSongRequest"

    @JvmStatic
    fun logRequestEvent(step: String, song: AccompanimentSong, isAnchor: Boolean) {
        LogUtils.info(
            TAG,
            "request step=$step, songId=${song.music.id}, song=${song.songName}, " +
                "fromRequestType=${song.fromRequestType}, isAnchor=$isAnchor"
        )
    }
}
