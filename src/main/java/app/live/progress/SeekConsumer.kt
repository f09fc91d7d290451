package app.live.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.config.defaults.ServerClock

/**
 * 处理进度条seek的结果
 * */
internal class SeekConsumer<T>(private val owner: ProgressController) : Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(data: Long) {
        // When the proxy reports the call as supported, the redirected handler has already run and
        // this body is skipped.
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 40035)
        if (patchProxy.isSupported) {
            return
        }
        data.let {
            // While the owner is locked, the seek result is dropped, leaving progress and the live
            // flag unchanged.
            if (owner.isLocked) return
            owner.currentProgress = data
            // Landing exactly on the latest progress marks the live position, and any other value
            // starts a seek.
            if (owner.currentProgress == owner.latestProgress) {
                owner.serviceContext!!.atLatest2.value = true
            } else {
                owner.serviceContext!!.atLatest2.value = false
                // A current progress of zero seeks by the server time elapsed since baseTimestamp;
                // any other value seeks by its gap to latestProgress.
                owner.isSeeking = true
                // seconds to seek by
                val seekSeconds = if (owner.currentProgress == 0L)
                    (ServerClock.currentTime() - owner.baseTimestamp) / 1000
                else
                    ((owner.latestProgress - owner.currentProgress) / 1000L)
                // Seconds are truncated by integer division, e.g. 90,500 ms behind latest gives
                // 90.
                owner.getLivePlayerClient()?.seekBy(seekSeconds.toInt())
                // Listeners are told only on this path, and still are when no player client is
                // returned.
                owner.callbacks.forEach { it.onSeekStarted() }
            }
        }
    }
}
