/*
 * Error handler for the auto-hide timer that discards every Throwable.
 */
package live.gift.comment.guide

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable?) {
  }
}
