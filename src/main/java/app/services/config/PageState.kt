/*
 * Holds one hybrid page's bridge session, global props and template data in insertion order.
 * Reading session or stateObserver before session is set throws.
 */
package app.services.config

import app.bridge.jsb.BridgeApi
import app.live.data.HybridStateObserver
import app.props.GlobalPropsParams
import com.meituan.robust.ChangeQuickRedirect

class PageState {
    lateinit var session: BridgeApi.BridgeSession

    var globalProps: GlobalPropsParams? = null

    val templateData: MutableMap<String, Any> = LinkedHashMap()

    val stateObserver: HybridStateObserver
        get() = session as HybridStateObserver

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
