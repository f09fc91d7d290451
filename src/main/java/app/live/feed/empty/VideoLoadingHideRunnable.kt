/*
 * Runnable that puts a VideoLoadingWidget back into its about-to-begin state by calling
 * showAboutToBegin, unless PatchProxy reports the call handled.
 */
package app.live.feed.empty

import com.bytedance.android.livesdk.chatroom.vs.element.VideoLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoLoadingHideRunnable(val host: VideoLoadingWidget) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48944).isSupported) {
            return
        }
        this.host.showAboutToBegin()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
