/*
 * A () -> Boolean object that returns IKtvService.isInKtvState(1) for the service found through
 * ServiceLocator, and false when no service is registered. When PatchProxy reports a supported
 * call, the patch's Boolean result is returned instead and the service is never looked up.
 */
package app.controller

import com.bytedance.android.livesdk.ktvapi.IKtvService
import app.core.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object KtvStateChecker : () -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            84406
        )
        if (!result.isSupported) {
            val iKtvService: IKtvService? =
                ServiceLocator.getService(IKtvService::class.java)
            if (iKtvService != null) {
                return iKtvService.isInKtvState(1)
            }
        } else {
            return result.result as Boolean
        }
        return false
    }
}
