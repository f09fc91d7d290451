/*
 * Click listener set on the translucent mask of QrCodeLoginFragment. A tap tracks a "click"
 * trigger and cancels the login with reason "click", so it reports the same way as the close
 * button.
 */
package carplay.login.qrcode

import android.view.View
import app.ads.guide.LoginAnalytics
import account.login.base.LoginResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class MaskClickListener(val fragment: QrCodeLoginFragment) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 129110).isSupported) {
            return
        }

        LoginAnalytics.trackTrigger("click")
        fragment.postResult(LoginResult.Cancel("click"))
    }
}
