package app.live.events

/**
 * 打开互动组件事件
 */
data class OpenInteractItemEvent(
        val gameId: Long? = -1,
        val appId: String? = null,
        /** Which component to open: 2 for a game (gameId), 1 for an app (appId). */
        val type: Int
)
