package app.live.events

/**
 * 关闭Episode事件
 */
data class CloseEpisodeEvent(val episodeID: Long) {
}
