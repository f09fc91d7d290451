/*
 * Decides whether one-key login is offered; CarplayLoginArgs uses this to pick ONE_KEY over QR
 * code.
 */
package app.ads.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ads.flavor.PlatformFlavor
import app.login.onekey.ab.OneKeyLoginABHolder

object OneKeyLoginHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // One-key login needs both the AB switch and the xiaodu flavor.
    fun canUseOneKeyLogin(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 136089)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The flavor check runs first, so it runs, registration check included, even when the
        // switch is off.
        val isXiaodu = PlatformFlavor.isXiaodu()
        return OneKeyLoginABHolder.isEnabled() && isXiaodu
    }
}
