package app.live.events

/**
 * 打开互动组件事件
 */
data class OpenInteractItemEvent(
        val gameId: Long? = -1,
        val appId: String? = null
)
