package app.theater.immersive

import app.theater.episode.PlaybackSpeed

/**
 * adapter使用
 */
data class PlaybackSpeedItem(
    val speedInfo: PlaybackSpeed,
    val isSelect: Boolean
)
