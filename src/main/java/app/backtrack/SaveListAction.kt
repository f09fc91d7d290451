/*
 * Runs VideoFileManager.runTasks over the segment path list when invoked as an Action.
 * TransformStartAction attaches it with doOnDispose, so the list reaches runTasks when the
 * download subscription is disposed.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recorder.util.VideoFileManager
import io.reactivex.functions.Action

class SaveListAction
    (
    private val items: ArrayList<*>
) :
    Action {
    override fun run() {

        if (PatchProxy.proxy(
               emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                34875
            ).isSupported
        ) {
            return
        }
        // This runs only on disposal; on normal completion BacktrackFinishAction calls runTasks
        // with the same list instead.
        VideoFileManager.runTasks(items as ArrayList<String>)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
