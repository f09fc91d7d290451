/*
 * Error handler for the dialog's settings fetch; prints the stack trace.
 */
package live.interact.matchsetting

import io.reactivex.functions.Consumer

object ThrowablePrinter : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
