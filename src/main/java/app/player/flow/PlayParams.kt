/*
 * Holds one playback request: URL, source type, start position, speed, H265 flag and a mutable
 * key.
 */
package app.player.flow

class PlayParams(
    override val isH265: Boolean = false,
    override val startPosition: Int = 0,
    var key: String = "",
    override val playbackSpeed: Float = 1f,
    val url: String,
    val extra: String? = null,
    val sourceType: VideoSourceType = VideoSourceType.URL_MP4
) : PlaybackInfo
