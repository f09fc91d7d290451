package app.live.events

/**
 * 横屏root view变化事件
 */
data class LandscapeRootViewChangeEvent(
        val startX: Int, val endX: Int,
        val marginStart: Int, val marginEnd: Int
) {
}
