/*
 * Declares pre-fetching of video info for a numeric video id with optional context strings. It
 * also keeps one UrlListener per id, which unregisterPrepareListener removes.
 */
package com.bytedance.android.livesdkapi.vsplayer

import androidx.annotation.Keep
import app.video.player.UrlListener
import app.live.Marker

@Keep
interface IVideoPreRequestService : Marker {

    fun preRequestVideoInfo(
        videoID: Long,
        streamID: String?,
        roomId: String?,
        sessionId: String?,
        enterFrom: String?
    )

    fun registerPrepareListener(videoId: Long?, urlListener: UrlListener)

    fun unregisterPrepareListener(videoId: Long?)
}
