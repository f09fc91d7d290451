/*
 * Error handler for shake update requests; prints the stack trace.
 */
package live.interact.matchsetting

import io.reactivex.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
