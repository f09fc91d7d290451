/*
 * Answers image requests from a web view with a stream opened by ImageLoader, but only while the
 * WEBVIEW_NATIVE_IMAGE_LOADING setting is on. The suffix of the request path picks a MIME type,
 * and the stream and type are wrapped into a WebResourceResponse; any case that does not match
 * yields null.
 */
package app.webview.resource

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.common.util.ImageLoader
import app.core.webview.WebResourceInterceptor
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class NativeImageInterceptor : WebResourceInterceptor {
    // 按路径后缀确定图片类型，再打开图片流返回
    override fun shouldInterceptRequest(uri: Uri, webView: WebView?): WebResourceResponse? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, webView), this, changeQuickRedirect, false, 6516)
        if (result.isSupported) {
            return result.result as WebResourceResponse?
        }
        // With the setting off, every request is declined with null before the path is looked at.
        if (!LiveConfigSettingKeys.WEBVIEW_NATIVE_IMAGE_LOADING.value) {
            return null
        }
        var webResourceResponse: WebResourceResponse? = null
        var mimeType: String? = null
        // A null path skips the block and returns null; only the path is tested, so a query such
        // as ?w=100 does not hide the suffix.
        uri.path?.run {
            // Suffixes are matched case-sensitively and without a dot: "/a.png" gives image/png,
            // "/a.PNG" falls to else, and "/photo-jpg" still counts as image/jpeg. The else branch
            // returns null from the whole method, not just from the lambda.
            mimeType = when {
                endsWith("jpg") or endsWith("jpeg") -> "image/jpeg"
                endsWith("png") -> "image/png"
                endsWith("gif") -> "image/gif"
                endsWith("ico") -> "image/x-icon"
                else -> return null
            }
            // A null stream leaves the response null; the encoding passed is an empty string.
            ImageLoader.openImageStream(uri)?.run {
                webResourceResponse = WebResourceResponse(mimeType, "", this)
            }
        }
        return webResourceResponse
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
