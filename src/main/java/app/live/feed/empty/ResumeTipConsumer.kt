/*
 * Rx Consumer that ignores the value it receives and hides the resume_play tip through the player
 * tip service for the widget's data center; WidgetLoadedObserver subscribes it to a five-second
 * timer.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import app.core.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ResumeTipConsumer<T>(val widget: VideoPlayerWidget) : Consumer<T> {
    override fun accept(value: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49051).isSupported){
            return
        }
        val tipService=ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(widget.dataCenter)
        // If no tip service is provided for this data center, nothing is hidden.
        if (tipService!=null){
            tipService.hideTip("resume_play")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
