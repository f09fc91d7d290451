/*
 * Consumer that ignores its item and writes progress 0 and then the TIMEOUT state to the owner's
 * controller, the same steps as the manager's inline timer.
 */
package app.calravio.backtrack

import app.recorder.state.RecordState
import io.reactivex.functions.Consumer

/**
 * 等待超时后进度归零并置为超时状态
 */
class TimeoutConsumer<T>(val owner: AudienceBacktrackManager) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        owner.progressController.updateProgress(0F)
        owner.progressController.updateState(RecordState.TIMEOUT)
    }

}
