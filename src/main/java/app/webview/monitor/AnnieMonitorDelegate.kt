/*
 * Routes WebView lifecycle, error, progress and script-bridge callbacks to one of two monitor
 * backends, chosen on each call by the shared companion flag useAnnieMonitor. When the flag is
 * true the call goes to the MonitorImpl.monitor singleton, otherwise to
 * LegacyWebViewMonitorHelper.instance. Every overridden method first offers the call to PatchProxy
 * with its own fixed id and returns early when the proxy reports it supported; only then does the
 * routing run. Configuration is split rather than switched: bridge config reads and writes always
 * go to MonitorImpl, while settings reads and changes always go to the legacy helper. Any
 * Annie-path call needs MonitorImpl.monitor to be set beforehand, since each use dereferences it
 * with !!.
 */
package app.webview.monitor

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import annie.settings.HybridConfig
import app.live.browser.hybrid.webview.WebViewCallback
import app.webview.monitor.core.Monitor.MonitorConfig
import app.webview.monitor.core.MonitorImpl
import app.webview.monitor.event.MonitorEvent
import app.webview.monitor.legacy.LegacyMonitorEvent
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper
import app.webview.monitor.legacy.config.WebViewMonitorConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

/**
 * Holds no state apart from the companion fields, so the shared instance can serve every WebView.
 * The flag is read at each call, so reassigning useAnnieMonitor changes routing for later
 * callbacks of pages already running.
 */
class AnnieMonitorDelegate : WebViewCallback {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class together with the method's fixed id;
         * a supported result from that call takes the place of the method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Selects the Annie monitor over the legacy WebView monitor helper.
        @JvmField
        var useAnnieMonitor: Boolean =
            LiveUtils.getSettingValue(HybridConfig.monitorSampleRate, "AnnieConfigSettingKeys.L…D_USE_MONITOR_SAMPLE_RATE", "AnnieConfigSettingKeys.L…MONITOR_SAMPLE_RATE.value") as Boolean

        /**
         * Shared instance; NoOpMonitorDelegate.resolveDelegate hands this out when monitoring is
         * enabled.
         */
        @JvmField
        val instance: AnnieMonitorDelegate = AnnieMonitorDelegate()
    }

    /**
     * Ignores useAnnieMonitor: the config always comes from MonitorImpl.monitor.buildConfig(), so
     * it fails with a NullPointerException if that monitor has not been set, even when the legacy
     * path is selected.
     */
    override fun getBridgeListener(): MonitorConfig {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6496)
        if (proxy.isSupported) {
            return proxy.result as MonitorConfig
        }
        val bridgeListener = MonitorImpl.monitor!!.buildConfig()
        return bridgeListener
    }

    /**
     * Also ignores the flag and always builds from the legacy helper, pairing with
     * onSettingsChanged below.
     */
    override fun getSettings(): WebViewMonitorConfig {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6501)
        if (proxy.isSupported) {
            return proxy.result as WebViewMonitorConfig
        }
        val buildConfig = LegacyWebViewMonitorHelper.instance.buildConfig()
        return buildConfig
    }

    override fun onMainError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Every callback here follows this pattern: the arguments go to PatchProxy as an Object
        // array with this method's id, and a supported result ends the call before either backend
        // sees it.
        if (PatchProxy.proxy(arrayOf<Any?>(webView, errorCode, description, failingUrl), this, changeQuickRedirect, false, 6489).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onMainError(webView, errorCode, description, failingUrl)
        } else {
            LegacyWebViewMonitorHelper.instance.onMainError(webView, errorCode, description, failingUrl)
        }
    }

    override fun onPageCommitVisible(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6490).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageCommitVisible(webView)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageCommitVisible(webView)
        }
    }

    override fun onPageDetached(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6506).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageDetached(webView)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageDetached(webView)
        }
    }

    override fun onPageExtra(webView: WebView?, key: String, value: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, key, value), this, changeQuickRedirect, false, 6505).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            // The Annie monitor takes string extras, so value is converted with toString(); for
            // example, an Int 3 arrives as "3", while the legacy helper gets the original object.
            MonitorImpl.monitor!!.setExtra(webView, key, value.toString())
        } else {
            LegacyWebViewMonitorHelper.instance.onPageExtra(webView, key, value)
        }
    }

    override fun onPageFinished(webView: WebView?, url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 6502).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageFinished(webView, url)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageFinished(webView, url)
        }
    }

    override fun onPageLoadMode(webView: WebView?, type: String?, z: Boolean) {
        // The Boolean is boxed as a Byte, 1 for true and 0 for false, before going into the proxy
        // argument array; onPageVisibility does the same.
        if (PatchProxy.proxy(arrayOf<Any?>(webView, type, (if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 6499).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageLoadMode(webView, type, z)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageLoadMode(webView, type, z)
        }
    }

    override fun onPageRecycle(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6492).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageRecycle(webView)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageRecycle(webView)
        }
    }

    override fun onPageRefresh(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6493).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageRefresh(webView)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageRefresh(webView)
        }
    }

    override fun onPageReset(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6504).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageReset(webView)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageReset(webView)
        }
    }

    override fun onPageStart(webView: WebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 6487).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            // Read into a local once so the !! check smart-casts it and both calls below hit the
            // same monitor instance.
            val monitor = MonitorImpl.monitor
            monitor!!.onPageStart(webView)
            // Tags the page with a fixed version extra right after the start event; the Annie path
            // needs it as the string "2380", while the legacy path below passes the Int.
            monitor.setExtra(webView, "webcast_sdk_version", 2380.toString())
        } else {
            LegacyWebViewMonitorHelper.instance.onPageStart(webView)
            LegacyWebViewMonitorHelper.instance.onPageExtra(webView, "webcast_sdk_version", 2380)
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url, bitmap), this, changeQuickRedirect, false, 6488).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageStarted(webView, url, bitmap)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageStarted(webView, url, bitmap)
        }
    }

    override fun onPageVisibility(webView: WebView?, type: String?, z: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, type, (if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 6494).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onPageVisibility(webView, type, z)
        } else {
            LegacyWebViewMonitorHelper.instance.onPageVisibility(webView, type, z)
        }
    }

    override fun onProgressChanged(webView: WebView?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, i), this, changeQuickRedirect, false, 6500).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onProgressChanged(webView, i)
        } else {
            LegacyWebViewMonitorHelper.instance.onProgressChanged(webView, i)
        }
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, webResourceRequest, webResourceError), this, changeQuickRedirect, false, 6495).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onReceivedError(webView, webResourceRequest, webResourceError)
        } else {
            LegacyWebViewMonitorHelper.instance.onReceivedError(webView, webResourceRequest, webResourceError)
        }
    }

    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, webResourceRequest, webResourceResponse), this, changeQuickRedirect, false, 6498).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        } else {
            LegacyWebViewMonitorHelper.instance.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        }
    }

    override fun onScriptMessage(webView: WebView?, tag: String?, method: String, code: Int, message: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, tag, method, code, message), this, changeQuickRedirect, false, 6491).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            // Bridge script messages are repacked into the backend's own event type, copying tag,
            // code, message and method one to one before reporting.
            val bridgeEvent = MonitorEvent()
            bridgeEvent.tag = tag
            bridgeEvent.code = code
            bridgeEvent.message = message
            bridgeEvent.method = method
            MonitorImpl.monitor!!.reportMonitorEvent(webView, bridgeEvent)
        } else {
            val legacyEvent = LegacyMonitorEvent()
            legacyEvent.tag = tag
            legacyEvent.code = code
            legacyEvent.message = message
            legacyEvent.method = method
            LegacyWebViewMonitorHelper.instance.reportMonitorEvent(webView, legacyEvent)
        }
    }

    override fun onSettingsChanged(config: WebViewMonitorConfig?) {
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 6486).isSupported) {
            return
        }
        // Settings changes reach only the legacy helper, whatever useAnnieMonitor says; the Annie
        // monitor's config is changed through setBridgeListener instead.
        LegacyWebViewMonitorHelper.instance.onSettingsChanged(config)
    }

    /**
     * Uses the same two-way routing as the other page callbacks, with url passed on unchanged,
     * including null.
     */
    override fun onUrlOverride(webView: WebView?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 6507).isSupported) {
            return
        }
        if (useAnnieMonitor) {
            MonitorImpl.monitor!!.onUrlOverride(webView, url)
        } else {
            LegacyWebViewMonitorHelper.instance.onUrlOverride(webView, url)
        }
    }

    override fun setBridgeListener(bridgeListener: MonitorConfig?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeListener), this, changeQuickRedirect, false, 6497).isSupported) {
            return
        }
        // Passes the config through even when it is null; like getBridgeListener, this needs
        // MonitorImpl.monitor to be set.
        MonitorImpl.monitor!!.setConfig(bridgeListener)
    }
}
