/*
 * A function object that fills a ParamsBuilder with enter_from, tab_name and click_type for a
 * click-order event, and returns the map from the last put.
 */
package feed.analytics

import app.account.login.core.ParamsBuilder
import app.model.media.FilterCategory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ClickOrderEvent(
    private val enterFrom: String,
    private val tabName: String,
    private val tabType: FilterCategory,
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
            142014
        )
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>
        }
        builder.putString("enter_from", enterFrom)
        builder.putString("tab_name", tabName)
        // click_type uses the FilterCategory's alias. The map returned is the one from this final
        // putString, and the earlier puts' results are dropped.
        return builder.putString("click_type", tabType.alias)
    }
}
