/*
 * Builds hybrid dialog panels directly from URLs, without a console builder. accepts takes only
 * types 1 and 2, and only while params.enabled is true. createState gives a fresh UrlPanelParams
 * with both URLs at Uri.EMPTY, for callers to fill in. createPanel picks a URI by type and wraps
 * it in DialogPanel, whose show hands it to IBrowserService.showHybridDialog. As in the other
 * factories, each method yields to PatchProxy when its result isSupported.
 */
package app.browser.panel

import android.content.Context
import android.net.Uri
import app.core.ServiceLocator
import app.cyvalia.panel.PanelFactory
import app.cyvalia.panel.PanelState
import hybrid.HybridUrls
import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView
import app.ui.util.UrlParams
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BrowserPanelFactory(val context: Context) : PanelFactory<BrowserPanelFactory.UrlPanelParams> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class UrlPanelParams : PanelState() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * createPanel reads this field for type 2.
         */
        @JvmField
        var url = UrlParams(Uri.EMPTY)

        /**
         * createPanel reads this field for type 1 and converts it to an H5 scheme first.
         */
        @JvmField
        var fallbackUrl = UrlParams(Uri.EMPTY)

        /**
         * Returns what url.nested gives for the key "url", not the url field itself.
         */
        fun getUrl(): UrlParams? {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 28998)
            return if (proxy.isSupported) {
                proxy.result as UrlParams?
            } else {
                url.nested("url")
            }
        }
    }

    class DialogPanel(val context: Context, val uri: Uri) : CyvaLiaDialogView {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun show() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 28996)
            if (proxy.isSupported) {
                return
            }
            // Requires IBrowserService to be registered with ServiceLocator; otherwise the !!
            // throws when the panel is shown.
            ServiceLocator.getService(IBrowserService::class.java)!!.showHybridDialog(context, uri, null)
        }
    }

    override fun accepts(type: Int, params: EntranceParams): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29003)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            (type == 2 || type == 1) && params.enabled
        }
    }

    override fun createState(type: Int, params: EntranceParams): UrlPanelParams {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29001)
        return if (proxy.isSupported) {
            proxy.result as UrlPanelParams
        } else {
            UrlPanelParams()
        }
    }

    override fun createPanel(type: Int, params: EntranceParams, state: UrlPanelParams): CyvaLiaDialogView? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params, state), this, changeQuickRedirect, false, 29002)
        // Type 2 opens the stored URI as is; type 1 wraps the URL in an H5 popup anchored at the bottom
        return if (proxy.isSupported) {
            proxy.result as CyvaLiaDialogView?
        } else when (type) {
            2 -> DialogPanel(context, Uri.parse(state.url.toString()))
            // toH5Scheme turns the fallback URL text into a Uri. buildUpon keeps any query already
            // on it and appends type=popup and gravity=bottom after it.
            1 -> DialogPanel(context, state.fallbackUrl.toString().let(HybridUrls::toH5Scheme)
                    .buildUpon()
                    .appendQueryParameter("type", "popup")
                    .appendQueryParameter("gravity", "bottom")
                    .build())
            else -> null
        }
    }
}
