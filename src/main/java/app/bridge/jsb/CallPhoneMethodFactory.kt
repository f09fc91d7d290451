/*
 * A singleton factory yielding a new CallPhoneMethod for each create call, unless a PatchProxy
 * redirect answers in its place.
 */
package app.bridge.jsb

import app.bridge.handler.CallPhoneMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

object CallPhoneMethodFactory : BridgeHandlerFactory {
    override fun create(): BaseHybridHandler<*, *>? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5092)
        if (result.isSupported) {
            // The redirect's result is cast to CallPhoneMethod and may be null.
            return result.result as CallPhoneMethod?
        }
        return CallPhoneMethod()
    }

    /**
     * Starts null. PatchProxy reads it on each create call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
