/*
 * Adapts a no-argument lambda to Runnable without catching anything it throws.
 */
package app.ref.timer

class TaskRunnable(private val task: () -> Unit) : Runnable {
  override fun run() {
    task.invoke()
  }
}
