/*
 * A function object that writes the same keys in the same order as EnterFromTabParams, enter_from
 * then tab_name; only its redirect method number differs.
 */
package feed.analytics

import app.account.login.core.ParamsBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TabEnterFromParams(val enterFrom: String, val tabName: String) :
    (ParamsBuilder) -> Map<String, String> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // patch_dispatcher
    override fun invoke(builder: ParamsBuilder): Map<String, String> {
        val arg = builder
        val arr = arrayOf<Any>(arg as Any)
        val proxy = PatchProxy.proxy(
            arr,
            this,
            changeQuickRedirect,
            false,
            142019
        )
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>
        }
        builder.putString("enter_from", enterFrom)
        // The returned map is the result of this last putString.
        return builder.putString("tab_name", tabName)
    }
}
