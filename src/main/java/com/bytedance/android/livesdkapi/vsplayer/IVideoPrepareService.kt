/*
 * Declares building video players ahead of playback, either from a VideoModel with a time limit or
 * from a URL, each reporting success as a Boolean. It also offers a capability check and release
 * of one prepared player or all of them for a Context.
 */
package com.bytedance.android.livesdkapi.vsplayer

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import app.video.model.VideoSource
import com.ss.ttvideoengine.model.VideoModel
import app.live.Marker

@Keep
interface IVideoPrepareService : Marker {
    fun preCreateVideoPlayer(
        videoModel: VideoModel?,
        context: Context?,
        model: Bundle?,
        outTime: Long
    ): Boolean

    fun preCreateVideoPlayer(
        url: String?,
        context: Context?,
        model: Bundle?
    ): Boolean

    fun releasePrepareVideoPlayer(videoPlayParams: VideoSource, context: Context)

    fun releaseAllPrepareVideoPlayer(context: Context)

    fun canPreCreateVideoPlayer(): Boolean
}
