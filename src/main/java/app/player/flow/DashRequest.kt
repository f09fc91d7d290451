package app.player.flow

import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel

/**
 * A video-model (DASH) source for the player: the model and the resolution to pick from it, the
 * cache [key], and where and how fast to start. Only the TT player plays it.
 */
class DashRequest(
    override val startPosition: Int = 0,
    val key: String = "",
    override val playbackSpeed: Float = 1f,
    val videoModel: VideoModel?,
    val resolution: Resolution?,
    override val isH265: Boolean = false,
    val url: String? = null
) : PlaybackInfo
