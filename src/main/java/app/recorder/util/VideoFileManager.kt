/*
 * Builds timestamped .mp4 recording paths through RecordFileUtils and passes lists of paths to a
 * FileDeleteTask.
 */
package app.recorder.util

import app.live.recordpreview.FileDeleteTask
import app.live.recordpreview.RecordFileUtils
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object VideoFileManager {
    @JvmField
    var `changeQuickRedirect`: ChangeQuickRedirect? = null

    /**
     * The name is "record" plus the current milliseconds, so two calls within the same millisecond
     * get the same name; the returned path is nullable.
     */
    fun newRecordFilePath(): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35031)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val recordFilePath: String? = RecordFileUtils.getRecordFilePath(
            ScreenUtils2.getContext(),
            "record${System.currentTimeMillis()}.mp4"
        )
        return recordFilePath
    }

    /**
     * A null or empty list is ignored; otherwise the list is converted to an array and passed to
     * FileDeleteTask.execute.
     */
    fun runTasks(list: ArrayList<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 35032).isSupported) {
            return
        }
        val not = list?.let { 
            it.takeIf { it.isNotEmpty() }
        }
        not?.let { list ->
            FileDeleteTask().execute(list.toTypedArray())
        }
    }
}
