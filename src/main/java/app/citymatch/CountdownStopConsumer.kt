/*
 * Decrements a shared counter on each tick; when it reaches exactly zero, it cancels the room
 * timer and hides the match view.
 */
package app.citymatch

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CountdownStopConsumer(val viewModel: ChatMatchViewModel, val remaining: Ref.IntRef) : Consumer<Long> {
    override fun accept(t: Long) {
        remaining.element--
        if (remaining.element == 0) {
            viewModel.roomTimerDisposable?.dispose()
            viewModel.isMatchVisibleLiveData.value = false
        }
    }
}
