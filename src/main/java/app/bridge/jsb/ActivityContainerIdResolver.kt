/*
 * Supplies the bridge's container id. It prefers the web view host's containerId and otherwise
 * falls back to the jsContext's string form.
 */
package app.bridge.jsb

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.sdk.jsbridge.core.service.ContainerIdProvider

class ActivityContainerIdResolver(
    val activity: Activity,
    val container: JsbHost
) : ContainerIdProvider {
    override fun getContainerId(): String {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5285)
        // A supported redirect result is cast to String and returned without consulting the host.
        if (result.isSupported) {
            return result.result as String
        }
        // If webViewHost or its containerId is null, jsContext.toString() is used, so this path
        // never returns null.
        return container.webViewHost?.containerId ?: container.jsContext.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
