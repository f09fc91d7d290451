/*
 * Registers the lotteryAction bridge method on a JsbHost when invoked as a one-argument function.
 * The registered factory mirrors LotteryBridgeFactory, building a fresh LotteryJsBridge from
 * submitEvents and the LotteryState on each create call.
 */
package app.lottery.state

import app.bridge.jsb.JsbHost
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LotteryBridgeRegistrar(
    private val context: LotteryContext2,
    private val helper: LotteryState
) : Lambda<Unit>(1), Function1<JsbHost, Unit> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(jsbHost: JsbHost) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(jsbHost), this, patchRedirect, false, 29490).isSupported) {
            return
        } else {
            // Reached only when no redirect handles invoke, so a supported redirect leaves the
            // host without a lotteryAction method.
            jsbHost.registerMethod("lotteryAction", object : BaseHybridHandler.BridgeHandlerFactory {
                override fun create(): BaseHybridHandler<*, *> {
                    // Inside the object expression this name resolves to the registrar's companion
                    // field, so the factory shares the registrar's redirect and is told apart only
                    // by its id.
                    val patchRedirect = changeQuickRedirect
                    val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 29489)
                    if (result.isSupported) {
                        return result.result as LotteryJsBridge
                    }
                    return LotteryJsBridge(context.submitEvents, helper)
                }
            })
        }
    }
}
