/*
 * Runs when the transform completes: it stores the output path as the manager's video URL, runs
 * the track tasks, sets the recording state to DONE, requests the finished popup and reports
 * completion.
 */
package app.calravio.backtrack

import app.recorder.state.RecordState
import app.recorder.util.VideoFileManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action
import live.util2.LiveUtils

class CompleteAction(private val presenter: AudienceBacktrackManager, private val path: String, private val tracks: ArrayList<*>?) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 53183).isSupported) return
        // Set before the state update, so the URL is already in place when the state becomes DONE.
        presenter.videoUrl = path
        @Suppress("UNCHECKED_CAST")
        VideoFileManager.runTasks(tracks as ArrayList<String>?)
        presenter.progressController.updateState(RecordState.DONE)
        // Puts an empty object under the finished-popup command key in the manager's data center.
        LiveUtils.putEmptyObject(presenter.dataCenter, "cmd_show_aud_backtrack_finished_popup")
        presenter.reportBacktrackFinish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
