/*
 * Prepares Lynx dialog panels for entrance type 2 through the console-dialog path of
 * BasePanelFactory. createState asks IBrowserService for a Lynx ConsoleBuilder and wraps it in
 * LynxPanelParams, and callers then set url via setUrl. createPanel copies the "url" and
 * "fallback_url" values nested in that url onto the builder, then lets buildPanel build the
 * fragment. setUrl must therefore run before createPanel for the builder to receive them.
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

class LynxPanelFactory(context: Context) : BasePanelFactory<LynxPanelFactory.LynxPanelParams>(context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class LynxPanelParams(@JvmField val builder: ConsoleBuilder) : BasePanelParams() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Holds both the main and the fallback value, because getUrl and getFallbackUrl each read
         * a different nested key of it.
         */
        @JvmField
        var url = UrlParams(Uri.EMPTY)

        override fun getUrl(): UrlParams? {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29011)
            return if (proxy.isSupported) {
                proxy.result as UrlParams?
            } else {
                url.nested("url")
            }
        }

        fun getFallbackUrl(): UrlParams? {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29009)
            return if (proxy.isSupported) {
                proxy.result as UrlParams?
            } else {
                url.nested("fallback_url")
            }
        }

        /**
         * Replaces the whole object, so the values derived by getUrl and getFallbackUrl change
         * together.
         */
        fun setUrl(url: UrlParams) {
            val proxy = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 29010)
            if (proxy.isSupported) {
                return
            }
            this.url = url
        }

        override fun getBuilder(): ConsoleBuilder? {
            return builder
        }
    }

    override fun accepts(type: Int, params: EntranceParams): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29014)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // Only type 2 is accepted; unlike BrowserPanelFactory, params.enabled is not checked.
            type == 2
        }
    }

    override fun createState(type: Int, params: EntranceParams): LynxPanelParams {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params), this, changeQuickRedirect, false, 29012)
        return if (proxy.isSupported) {
            proxy.result as LynxPanelParams
        } else {
            // The real URL and fallback are applied later in createPanel. If the service is
            // missing or returns no builder, the builder!! throws.
            val builder = ServiceLocator.getService(IBrowserService::class.java)?.buildLynxDialog("", "", null)
            LynxPanelParams(builder!!)
        }
    }

    override fun createPanel(type: Int, params: EntranceParams, state: LynxPanelParams): CyvaLiaDialogView? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(type, params, state), this, changeQuickRedirect, false, 29013)
        return if (proxy.isSupported) {
            proxy.result as CyvaLiaDialogView?
        } else {
            // The builder is changed in place and kept by the state. A null nested value becomes
            // the text "null" through Kotlin's nullable toString.
            state.builder.withUrl(state.getUrl().toString())
            state.builder.withFallbackScheme(state.getFallbackUrl().toString())
            // Returns null outside a FragmentActivity, even though the builder has already been
            // updated.
            super.buildPanel(type, params, state)
        }
    }
}
