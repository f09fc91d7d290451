/*
 * On each incoming event, runs every action queued in the host's pendingActions, then clears that
 * list.
 */
package app.sti.indicator.animation

import io.reactivex.functions.Consumer

internal class StateEventConsumer<T>(
  private val owner: PresenterHost
) : Consumer<Any> {

  override fun accept(it: Any) {
    for (block in owner.pendingActions) {
      block()
    }
    owner.pendingActions.clear()
  }
}
