package app.live.player.k3

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The one background thread the player's spm logger reports on when async logging is on, so
 * reports keep their order off the caller's thread.
 */
object LoggerExecutor {
    val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "live_player_logger").apply { isDaemon = true }
    }
}
