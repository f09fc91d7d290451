/*
 * Rx Action whose run does nothing, for any place that requires a completion callback.
 */
package app.live.task.rx

import io.reactivex.functions.Action

internal object EmptyAction : Action {
    override fun run() {}
}
