/*
 * Runs thumb downloads through DownloadRequestBuilder and reports them to a
 * ThumbDownloader.Callback2. download builds one request per file name, keeps it in pendingTasks
 * and starts it again on later calls, and holds it in mRunningTasks until its listener reports
 * success, pause or failure. The listener forwards progress and results to the callback given with
 * the first request for that file name, so a callback passed with a later call for the same name
 * receives no events.
 */
package app.player.thumb.anim

import app.common.util.ResUtil
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.download.callback.DownloadRequestBuilder
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import java.util.HashMap
import java.util.LinkedHashMap

class ThumbDownloadHelper : ThumbDownloader {
    /** Downloads in progress, keyed by file name.  */
    @JvmField
    val mRunningTasks: MutableMap<String, DownloadRequestBuilder> = LinkedHashMap()

    /** Download tasks looked up by file name before a new download is created.  */
    @JvmField
    val pendingTasks: MutableMap<String, DownloadRequestBuilder> = LinkedHashMap()

    /**
     * Reads pendingTasks, not mRunningTasks: a finished, paused or failed download keeps its entry
     * there, so the result tells whether any request was made, not whether one is running.
     */
    override fun hasNoTasks(): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52533)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            pendingTasks.isEmpty()
        }
    }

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

        // A call skipped here gets no callback at all. Example: while a.jpeg is still downloading,
        // a request for b.jpeg with onlyWhenIdle true returns at this point.
        if (onlyWhenIdle && mRunningTasks.isNotEmpty()) {
            // Only start when nothing is downloading.
            return
        }

        // Lookup is by file name alone: if the name is already known, the url and dir of this call
        // are ignored and the stored request, with its first listener and callback, is started
        // again.
        var e2 = pendingTasks[filename]
        if (e2 == null) {
            e2 = DownloadRequestBuilder.with(ResUtil.context).url(url)
                .name(filename).savePath(dir)
                .listener(object : BaseDownloadListener() {
                    override fun onProgress(v: AdContext?) {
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
                        val info: AdContext? = v
                        if (info != null) {
                            // Bytes and percent come straight from the AdContext; a null context
                            // skips both the callback and the log.
                            callback.onProgress(
                                info.downloadedBytes,
                                info.totalBytes, info.downloadProgress
                            )
                            // Log only every tenth progress step
                            if (info.downloadProgress % 10 == 0) {
                                LogUtils.debug(
                                    "ThumbProcessDownloadHelper",
                                    "beginOrResumeDownload for: $filename, progress = ${info.downloadProgress}"
                                )
                            }
                        }
                    }

                    override fun onSuccessed(v: AdContext?) {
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
                        // Removing the entry lets a later onlyWhenIdle request start; the success
                        // callback receives an empty map, not a file path.
                        mRunningTasks.remove(filename)
                        callback.onSuccess(HashMap())
                    }

                    override fun onPause(v: AdContext?) {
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
                        // A paused download leaves mRunningTasks but stays in pendingTasks, so the
                        // next download call for the same name restarts the same request.
                        mRunningTasks.remove(filename)
                        callback.onPause()
                    }

                    override fun onFailed(v: AdContext?, e: DownloadException) {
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
                        // Only the error code is passed on; the exception itself is not given to
                        // the callback.
                        callback.onFailure(e.errorCode, HashMap())
                    }
                })

            pendingTasks[filename] = e2
            e2.download()
        } else {
            // Resumes the existing task through the shared download service: it takes the same
            // request (same url and folder, so the same task id) again and carries it on.
            e2.download()
        }
        // Both a new and a restarted request are marked running here, after download() has been
        // called.
        mRunningTasks[filename] = e2
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
