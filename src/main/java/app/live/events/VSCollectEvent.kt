package app.live.events

/**
 * VS收藏事件
 */
data class VSCollectEvent(var mIsCollect: Boolean) {
}
