/*
 * Bridge handler that triggers a refresh of the current user's profile and replies at once with an
 * empty JSON object.
 */
package app.jsbridge

import app.core.ServiceLocator
import app.user.model.BaseSubscriber
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class UserInfoMethod : BaseHybridHandler<JSONObject, Any?>() {
    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
}
    /**
     * Nothing is held, so release has nothing to free.
     */
    public override fun release() {
        
    }

    public override fun handle(params: JSONObject, bridgeContext: BridgeContext) {
        val patchRedirect = changeQuickRedirect
        val redirectTarget = false
        if (PatchProxy.proxy(arrayOf<Any?>(params, bridgeContext), this, patchRedirect, redirectTarget, 72253).isSupported) return Unit
        val user = ServiceLocator.getService(IUserService::class.java).user()
        // The fetch is not awaited: the reply goes out before it completes, and BaseSubscriber
        // receives its outcome.
        user.fetchUserById(user.currentUserId).subscribe(BaseSubscriber())
        finishWithResult(JSONObject())
    }
}
