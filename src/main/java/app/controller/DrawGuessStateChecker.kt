/*
 * Answers whether IBroadcastService reports isInDrawGuessGame, packaged as a () -> Boolean object.
 * A Boolean supplied by a PatchProxy patch wins when one is reported. Otherwise the service is
 * fetched from ServiceLocator, and either a null service or a false isInDrawGuessGame gives false.
 */
package app.controller

import com.bytedance.android.live.broadcast.api.IBroadcastService
import app.core.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object DrawGuessStateChecker : () -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            84407
        )
        if (!result.isSupported) {
            val iBroadcastService: IBroadcastService? =
                ServiceLocator.getService(IBroadcastService::class.java)
            if (iBroadcastService != null && iBroadcastService.isInDrawGuessGame()) {
                return true
            }
        } else {
            return result.result as Boolean
        }
        return false
    }
}
