/*
 * Singleton function object that adds login_method and is_suggest to a ParamsBuilder, both read
 * from SuggestPrefs at call time. It returns the map from the final putString, giving the same
 * keys as LoginReportParams minus action.
 */
package app.carplay.setting.ui

import app.account.login.core.ParamsBuilder
import app.carplay.login.prefs.SuggestPrefs
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object LoginSuggestParams : (ParamsBuilder) -> Map<String, String> {
    /**
     * Kept on the object itself, since an object has no companion to hold it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(params: ParamsBuilder): Map<String, String> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf(params),
                this,
                patchRedirect,
                false,
                130747
            )
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as Map<String, String>
            }
        }
        params.putString("login_method", SuggestPrefs.instance.getLoginMethod())
        return params.putString("is_suggest", SuggestPrefs.instance.getSuggest())
    }
}
