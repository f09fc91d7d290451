/*
 * Seeks playback to a target position given in milliseconds. It seeks on the cast controller when
 * casting, or on the widget's local video context otherwise, and adds the replay offset for VS
 * replays.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import cast.lebo.LeboControllerHolder
import io.reactivex.functions.Consumer

class SeekConsumer<T>(val widget: VideoPlayControlWidget) : Consumer<Long> {
    override fun accept(long: Long) {
        val targetMS = long
        if (PatchProxy.proxy(arrayOf(targetMS), this, changeQuickRedirect, false, 48995).isSupported) {
            return
        }
        var seekTimeMs = targetMS
        // For replays the stored replayOffset is added: a target of 10000 ms with an offset of
        // 3000 seeks to 13000 ms, and a missing offset adds 0.
        if (VsPlayerContext.findByCenter(this.widget.dataCenter)?.isVSVideoReplay?.value == true) {
            seekTimeMs = targetMS + (VsPlayerContext.findByCenter(this.widget.dataCenter)?.replayOffset?.value ?: 0)
        }
        // Cast-screen mode wins: the local player is not seeked, and nothing happens if no cast
        // controller is available.
        if (CastScreenViewModel.getForDataCenter(this.widget.dataCenter)?.castScreenMode?.value == true) {
            val castScreenPlayer = LeboControllerHolder.instance.getController() ?: return
            // The cast controller is given seconds through integer division, so 13500 ms becomes
            // 13.
            castScreenPlayer.seekTo(seekTimeMs / 1000)
            return
        }
        val videoContext = this.widget.videoContext ?: return
        videoContext.seekTo(seekTimeMs)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
