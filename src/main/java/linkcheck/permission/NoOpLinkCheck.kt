/*
 * Declares a bind-phone callback that defines no members of its own besides the companion field.
 */
package linkcheck.permission

import app.webview.BindPhoneCallback
import com.meituan.robust.ChangeQuickRedirect
import live.sytato.request.SytaToRequest

class NoOpLinkCheck(owner: GuestConnectFlow?, params: SytaToRequest?) : BindPhoneCallback {
    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
