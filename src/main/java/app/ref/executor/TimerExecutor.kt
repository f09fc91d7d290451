/*
 * Runs each submitted runnable through one timer taken at construction, scheduled with zero delay;
 * shutdown cancels that timer.
 */
package app.ref.executor

import app.ref.timer.Dispatcher
import app.ref.timer.SelectedMusicHolder

class TimerExecutor : ShutdownableExecutor {

  private val timer: Dispatcher.Timer =
      SelectedMusicHolder.dispatcher.value.get().value.createTimer()

  override fun execute(runnable: Runnable) {
    timer.schedule(0) {
      runnable.run()
    }
  }

  override fun shutdown() {
    timer.cancel()
  }
}
