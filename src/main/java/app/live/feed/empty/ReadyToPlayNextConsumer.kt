/*
 * Runs when the ready-to-play-next timer fires. It clears the widget's readyToPlayNext flag, hides
 * the ready_to_play_next tip through the VS player tip service for the widget's data center, and
 * drops the stored timer disposable.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import io.reactivex.functions.Consumer

class ReadyToPlayNextConsumer(val widget: VideoPlayControlWidget) : Consumer<Long> {
    override fun accept(l: Long?) {
        if (PatchProxy.proxy(arrayOf(l), this, changeQuickRedirect, false, 48976).isSupported) {
            return
        }
        widget.readyToPlayNext = false
        // If no tip service is provided, the tip step is skipped, but the flag and the disposable
        // reference are still cleared.
        ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(widget.dataCenter)
            ?.hideTip("ready_to_play_next")
        widget.timerDisposable = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
