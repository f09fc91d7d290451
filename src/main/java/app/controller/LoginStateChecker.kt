/*
 * Reports whether a user is logged in by taking the host service from GarviNiaSDKContext, asking
 * it for its user service and reading isLogin. If PatchProxy reports a supported call, the patch's
 * Boolean is returned instead. Otherwise a missing host service, a missing user service or a
 * logged-out user each give false. As a () -> Boolean object, it can be passed wherever a boolean
 * supplier is expected.
 */
package app.controller

import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.listeners.HostService
import app.live.listeners.HostService2
import app.user.model.UserService2

object LoginStateChecker : () -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            84405
        )
        if (!result.isSupported) {
            val hostService: HostService2? = GarviNiaSDKContext.getHostService()
            if (hostService != null) {
                // Casts to HostService, so any other HostService2 implementation throws
                // ClassCastException here.
                val userService: UserService2? = (hostService as HostService).user()
                if (userService != null && userService.isLogin()) {
                    return true
                }
            }
        } else {
            return result.result as Boolean
        }
        return false
    }
}
