/*
 * A function object that writes tab_name and enter_method into a ParamsBuilder, in that order, and
 * returns the map from the last put unless its redirect answers first.
 */
package feed.analytics

import app.account.login.core.ParamsBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EnterMethodParams(
    private val tabName: String,
    private val enterMethod: String,
) : (ParamsBuilder) -> Map<String, String> {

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
            142017
        )
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>
        }
        builder.putString("tab_name", tabName)
        // The map returned comes from this second putString, and the first put's result is
        // discarded.
        return builder.putString("enter_method", enterMethod)
    }
}
