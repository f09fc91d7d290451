// Stand-in for the web container SDK's bridge provider (webcore.bridge.provider): what a web kit
// asks of the host for a page: the page's params, its bridge description and the WebView set-up
// (the base set-up turns on JavaScript and DOM storage, which a bridge page needs).
package webcore.bridge.provider

import android.webkit.WebSettings
import android.webkit.WebView
import g.a.r.b.e.h.g.TypedParams
import kit.core.bridge.model.BridgeContext
import webcore.bridge.spec.BridgeSpec

abstract class AbstractBridgeProvider {
    open fun getResourceProvider(providerFactory: BridgeContext): TypedParams? = null

    abstract fun getBridgeInfo(): BridgeSpec

    open fun configureWebView(settings: WebSettings, webView: WebView) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
