/*
 * Turns URLs into H5 or Lynx scheme URIs through HybridUrls, and hands card, fragment and dialog
 * creation to the IBrowserService that ServiceLocator returns. Every method first passes its
 * arguments to PatchProxy along with changeQuickRedirect. When that result reports isSupported,
 * the method casts and returns it and skips its normal path. The class keeps no state of its own
 * beyond that shared redirect field.
 */
package app.browser2

import android.content.Context
import android.net.Uri
import app.core.ServiceLocator
import hybrid.HybridUrls
import app.hybrid.component.HybridCard
import app.view.BaseWebViewClient
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdkapi.browse.ILiveBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class BrowserServiceImpl : ILiveBrowserService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Without a redirect, the result is whatever HybridUrls.toH5Scheme builds from the URL, which
     * is passed through unchanged; createLynxSchemeByUrl does the same with toLynxScheme.
     */
    override fun createH5SchemeByUrl(url: String): Uri {
        val proxy = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 35191)
        return if (proxy.isSupported) {
            proxy.result as Uri
        } else HybridUrls.toH5Scheme(url)
    }

    override fun createLynxSchemeByUrl(url: String): Uri {
        val proxy = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 35189)
        return if (proxy.isSupported) {
            proxy.result as Uri
        } else HybridUrls.toLynxScheme(url)
    }

    /**
     * IBrowserService is looked up again on every call rather than being held, and its card, which
     * may be null, is returned as it comes; getHybridFragment and showHybridDialog follow the same
     * pattern with the same three arguments.
     */
    override fun getHybridCard(
        context: Context,
        uri: Uri,
        webViewClient: BaseWebViewClient
    ): HybridCard? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(context, uri, webViewClient), this, changeQuickRedirect, false, 35190)
        return if (proxy.isSupported) {
            proxy.result as HybridCard?
        } else {
            val r = ServiceLocator.getService(
                IBrowserService::class.java
            )
            r.getHybridCard(context, uri, webViewClient)
        }
    }

    override fun getHybridFragment(
        context: Context,
        uri: Uri,
        webViewClient: BaseWebViewClient
    ): HybridFragment? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(context, uri, webViewClient), this, changeQuickRedirect, false, 35192)
        return if (proxy.isSupported) {
            proxy.result as HybridFragment?
        } else {
            val r = ServiceLocator.getService(
                IBrowserService::class.java
            )
            r.getHybridFragment(context, uri, webViewClient)
        }
    }

    /**
     * Any showing of the dialog happens inside the delegated call, and the dialog it returns, if
     * any, is handed back to the caller.
     */
    override fun showHybridDialog(
        context: Context,
        uri: Uri,
        webViewClient: BaseWebViewClient
    ): BaseDialog? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(context, uri, webViewClient), this, changeQuickRedirect, false, 35193)
        return if (proxy.isSupported) {
            proxy.result as BaseDialog?
        } else {
            val r = ServiceLocator.getService(
                IBrowserService::class.java
            )
            r.showHybridDialog(context, uri, webViewClient)
        }
    }
}
