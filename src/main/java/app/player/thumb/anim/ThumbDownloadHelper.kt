/*
 * Starts or resumes thumbnail downloads through the download library and forwards their progress,
 * success, pause and failure events to a ThumbDownloader.Callback2. Task state lives in two maps
 * keyed by file name. download() puts an entry into mRunningTasks each time it starts or resumes a
 * task, and the listener removes that entry on success, pause or failure. That map gates calls
 * made with onlyWhenIdle. pendingTasks is consulted first: a task found there under the same file
 * name is resumed instead of built anew, and hasNoTasks reports on this map.
 */
package app.player.thumb.anim

import app.common.util.ResUtil
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.b.b.b0.a.m.a.a.n0
import g.b.b.w.b.d.d
import app.download.callback.b
import app.download.callback.j_2
import app.download.error.a
import g.b.b.w.b.j.c
import g.b.b.w.b.j.e
import java.util.LinkedHashMap

class ThumbDownloadHelper : ThumbDownloader {
    /** Downloads in progress, keyed by file name.  */
    @JvmField
    val mRunningTasks: MutableMap<String, e> = LinkedHashMap()

    /** Download tasks looked up by file name before a new download is created.  */
    @JvmField
    val pendingTasks: MutableMap<String, e> = LinkedHashMap()

    override fun hasNoTasks(): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52533)
        // A patch may supply the result; otherwise the answer is true exactly when pendingTasks is
        // empty, whatever mRunningTasks holds.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            pendingTasks.isEmpty()
        }
    }

    /**
     * Records the task for filename in mRunningTasks after either building a new download or
     * resuming the one listed in pendingTasks; with onlyWhenIdle set and any task running, the
     * call returns early and the callback never hears about this request.
     */
    override fun download(
        onlyWhenIdle: Boolean, url: String, dir: String,
        filename: String, callback: ThumbDownloader.Callback2
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(
                (if (onlyWhenIdle) 1 else 0).toByte(),
                url,
                dir,
                filename,
                callback
            ), this, changeQuickRedirect, false, 52532
        )
        if (proxy.isSupported) {
            return
        }

        // E.g. onlyWhenIdle true with one running task: neither map is touched and no download
        // begins.
        if (onlyWhenIdle && mRunningTasks.isNotEmpty()) {
            // Only start when nothing is downloading.
            return
        }

        // Tasks are matched by file name, not by url, so two urls with the same filename share one
        // entry.
        var e2 = pendingTasks[filename]
        if (e2 == null) {
            // A new task receives url, then filename, then dir, then the listener object below,
            // and j() is called on the result.
            e2 = b.u(ResUtil.context).E(url)
                .s(filename).B(dir)
                .C(object : d() {
                    // Each non-null progress event is forwarded as cur = D0, total = r() and
                    // progress = w(), in that order; a null event reaches only the superclass.
                    override fun onProgress(v: c?) {
                        val proxy1 = PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            52526
                        )
                        if (proxy1.isSupported) {
                            return
                        }
                        super.onProgress(v)
                        val info: c? = v
                        if (info != null) {
                            callback.onProgress(
                                info.D0,
                                info.r(), info.w()
                            )
                            // Log only every tenth progress step
                            if (info.w() % 10 == 0) {
                                // E.g. progress values 10, 20 and 30 are logged and 15 is not; a
                                // value repeated across events is logged each time.
                                LogUtils.debug(
                                    "ThumbProcessDownloadHelper",
                                    "beginOrResumeDownload for: $filename, progress = ${info.w()}"
                                )
                            }
                        }
                    }

                    override fun onSuccessed(v: c?) {
                        val proxy1 = PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            52528
                        )
                        if (proxy1.isSupported) {
                            return
                        }
                        super.onSuccessed(v)
                        // The entry is removed before the callback runs, so a new onlyWhenIdle
                        // request made from inside the callback already finds the slot free.
                        mRunningTasks.remove(filename)
                        callback.onSuccess(n0())
                    }

                    override fun onPause(v: c?) {
                        val proxy1 = PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            52527
                        )
                        if (proxy1.isSupported) {
                            return
                        }
                        super.onPause(v)
                        // Pausing frees the running slot just as success and failure do.
                        mRunningTasks.remove(filename)
                        callback.onPause()
                    }

                    override fun onFailed(v: c?, e: a) {
                        val proxy1 = PatchProxy.proxy(
                            arrayOf<Any?>(v, e),
                            this,
                            changeQuickRedirect,
                            false,
                            52529
                        )
                        if (proxy1.isSupported) {
                            return
                        }
                        super.onFailed(v, e)
                        mRunningTasks.remove(filename)
                        // Only the failure's error code reaches the callback, together with a
                        // fresh n0 instance.
                        callback.onFailure(e.errorCode, n0())
                    }
                })

            e2.j()
        } else {
            // A patch may supply the j_2 instance; otherwise it comes from j_2.v with the
            // application context, and the found task's m() value is passed to its t().
            val proxy3 = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                52530
            )
            val downloader = if (proxy3.isSupported) {
                proxy3.result as j_2
            } else {
                j_2.v(ResUtil.context)
            }
            downloader.t(e2.m())
        }
        // Runs after both branches, so a resumed task counts as running too; an entry already
        // stored under the same file name is replaced.
        mRunningTasks[filename] = e2
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
