/*
 * Answers whether a bridge method name is available by looking it up in the host's registered
 * methods, then finishes with a CanIUseResult whose canUse is 1 or 0.
 */
package app.bridge.handler

import app.bridge.jsb.JsbHost
import app.live.interact.CanIUseResult
import app.live.interact.MethodParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class CanIUseMethod(val provider: JsbHost?) : BaseHybridHandler<Any, Any>() {

    val methodName: String = "canIUse"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun release() {}

    override fun handle(params: Any, context: BridgeContext) {
        val methodParams = params as MethodParams
        if (!PatchProxy.proxy(arrayOf(methodParams, context), this, changeQuickRedirect, false, 5634).isSupported) {
            val method = methodParams.method
            val result = CanIUseResult()
            val list = provider?.getRegisteredMethods()
            // A null provider or a null list counts as not registered and gives 0; the status code
            // is Success either way, so only canUse tells the two answers apart.
            result.canUse = if (list != null && list.contains(method)) 1 else 0
            result.code = CanIUseResult.StatusCode.Success
            finishWithResult(result)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
