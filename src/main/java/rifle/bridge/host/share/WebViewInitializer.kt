/*
 * Hook that configures a page's WebView from its Activity, share parameters and bridge context;
 * RifleGlobals.handler holds one.
 */
package rifle.bridge.host.share

import android.app.Activity
import android.webkit.WebView
import kit.core.bridge.model.BridgeContext

/**
 * 外部可操作整个页面 WebView
 */
interface WebViewInitializer {
    fun initWebView(
        activity: Activity,
        params: RifleShareParams,
        webView: WebView,
        context: BridgeContext
    )
}
