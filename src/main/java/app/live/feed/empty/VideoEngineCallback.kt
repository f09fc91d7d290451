/*
 * One-argument callback that hands each TTVideoEngine it receives to the widget's
 * attachEngineWeakRef; if either its own PatchProxy hook or the widget's static hook claims the
 * call, nothing is attached.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttvideoengine.TTVideoEngine

class VideoEngineCallback (val widget: VideoPlayerWidget) : Function1<TTVideoEngine,Unit> {
    override fun invoke(engine: TTVideoEngine) {
        if (PatchProxy.proxy(arrayOf<Any>(engine), this, changeQuickRedirect, false, 49047).isSupported){
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any>(widget,engine), null, VideoPlayerWidget.changeQuickRedirect, true, 49091).isSupported){
            widget.attachEngineWeakRef(engine)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
