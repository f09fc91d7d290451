/*
 * Bind-phone callback created with the checker and the request; neither is kept as a field.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect

import app.webview.BindPhoneCallback
import live.sytato.request.SytaToRequest

class VerifyCallback(
    serverPermissionChecker2: ServerPermissionChecker2,
    params: SytaToRequest
) :
    BindPhoneCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
