/*
 * Runnable that unregisters the host float window's mPlaybackListener from the given VideoContext,
 * undoing the registration made by PlaybackStartTask.
 */
package app.vs.floatwindow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext

/**
 * 释放播放监听任务
 */
class PlaybackReleaseTask(
    private val host: VSVideoFloatWindowView,
    private val context: VideoContext
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49380).isSupported) return
        context.unregisterVideoPlayListener(host.mPlaybackListener)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
