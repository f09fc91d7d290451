/*
 * Posts each timer's tasks to a main-looper Handler after the delay in milliseconds; cancel clears
 * its pending callbacks and nulls the handler, so later schedule and cancel calls return without
 * effect.
 */
package app.ref.timer

import android.os.Handler
import android.os.Looper

class MainHandlerDispatcher : Dispatcher {
  override fun createTimer(): Dispatcher.Timer {
    return MainHandlerTimer()
  }

  private class MainHandlerTimer : Dispatcher.Timer {

    @Volatile
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val lock = Any()

    override fun schedule(delay: Long, task: () -> Unit) {
      if (handler == null) return
      synchronized(lock) {
        // The null-safe call repeats the check under the lock, since cancel may clear handler
        // between the unlocked check and this line.
        handler?.postDelayed(TaskRunnable(task), delay)
      }
    }

    override fun cancel() {
      if (handler == null) return
      synchronized(lock) {
        handler?.removeCallbacksAndMessages(null)
        handler = null
      }
    }
  }
}
