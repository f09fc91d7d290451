/*
 * Supplies the JS bridge handler for lottery pages: each create call builds a new LotteryJsBridge
 * bound to the context's submitEvents and the shared LotteryState, unless the Robust redirect
 * supplies a replacement handler first.
 */
package app.lottery.state

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler

internal class LotteryBridgeFactory(private val context: LotteryContext2, private val helper: LotteryState) : BaseHybridHandler.BridgeHandlerFactory {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun create(): BaseHybridHandler<*, *> {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 29488)
        if (result.isSupported) {
            return result.result as LotteryJsBridge
        }
        return LotteryJsBridge(context.submitEvents, helper)
    }
}
