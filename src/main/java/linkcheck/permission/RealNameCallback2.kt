/*
 * Real-name verification callback created with the checker, the request and the ApiException; only
 * the exception is kept, as a public field.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect

import app.loading.ApiException
import live.sytato.request.SytaToRequest

import app.livehost.verify.RealNameCallback

class RealNameCallback2(
    serverPermissionChecker2: ServerPermissionChecker2,
    params: SytaToRequest,
    @JvmField val exception: ApiException
) :
    RealNameCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
