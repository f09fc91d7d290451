/*
 * Prepares web dialog panels for entrance type 1 through the console path of BasePanelFactory.
 * createState gets a web ConsoleBuilder from IBrowserService and wraps it in WebPanelParams. After
 * setUrl, createPanel writes that URL onto the builder, and buildPanel builds the fragment and
 * wraps it.
 */
package app.browser.panel

import android.content.Context
import android.net.Uri
import app.core.ServiceLocator
import app.hybrid.debugconsole.ConsoleBuilder
import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaDialogView
import app.ui.util.UrlParams
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebPanelFactory(context: Context) : BasePanelFactory<WebPanelFactory.WebPanelParams>(context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class WebPanelParams(@JvmField val builder: ConsoleBuilder) : BasePanelParams() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @JvmField
        var url = UrlParams(Uri.EMPTY)

        override fun getBuilder(): ConsoleBuilder? {
            return builder
        }

        /**
         * Unlike the Lynx state, this returns the url field as it is, with no nested lookup and no
         * PatchProxy check.
         */
        override fun getUrl(): UrlParams? {
            return url
        }

        fun setUrl(url: UrlParams) {
            val proxy = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 29015)
            if (proxy.isSupported) {
                return
            }
            this.url = url
        }
    }

    override fun accepts(type: Int, params: EntranceParams): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29017)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // Only type 1 is accepted, while LynxPanelFactory takes only type 2, so the two never
            // accept the same type. params is ignored.
            type == 1
        }
    }

    override fun createState(type: Int, params: EntranceParams): WebPanelParams {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29016)
        return if (proxy.isSupported) {
            proxy.result as WebPanelParams
        } else {
            // A missing service or builder makes the builder!! throw. The URL is supplied only
            // later, in createPanel.
            val builder = ServiceLocator.getService(IBrowserService::class.java)?.buildWebDialog("")
            WebPanelParams(builder!!)
        }
    }

    override fun createPanel(type: Int, params: EntranceParams, state: WebPanelParams): CyvaLiaDialogView? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params, state), this, changeQuickRedirect, false, 29018)
        return if (proxy.isSupported) {
            proxy.result as CyvaLiaDialogView?
        } else {
            // Reads the field directly rather than through getUrl. If setUrl was never called, the
            // initial UrlParams(Uri.EMPTY) is what gets written.
            state.builder.withUrl(state.url.toString())
            super.buildPanel(type, params, state)
        }
    }
}
