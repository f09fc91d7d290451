/*
 * Wraps the default thread factory, renaming each thread with a prefix and marking it daemon.
 */
package app.ref.timer

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal class NamedThreadFactory(private val namePrefix: String) : ThreadFactory {

  override fun newThread(runnable: Runnable): Thread {
    /** @see Executors.defaultThreadFactory */
    val thread = defaultFactory.newThread(runnable)

    // Example: prefix "io" and "pool-1-thread-1" give "io, pool-1-thread-1".
    thread.name = "$namePrefix, ${thread.name}"
    thread.isDaemon = true
    return thread
  }



  companion object {
    /** Thread factory managed by executors */
    private val defaultFactory: ThreadFactory by lazy { Executors.defaultThreadFactory() }
  }

}
