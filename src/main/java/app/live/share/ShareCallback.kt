/*
 * Reports a share event back to the bridge call. When the event arrives, it calls the handler's
 * finishWithResult with the result of LiveUtils.jsonOf, which holds platform under share_platform.
 * shareType is not used.
 */
package app.live.share

import app.live.entry.ShareEventBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class ShareCallback(val handler: ShareHandler) : ShareEventBase() {
    override fun onEvent(platform: String, shareType: String) {
        PatchProxy.proxy(
            arrayOf(
                platform, shareType
            ), this, changeQuickRedirect, false, 6131
        ).also {
            if (it.isSupported) {
                return
            }
        }

        handler.finishWithResult(LiveUtils.jsonOf("share_platform", platform))
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
