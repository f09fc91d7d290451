package app.live.events

/**
 * 清屏事件
 */
data class WaterMarkClearScreenEvent(val clear: Boolean) {
}
