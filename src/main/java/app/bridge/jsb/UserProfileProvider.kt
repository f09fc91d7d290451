/*
 * Bridge handler factory that creates the ProfileMethod nested in UserMethods, unless a loaded
 * Robust patch supplies the object.
 */
package app.bridge.jsb

import app.bridge.jsb.handler.UserMethods
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler

object UserProfileProvider : BaseHybridHandler.BridgeHandlerFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun create(): BaseHybridHandler<*, *> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5181)
        // Unpatched calls build a new ProfileMethod each time; a patched result must be
        // UserMethods.ProfileMethod or the cast throws.
        return if (result.isSupported) result.result as UserMethods.ProfileMethod else UserMethods.ProfileMethod()
    }
}
