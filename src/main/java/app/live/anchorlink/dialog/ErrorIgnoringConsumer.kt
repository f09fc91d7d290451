/*
 * Error handler that discards whatever it receives, so errors pass silently.
 */
package app.live.anchorlink.dialog

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Any> {
  override fun accept(throwable: Any) {
  }
}
