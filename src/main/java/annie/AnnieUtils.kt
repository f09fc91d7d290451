/*
 * Small helpers for the hybrid containers: closing every dialog in DialogRegistry, reporting a
 * scheme URL through the page's BaseWebViewClient, and reporting an init failure. Each body runs
 * only when PatchProxy does not take the call.
 */
package annie

import android.net.Uri
import annie.hybrid.popup.DialogRegistry
import app.log.Logger2
import app.view.BaseWebViewClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AnnieUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun clearCachedKits() {
        // Static methods pass null as the proxy target and true as the static flag; instance
        // methods such as openSchemeUrl pass this and false.
        val patchRedirect = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 272)
        if (!patchRedirect.isSupported) {
            DialogRegistry.closeAllDialogs()
        }
    }

    fun openSchemeUrl(commonLifecycle: BaseWebViewClient, uri: Uri) {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(commonLifecycle, uri), this, changeQuickRedirect, false, 268)
        if (!patchRedirect.isSupported) {
            // The page shows its empty state before the event is tracked. A URL with no
            // fallback_url query parameter is tracked with an empty fallback.
            commonLifecycle.showEmpty()
            val url = uri.toString()
            val fallback = uri.getQueryParameter("fallback_url") ?: ""
            commonLifecycle.trackEvent(url, fallback, false)
        }
    }

    @JvmStatic
    fun reportInitError(error: Throwable, commonLifecycle: BaseWebViewClient) {
        val patchRedirect =
            PatchProxy.proxy(arrayOf(error, commonLifecycle), null, changeQuickRedirect, true, 274)
        if (!patchRedirect.isSupported) {
            // A null message is logged and reported as an empty string. Code 100 is passed to both
            // setViewAttr and showError.
            Logger2.debug("Annie_Init", error.message ?: "")
            commonLifecycle.setViewAttr(null, 100, error.message ?: "")
            commonLifecycle.showError(100, error.message ?: "")
        }
    }
}
