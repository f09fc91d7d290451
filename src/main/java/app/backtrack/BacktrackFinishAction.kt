/*
 * Completes a backtrack transform as the onComplete Action of the download that
 * TransformStartAction starts. It reports success, stores the output path on the presenter as
 * resultUrl, runs VideoFileManager tasks for the segment list, moves the state holder to DONE and
 * posts the finished-popup command to the DataCenter.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recorder.state.RecordState
import app.recorder.util.VideoFileManager
import live.util2.LiveUtils
import io.reactivex.functions.Action

class BacktrackFinishAction
    (
    private val presenter: BacktrackPresenter,
    private val sessionId: String?,
    private val items: ArrayList<String>
) : Action {
    override fun run() {
        if (PatchProxy.proxy(
               emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                34878
            ).isSupported
        ) {
            return
        }
        // The finish is reported before the state changes, as the other transform path does.
        presenter.reporter.reportFinishSuccess()
        // sessionId holds the output file path that TransformStartAction passes in.
        presenter.resultUrl = sessionId
        VideoFileManager.runTasks(items)
        // DONE is set only after resultUrl is assigned, so code that reacts to the state change
        // already sees the output path.
        presenter.stateHolder.updateState(RecordState.DONE)
        LiveUtils.putEmptyObject(presenter.dataCenter, "cmd_show_aud_backtrack_finished_popup")
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
