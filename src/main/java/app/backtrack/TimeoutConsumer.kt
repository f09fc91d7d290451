/*
 * Moves the shared state to TIMEOUT and zeroes the progress when the wait delay expires.
 */
package app.backtrack

import app.recorder.state.RecordState
import io.reactivex.functions.Consumer

internal class TimeoutConsumer(private val presenter: BacktrackPresenter) : Consumer<BacktrackPresenter> {
    override fun accept(value: BacktrackPresenter?) {
        presenter.stateHolder.updateProgress(0f)
        presenter.stateHolder.updateState(RecordState.TIMEOUT)
    }

}
