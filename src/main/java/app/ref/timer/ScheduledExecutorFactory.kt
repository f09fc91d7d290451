package app.ref.timer

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory

/**
 * Builds a new five-thread scheduled pool on each call; timeout is accepted but unused here.
 */
class ScheduledExecutorFactory(timeout: Long, private val threadFactory: ThreadFactory) :
    ExecutorServiceStrategy {
  companion object {
    /*
     * Lazily created expiry monitor shared by all factories
     */
    private val scheduler by lazy { ExpiryMonitor<ScheduledExecutorService>(ShutdownFunction) }
  }

  override fun get(): ScheduledExecutorService {
    // Drop the head entry of the expiry queue if it is still pending
    val expiring = scheduler.queue
    var head = expiring.queue.peek()
    if (head != null) {
      // Only removes the head from the queue when it was still pending, so expired entries are
      // left alone.
      if (!expiring.pending.remove(head)) {
        head = null
      }
      if (head != null) {
        expiring.queue.remove(head)
      }
    }
    // Threads come from the given factory, for example daemon threads named by NamedThreadFactory.
    return Executors.newScheduledThreadPool(5, threadFactory)
  }
}
