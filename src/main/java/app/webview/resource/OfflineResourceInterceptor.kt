/*
 * Forwards a web view request to OfflineResources.interceptRequest only when both the
 * WEB_OFFLINE_ENABLED setting and the debug overlay are on, and returns null in every other case.
 */
package app.webview.resource

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import g.a.a.a.analytics.OfflineResources
import app.core.webview.WebResourceInterceptor
import app.jsbridge.call.DebugToolOverlay
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class OfflineResourceInterceptor : WebResourceInterceptor {
    // 离线包拦截
    override fun shouldInterceptRequest(uri: Uri, webView: WebView?): WebResourceResponse? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, webView), this, changeQuickRedirect, false, 6520)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        // The && evaluates DebugToolOverlay.isDebugOn() only once the setting is true; the full
        // URI string, query included, and the possibly null webView are passed on unchanged.
        return if (LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.getValue() && DebugToolOverlay.isDebugOn()) {
            OfflineResources.interceptRequest(webView, uri.toString())
        } else null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
