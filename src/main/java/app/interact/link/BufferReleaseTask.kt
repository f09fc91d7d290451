/*
 * Runnable used as the release callback for texture buffers built in the preview dialog; unless
 * the patch proxy reports the call as handled, running it only logs a buffer-release message.
 */
package app.interact.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.utils.AVLog

object BufferReleaseTask: Runnable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21794).isSupported) {
            return
        } else {
            AVLog.ioi("InteractBeautyPreviewDialog", "buffer release")
        }
    }
}
