/*
 * Answers a hybrid share call by opening the host's share dialog on the caller's Activity. The
 * dialog gets a LiveRoomInfo built from LiveRoomInfo.empty(), with the call's ShareConfig set as
 * hybridParams.
 */
package app.live.share

import android.app.Activity
import app.core.ServiceLocator
import app.live.entry.LiveRoomInfo
import app.live.entry.ShareConfig
import com.bytedance.android.livehostapi.business.IHostShare
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class ShareHandler : BaseHybridHandler<ShareConfig, JSONObject>() {
    override fun handle(params: ShareConfig, context: BridgeContext) {
        PatchProxy.proxy(
            arrayOf<Any>(
                params, context
            ), this, changeQuickRedirect, false, 6132
        ).also {
            if (it.isSupported) {
                return
            }
        }

        // context.context must be an Activity, or the cast throws. The ShareCallback passed here
        // later calls finishWithResult on this handler with the chosen platform.
        ServiceLocator.getService<IHostShare>(IHostShare::class.java).showShareDialog(
            context.context as Activity,
            LiveRoomInfo.empty().apply {
                hybridParams = params
            }.build(),
            ShareCallback(this)
        )
    }

    override fun onDestroy() {}
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
