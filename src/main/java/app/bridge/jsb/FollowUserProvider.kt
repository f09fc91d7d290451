/*
 * Bridge handler factory for FollowUserMethod, returning a Robust patch's object when installed
 * and a new handler otherwise.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.FollowUserMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object FollowUserProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5213)
        // Without a patch each call constructs a new FollowUserMethod; a patched result of another
        // type makes the cast throw.
        return if (result.isSupported) result.result as FollowUserMethod else FollowUserMethod()
    }
}
