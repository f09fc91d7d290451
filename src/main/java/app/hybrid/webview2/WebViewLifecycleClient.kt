/*
 * Routes each WebView container lifecycle, navigation, progress and error callback to one of two
 * monitoring back ends. A flag read from configuration when the client is built picks the back
 * end: the MonitorImpl singleton when true, the LegacyWebViewMonitorHelper singleton otherwise.
 * Most callbacks run the base-class handler first and then forward the same arguments. Attachment
 * also tags the view with two params and notifies WebViewHooks. Because the flag is captured at
 * construction, a configuration change only affects clients created afterwards.
 */
package app.hybrid.webview2

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import annie.settings.AnnieConfigSettingKeys
import app.annie.webcard.BaseChromeClient
import app.webview.monitor.legacy.LegacyWebViewMonitorHelper
import app.webview.monitor.core.MonitorImpl

/**
 * 容器生命周期回调，按监控采样开关分发到新监控或旧监控
 */
class WebViewLifecycleClient : BaseChromeClient() {

    /**
     * This is read only at construction and not reassigned in this class, so every callback of one
     * instance goes to the same back end.
     */
    private var monitorSampleEnabled = AnnieConfigSettingKeys.monitorSampleRate.value

    override fun onWebViewCreated(webView: WebView?) {
        // Each new-monitor branch casts the result of MonitorImpl.getMonitor() to MonitorImpl, so
        // it throws unless that call returns a MonitorImpl. This callback forwards without calling
        // the base handler.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewCreated(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewCreated(webView)
        }
    }

    override fun onWebViewAttached(webView: WebView) {
        super.onWebViewAttached(webView)
        // Both branches attach the view, add the same container_version and use_new_container
        // params, and then call WebViewHooks. The hooks therefore run once per attach whichever
        // monitor is chosen.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewAttached(webView)
            (MonitorImpl.getMonitor() as MonitorImpl).addParam(webView, "container_version", (200000).toString())
            (MonitorImpl.getMonitor() as MonitorImpl).addParam(webView, "use_new_container", "1")
            WebViewHooks.onWebViewAttached(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewAttached(webView)
            LegacyWebViewMonitorHelper.getHelper().addParam(webView, "container_version", (200000).toString())
            LegacyWebViewMonitorHelper.getHelper().addParam(webView, "use_new_container", "1")
            WebViewHooks.onWebViewAttached(webView)
        }
    }

    override fun onWebViewDetached(webView: WebView?) {
        super.onWebViewDetached(webView)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewDetached(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewDetached(webView)
        }
    }

    override fun onNavigationStarted(view: WebView?, url: String?, isMain: Boolean) {
        super.onNavigationStarted(view, url, isMain)
        // The isMain flag is forwarded to the base handler and to either monitor.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onNavigationStarted(view, url, isMain)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onNavigationStarted(view, url, isMain)
        }
    }

    override fun onPageStarted(view: View?, url: String?, favicon: Bitmap?, isMain: Boolean) {
        // Views that are not WebView instances stop here and skip the base handler and both
        // monitors. Past this check, the smart cast lets view be passed where a WebView is
        // expected.
        if (view !is WebView) return
        super.onPageStarted(view, url, favicon, isMain)
        // isMain reaches only the base handler; the monitors receive the view, url and favicon.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onPageStarted(view, url, favicon)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: View?, url: String?) {
        // This uses the same WebView filter as onPageStarted, so both page callbacks are monitored
        // for the same views.
        if (view !is WebView) return
        super.onPageFinished(view, url)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onPageFinished(view, url)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onPageFinished(view, url)
        }
    }

    override fun onWebViewResumed(webView: WebView?) {
        super.onWebViewResumed(webView)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewResumed(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewResumed(webView)
        }
    }

    override fun onWebViewPaused(webView: WebView?) {
        super.onWebViewPaused(webView)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewPaused(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewPaused(webView)
        }
    }

    override fun onWebViewDestroyed(webView: WebView?) {
        super.onWebViewDestroyed(webView)
        // A null webView is passed through unchanged here, as in the other nullable callbacks, and
        // the base class and monitors handle it.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onWebViewDestroyed(webView)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onWebViewDestroyed(webView)
        }
    }

    override fun onJsBridgeReady(webView: WebView?, namespace: String?) {
        super.onJsBridgeReady(webView, namespace)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onJsBridgeReady(webView, namespace)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onJsBridgeReady(webView, namespace)
        }
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        // progress is forwarded unchanged and without a range check.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onProgressChanged(webView, progress)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onProgressChanged(webView, progress)
        }
    }

    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceError?,
    ) {
        super.onReceivedError(webView, request, errorResponse)
        // Load errors carry a WebResourceError here, while onReceivedHttpError below carries a
        // WebResourceResponse, so each back end receives them through separate calls.
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onReceivedError(webView, request, errorResponse)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onReceivedError(webView, request, errorResponse)
        }
    }

    override fun onReceivedHttpError(
        webView: WebView?,
        request: WebResourceRequest?,
        httpResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(webView, request, httpResponse)
        if (monitorSampleEnabled) {
            (MonitorImpl.getMonitor() as MonitorImpl).onReceivedHttpError(webView, request, httpResponse)
        } else {
            LegacyWebViewMonitorHelper.getHelper().onReceivedHttpError(webView, request, httpResponse)
        }
    }

}
