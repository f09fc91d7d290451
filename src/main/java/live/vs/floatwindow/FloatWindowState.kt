package live.vs.floatwindow

import app.vs.floatwindow.FloatWindowManager

/**
 * Whether the VS room is being reopened from its float window, and the episode that the float
 * window plays (FloatWindowManager's), which the room compares with its own.
 */
object FloatWindowState {
    @JvmStatic
    var isFromFloatWindow: Boolean = false

    @JvmStatic
    val floatEpisodeId: Long
        get() = FloatWindowManager.manager.episodeId ?: 0L
}
