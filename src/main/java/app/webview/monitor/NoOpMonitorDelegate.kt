/*
 * Supplies the WebViewCallback used when WebView monitoring is off and picks between itself and
 * AnnieMonitorDelegate. resolveDelegate checks LiveInitSettingKeys.get_LIVE_WEBVIEW_USE_MONITOR()
 * on each call. It returns the shared AnnieMonitorDelegate.instance when that is true, otherwise
 * this object. Lifecycle, error and message callbacks here report nothing. Only getBridgeListener
 * and getSettings still build real configs, from MonitorImpl and the legacy helper respectively.
 */
package app.webview.monitor

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.live.browser.hybrid.webview.WebViewCallback
import app.webview.monitor.core.Monitor.MonitorConfig
import app.webview.monitor.core.MonitorImpl
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper
import app.webview.monitor.legacy.config.WebViewMonitorConfig
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NoOpMonitorDelegate : WebViewCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: NoOpMonitorDelegate = NoOpMonitorDelegate()
    }

    /**
     * When monitoring is on, the returned callback, not this object, is what actually reports; a
     * supported PatchProxy result takes precedence over both choices.
     */
    fun resolveDelegate(): WebViewCallback {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6509)
        return if (proxy.isSupported) {
            proxy.result as WebViewCallback
        } else if (LiveInitSettingKeys.get_LIVE_WEBVIEW_USE_MONITOR()) {
            AnnieMonitorDelegate.instance
        } else {
            this
        }
    }

    /**
     * Even on the no-op path this dereferences MonitorImpl.monitor with !!, so it throws when the
     * monitor has not been set.
     */
    override fun getBridgeListener(): MonitorConfig {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6512)
        if (proxy.isSupported) {
            return proxy.result as MonitorConfig
        }
        val bridgeListener = MonitorImpl.monitor!!.buildConfig()
        return bridgeListener
    }

    /**
     * Returns real legacy settings, matching AnnieMonitorDelegate.getSettings.
     */
    override fun getSettings(): WebViewMonitorConfig {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6508)
        if (proxy.isSupported) {
            return proxy.result as WebViewMonitorConfig
        }
        val buildConfig = LegacyWebViewMonitorHelper.instance.buildConfig()
        return buildConfig
    }

    /**
     * Callbacks with empty bodies drop the event with no proxy hook at all.
     */
    override fun onMainError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    override fun onPageCommitVisible(webView: WebView?) {}

    override fun onPageDetached(webView: WebView?) {}

    /**
     * Offers the call to PatchProxy so a supported result can act, but otherwise has nothing to
     * do; onPageFinished and onScriptMessage follow the same shape.
     */
    override fun onPageExtra(webView: WebView?, key: String, value: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, key, value), this, changeQuickRedirect, false, 6513).isSupported) {
            return
        }
    }

    override fun onPageFinished(webView: WebView?, url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 6510).isSupported) {
            return
        }
    }

    override fun onPageLoadMode(webView: WebView?, type: String?, z: Boolean) {}

    override fun onPageRecycle(webView: WebView?) {}

    override fun onPageRefresh(webView: WebView?) {}

    override fun onPageReset(webView: WebView?) {}

    override fun onPageStart(webView: WebView?) {}

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {}

    override fun onPageVisibility(webView: WebView?, type: String?, z: Boolean) {}

    override fun onProgressChanged(webView: WebView?, i: Int) {}

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {}

    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {}

    override fun onScriptMessage(webView: WebView?, tag: String?, method: String, code: Int, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, tag, method, code, message), this, changeQuickRedirect, false, 6511).isSupported) {
            return
        }
    }

    override fun onSettingsChanged(config: WebViewMonitorConfig?) {}

    override fun onUrlOverride(webView: WebView?, url: String?) {}

    /**
     * Discards the config, so nothing reaches MonitorImpl from this delegate.
     */
    override fun setBridgeListener(bridgeListener: MonitorConfig?) {}
}
