/*
 * Carries the options of a car-screen login. createPage turns them into a LoginParam plus a result
 * callback: the enter parameters, the chosen login method, and an extras bundle of auto-close
 * delay, title and TTS type.
 */
package app.ads.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import account.login.param.LoginMethod
import account.login.param.LoginParam
import account.login.param.LoginResultCallback

class CarplayLoginArgs(
    var fragmentClass: Class<*>? = null,
    var callback: LoginHelper.LoginCallback? = null,
    var sourceTag: String? = null,
    var type: Int = 1,
    @JvmField var title: String? = "",
    var autoCloseDelay: Int = -1,
    @JvmField var ttsType: LoginHelper.LoginHost? = LoginHelper.LoginHost.NO_TTS,
    @JvmField var useOneKey: Boolean = true,
    var enterParams: Array<String> = emptyArray(),
    var attachToFragment: AttachToFragment = AttachToFragment.DEFAULT,
) {
    fun createPage(activity: AppCompatActivity): Pair<LoginParam, LoginResultCallback> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            changeQuickRedirect,
            false,
            136090
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<LoginParam, LoginResultCallback>
        }
        // enterParams is positional: index 0 is the enter method and index 1 is the enter-from. A
        // shorter array leaves the rest empty, so ["click"] gives method "click" and from "".
        var enterMethod = ""
        var enterFrom = ""
        if (enterParams.size > 0) {
            enterMethod = enterParams[0]
        }
        if (enterParams.size > 1) {
            enterFrom = enterParams[1]
        }
        // The adapter wraps callback, which may be null, and is returned as the page's result
        // callback.
        val adapter = LoginHelper.LoginCallbackAdapter(callback)
        // One-key login is used only when this object allows it and OneKeyLoginHelper does too;
        // otherwise the page uses QR code.
        val loginMethod =
            if (useOneKey && OneKeyLoginHelper.canUseOneKeyLogin()) LoginMethod.ONE_KEY else LoginMethod.QR_CODE
        val extras = Bundle()
        extras.putInt("carplay_login_auto_close_delay", autoCloseDelay)
        extras.putString("carplay_login_title", title)
        extras.putSerializable("tts_type", ttsType)
        return Pair(LoginParam(enterFrom, enterMethod, activity, loginMethod, extras), adapter)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
