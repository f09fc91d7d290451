/*
 * Downloads a list of (url, path) pairs one after another and reports one combined progress,
 * scaled between startProgress and endProgress, through ProgressCallback. start() launches the
 * first file. Each file's success listener then launches the next file by index, and the last
 * success calls onFinished. The cancelled flag and the latest taskId are shared between that chain
 * and cancel(), which stops the chain and cancels the current task.
 */
package app.recorder.download

import app.common.util.ScreenUtils2
import app.download.callback.DownloadRequestBuilder
import app.download.callback.DownloadService as Downloader
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MultiFileDownloader(
    private val urlMap: List<Pair<String, String>>,
    private val callBack: ProgressCallback,
    private val startProgress: Float,
    private val endProgress: Float
): Cancellable2 {

    interface ProgressCallback {
        fun onFinished()
        fun onProgress2(progress: Float)
        fun onFailed2()
    }

    /**
     * Holds only the id of the most recent download; it is overwritten each time downloadFile
     * starts the next file.
     */
    private var taskId: Int? = null

    /**
     * Volatile so that a value set by cancel() is seen by the listener callbacks that read it.
     */
    @Volatile
    private var cancelled = false

    fun downloadFile(url: String, path: String, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(url, path, index), this, changeQuickRedirect, false, 35026).isSupported) {
            return
        }
        taskId = DownloadRequestBuilder.with(ScreenUtils2.getContext())
            .url(url)
            .name(getFileNameFromPath(path))
            .savePath(getParentPath(path))
            .listener(object : BaseDownloadListener() {
                override fun onProgress(c1: AdContext?) {
                    super.onProgress(c1)
                    c1 ?: return
                    // Each finished file counts as a full share, and the current file adds its
                    // share of its own percentage. For example, with start 0, end 100 and 4 files,
                    // index 1 at 50% gives 25 + 100*50/400 = 37.5.
                    callBack.onProgress2(startProgress + (endProgress - startProgress) * index / urlMap.size + (endProgress - startProgress) * c1.getDownloadProgress() / (100F * urlMap.size))
                }

                override fun onSuccessed(c1: AdContext?) {
                    super.onSuccessed(c1)
                    // After cancel(), a late success neither starts the next file nor reports
                    // onFinished.
                    if (cancelled) return
                    // 依次下载下一个文件，全部完成后回调
                    if (urlMap.size > index + 1) {
                        downloadFile(urlMap[index + 1].first, urlMap[index + 1].second, index + 1)
                    } else {
                        callBack.onFinished()
                    }
                }

                override fun onFailed(c1: AdContext?, e: DownloadException?) {
                    super.onFailed(c1, e)
                    // This does not check cancelled, so a failure is still reported after
                    // cancel(), and the chain stops here.
                    callBack.onFailed2()
                }
            }).download()
    }

    private fun getFileNameFromPath(path: String): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 35027)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val lastSplit: Int = path.lastIndexOf("/")
        // The result keeps the slash: "/a/b.mp4" gives "/b.mp4". A path without a slash gives
        // null.
        return if (lastSplit != -1) path.substring(lastSplit) else null
    }

    private fun getParentPath(path: String): String? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 35028)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val lastSplit: Int = path.lastIndexOf("/")
        // "/a/b.mp4" gives "/a", and a path without a slash gives null.
        return if (lastSplit != -1) path.substring(0, lastSplit) else null
    }

    fun start() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35029).isSupported) {
            return
        }
        // Resetting the flag lets the same instance be started again after cancel().
        cancelled = false
        // An empty list starts nothing and never calls any callback.
        if (urlMap.isNotEmpty()) {
            downloadFile(urlMap[0].first, urlMap[0].second, 0)
        }
    }

    override fun cancel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 35030).isSupported) {
            return
        }
        cancelled = true
        // A local copy lets the null check, the status query and the cancel all use one value.
        var taskId = taskId
        if (taskId != null) {
            // -3 状态的任务不再取消
            if (Downloader.getInstance(ScreenUtils2.getContext()).getStatus(taskId) == -3) {
                taskId = null
            }

            taskId?.let {
                Downloader.getInstance(ScreenUtils2.getContext()).cancel(it)
            }
        }
    }

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
