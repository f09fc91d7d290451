/*
 * Runs the track tasks through VideoFileManager when invoked, unless PatchProxy reports the call
 * as supported.
 */
package app.calravio.backtrack

import app.recorder.util.VideoFileManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class ReleaseAction(private val tracks: ArrayList<*>?) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 53184).isSupported) return
        // Unchecked cast: null passes through as null, and the elements are not checked to be
        // Strings here.
        VideoFileManager.runTasks(tracks as ArrayList<String>?)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
