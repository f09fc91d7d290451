/*
 * Adds the stored enter-from value to a login parameter builder under the key "enter_from" and
 * returns the resulting string map. It acts as a function from ParamsBuilder to that map, and a
 * Robust patch can supply the map instead.
 */
package feed.homepage.backpress

import app.account.login.core.ParamsBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EnterFromMapper(private val enterFrom: String) : (ParamsBuilder) -> Map<String, String> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun invoke(build: ParamsBuilder): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any>(build), this, changeQuickRedirect, false, 129931)
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        return build.putString("enter_from", enterFrom)
    }
}
