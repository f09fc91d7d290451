/*
 * Click listener for the QR login close button. Unless PatchProxy takes the call, it tracks a
 * "click" trigger and posts LoginResult.Cancel("click") to the fragment, which is the same outcome
 * a mask tap gives.
 */
package carplay.login.qrcode

import android.view.View
import app.ads.guide.LoginAnalytics
import account.login.base.LoginResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CloseButtonListener(val fragment: QrCodeLoginFragment) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 129108).isSupported) {
            return
        }
        LoginAnalytics.trackTrigger("click")
        fragment.postResult(LoginResult.Cancel("click"))
    }
}
