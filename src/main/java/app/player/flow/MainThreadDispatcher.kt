package app.player.flow

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs a task at once on the main thread, or posts it there from any other thread. */
object MainThreadDispatcher : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run()
        } else {
            handler.post(command)
        }
    }
}
