/*
 * Answers a yes-or-no question after a login from an A/B switch and from where the login started.
 * shouldShowAfterLogin first reads the switch through enableRefreshLazy, whose value is computed
 * by RefreshRecommendSwitch from the settings holder, and only then looks at the login's enter
 * method and enter source. A Robust patch can replace the whole answer, the switch read or the
 * switch value.
 */
package app.video.carplay

import account.login.param.LoginResultParam
import app.settings.core.SettingsHolder
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object LoginSourceChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val enableRefreshLazy = CoroutineUtils.createLazy(RefreshRecommendSwitch)

    @JvmStatic
    fun shouldShowAfterLogin(loginResultParam: LoginResultParam): Boolean {
        val result = PatchProxy.proxy(arrayOf(loginResultParam), null, changeQuickRedirect, true, 134305)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reads the lazily resolved refresh-after-login switch
        val switchResult = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 134306)
        // A disabled switch gives false for every login, whatever its source.
        if (!((if (switchResult.isSupported) switchResult.result else enableRefreshLazy.value) as Boolean)) {
            return false
        }
        val enterFrom = loginResultParam.enterFrom
        val enterMethod = loginResultParam.enterMethod
        // A login with neither source nor method recorded counts as true.
        if (enterFrom == null && enterMethod == null) {
            return true
        }
        // The method is matched before the source: method null with source "homepage_hot" gives
        // false, but the same source with method "click_personal_icon" gives true.
        return when (enterMethod) {
            "click_personal_icon", "click_personal_mine" -> true
            "enter_homepage_follow" -> true
            else -> when (enterFrom) {
                "homepage_hot" -> false
                else -> true
            }
        }
    }

    object RefreshRecommendSwitch : Lambda<Boolean>(0), () -> Boolean {
        override fun invoke(): Boolean {
            val result = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 134304)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return SettingsHolder.abSettings.enableRefreshRecommendAfterLogin()
        }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
