package app.player.flow

/**
 * key may be changed after construction, unlike url and extra.
 */
class PlayParams(
    private var looping: Boolean = false,
    private var startPosition: Int = 0,
    var key: String = "",
    private val playbackSpeed: Float = 1f,
    val url: String,
    val extra: String? = null,
    val sourceType: VideoSourceType = VideoSourceType.URL_MP4

) : PlaybackInfo {
    /**
     * Returns the looping flag, not any codec information.
     */
    override fun isH265(): Boolean {
        return looping
    }

    override fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }

    override fun getStartPosition(): Int {
        return startPosition
    }

}
