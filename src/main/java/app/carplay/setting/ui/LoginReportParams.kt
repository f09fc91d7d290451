/*
 * Fills a ParamsBuilder with the login method and suggest flag from SuggestPrefs, plus the action
 * given at construction. It returns the map produced by the last putString.
 */
package app.carplay.setting.ui

import app.account.login.core.ParamsBuilder
import app.carplay.login.prefs.SuggestPrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Implements a function type, so an instance can be passed wherever a (ParamsBuilder) ->
 * Map<String, String> lambda is expected.
 */
internal class LoginReportParams(private val action: String?) :
    (ParamsBuilder) -> Map<String, String> {
    override fun invoke(params: ParamsBuilder): Map<String, String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                patchRedirect,
                false,
                130745
            )
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Map<String, String>
            }
        }
        params.putString("login_method", SuggestPrefs.instance.getLoginMethod())
        params.putString("is_suggest", SuggestPrefs.instance.getSuggest())
        return params.putString("action", action)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
