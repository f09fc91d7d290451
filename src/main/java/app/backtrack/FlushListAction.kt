/*
 * Runs VideoFileManager.runTasks over a list of segment paths when an Rx stream invokes it as an
 * Action; it holds only that list and does the same work as SaveListAction.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recorder.util.VideoFileManager
import io.reactivex.functions.Action

class FlushListAction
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
                34879
            ).isSupported
        ) {
            return
        }
        // Because of type erasure this cast is unchecked and never fails here; a non-String
        // element would fail only where runTasks reads it.
        VideoFileManager.runTasks(items as ArrayList<String>)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
