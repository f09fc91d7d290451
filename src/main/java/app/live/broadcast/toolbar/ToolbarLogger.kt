package app.live.broadcast.toolbar

import app.live.stats.TaggedLogger

/**
 * Shared logger of the toolbar layout code; log writes an info line under the toolbar tag.
 */
object ToolbarLogger {
    val logger = TaggedLogger("LiveToolbar", "[toolbar]")

    fun log(msg: String) {
        logger.info(msg)
    }
}
