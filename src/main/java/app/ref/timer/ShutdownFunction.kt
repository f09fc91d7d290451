/*
 * Singleton function that shuts down whichever scheduled executor service it receives.
 */
package app.ref.timer

import java.util.concurrent.ScheduledExecutorService

object ShutdownFunction : (ScheduledExecutorService) -> Unit {
  override fun invoke(service: ScheduledExecutorService) {
    service.shutdown()
  }
}
