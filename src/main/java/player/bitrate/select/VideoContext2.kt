package player.bitrate.select

import app.feed.ready.VideoModel2

/**
 * 码率选档上下文对象
 */
class VideoContext2(
    val video: VideoModel2
)
