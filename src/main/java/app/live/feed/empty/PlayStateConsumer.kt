/*
 * Consumer that plays or pauses the widget's video context from a Boolean: true plays and false
 * pauses.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayControlWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.castscreen.CastScreenViewModel
import io.reactivex.functions.Consumer

class PlayStateConsumer<T>(val widget: VideoPlayControlWidget) : Consumer<Boolean> {
    override fun accept(boolean: Boolean) {
        if (PatchProxy.proxy(arrayOf(boolean), this, changeQuickRedirect, false, 48996).isSupported) {
            return
        }
        // In cast-screen mode the local player is left alone, and neither play nor pause happens.
        if (CastScreenViewModel.getForDataCenter(widget.dataCenter)?.castScreenMode?.value == true) {
            return
        }
        if (boolean) {
            // Without a video context the value is dropped in both branches.
            val videoContext = this.widget.videoContext ?: return
            videoContext.play()
        } else {
            val videoContext2 = this.widget.videoContext ?: return
            videoContext2.pause()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
