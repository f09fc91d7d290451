package app.live.vs.listener

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext

/**
 * Runnable that takes a possibly null VideoContext out of full screen when run; with a null
 * context it does nothing.
 */
class VideoContextRunnable(@JvmField val videoContext: VideoContext?) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 54958).isSupported) {
            return
        }
        videoContext?.exitFullScreen()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
