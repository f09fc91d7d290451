/*
 * Resets the guide state to Idle whenever the timer emits, ignoring the emitted value.
 */
package app.fanslist

import io.reactivex.functions.Consumer

class TimeoutConsumer(private val viewModel: GuideStateViewModel) : Consumer<Long> {
    override fun accept(t: Long?) {
        viewModel.stateHolder.dispatch(GuideStateViewModel.ResetAction)
    }
}
