// Replaces the live player engine's background executor (app.player3.thread.AsyncExecutor), on
// which LivePlayer releases a media player without blocking its play thread.
package app.player3.thread

import java.util.concurrent.Executors

object AsyncExecutor {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }
}
