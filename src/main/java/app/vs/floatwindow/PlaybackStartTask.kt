/*
 * Registers the host's playback listener, disables looping on its media view, and, only if that
 * view is already playing, records a start time and reports play start.
 */
package app.vs.floatwindow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView

/**
 * 播放开始任务
 *
 * 关闭循环播放，视频正在播放时记录播放开始时间
 */
class PlaybackStartTask(private val host: VSVideoFloatWindowView) : Runnable {
    override fun run() {
        // A supported patch redirect makes run return before doing anything.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49379).isSupported) return
        VideoContext.getVideoContext(host.activityContext).registerVideoPlayListener(host.mPlaybackListener)
        host.media?.setLoop(false)
        val mediaView: SimpleMediaView? = host.media
        // A null or paused view leaves startTime unchanged and clears isReportedPlay.
        if (mediaView != null && mediaView.isPlaying()) {
            host.startTime = System.currentTimeMillis()
            host.reportPlayStart()
            host.isReportedPlay = true
        } else {
            host.isReportedPlay = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
