/*
 * Turns WebView download requests into file downloads. setupDownloadBar hides the download bar and
 * attaches a DownloadStartListener, whose onDownloadStart calls handleDownloadStart; that shows a
 * confirmation dialog unless settings skip it or the URL is empty, in which case startDownload
 * asks for storage write permission, startDownloadInternal derives a file name and reports an
 * app_download event, and downloadFile queues the request with DownloadRequestBuilder. An Activity
 * passed to the constructor is needed, since the application-context fallback stops the flow in
 * handleDownloadStart. Every method first hands its arguments to PatchProxy and skips its body
 * when the result reports isSupported.
 */
package app.web.download

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import app.download.callback.DownloadRequestBuilder
import app.download.model.HttpHeader
import rifle.base.runtime.HostContextHolder
import app.rifle.runtime.permission.PermissionCallback
import app.rifle.runtime.permission.PermissionManager
import app.rifle.util.OfflineFileUtils
import app.rifle.util.RifleLogger
import app.rifle.util.SchemeHelper
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.android.live.browser.webview.SSWebView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject
import rifle.bundle.settings.BundleSettings
import web.jsbridge.DownloadDelegate

class WebDownloadManager(private val context: Context?, private val settings: BundleSettings?,
                         private val statusBarProvider: AbsDownloadStatusBarProvider?) : DownloadDelegate {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call of the outer class, including those in the
         * anonymous permission callback.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val TAG = javaClass.simpleName
    }

    /**
     * Forwards only the URL and user agent to the manager, using the WebView's current page URL as
     * both referer and initial URL.
     */
    class DownloadStartListener(private val webView: SSWebView, private val manager: WebDownloadManager) : DownloadListener {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(url, userAgent, contentDisposition, mimetype, contentLength), this, changeQuickRedirect, false, 105860).isSupported) {
                return
            }
            val referer = webView.url
            val initUrl = webView.url
            manager.handleDownloadStart(url, referer, initUrl, userAgent)
        }
    }

    override fun clearDownloadListener(containerView: View, webView: SSWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(containerView, webView), this, changeQuickRedirect, false, 105867).isSupported) {
            return
        }
        // Passing null detaches the listener installed by setDownloadListener; containerView is
        // not used.
        webView?.setDownloadListener(null)
    }

    override fun setDownloadListener(webView: SSWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 105870).isSupported) {
            return
        }
        if (webView != null) {
            webView.setDownloadListener(DownloadStartListener(webView, this))
        }
    }

    override fun setupDownloadBar(containerView: View, webView: SSWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(containerView, webView), this, changeQuickRedirect, false, 105872).isSupported) {
            return
        }
        try {
            // The provider's container takes precedence; the layout's rifle_download_bar is looked
            // up only when the provider or its container is null.
            val container = statusBarProvider?.statusBarContainer
                ?: containerView.findViewById<ViewGroup>(R.id.rifle_download_bar)
            container?.visibility = View.GONE
            val depend = HostContextHolder.hostContextDepend
            val isDebug = depend?.isDebuggable ?: false
            // The debug tag inside the bar is hidden only for debuggable hosts; a missing depend
            // counts as not debuggable.
            if (isDebug) {
                UIUtils.setViewVisibility(container?.findViewById(R.id.rifle_debug_tag), View.GONE)
            }
        } catch (throwable: Throwable) {
            RifleLogger.logError(TAG, "set download view failed", throwable)
        }
        // Called after the try block, so a failure while hiding the bar does not stop the listener
        // from being attached.
        setDownloadListener(webView)
    }

    fun getContext(): Context? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105864)
        if (result.isSupported) {
            return result.result as Context?
        }
        // The fallback is an application context, which is not an Activity, so with a null
        // constructor context handleDownloadStart returns early.
        return context ?: HostContextHolder.hostContextDepend?.applicationContext
    }

    fun handleDownloadStart(
            downloadUrl: String,
            referer: String?,
            initUrl: String?,
            userAgent: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadUrl, referer, initUrl, userAgent), this, changeQuickRedirect, false, 105869).isSupported) {
            return
        }
        // Without an Activity context, nothing happens.
        val context = getContext() as? Activity ?: return
        val skipConfirm = settings?.skipDownloadConfirm?.value
        // Ask the user before downloading unless the settings skip the confirmation
        if (skipConfirm == true || TextUtils.isEmpty(downloadUrl)) {
            startDownload(context, downloadUrl, referer, initUrl, userAgent)
        } else {
            // The URL is shown as the dialog title; cancel has no listener, and confirm passes all
            // the download arguments to DownloadConfirmClickListener.
            AlertDialog.Builder(context).setTitle(downloadUrl).setMessage(R.string.rifle_file_download_confirm)
                .setNegativeButton(R.string.label_cancel, null)
                .setPositiveButton(R.string.label_confirm,
                    DownloadConfirmClickListener(context, this, downloadUrl, referer, initUrl, userAgent))
                .show()
        }
    }

    fun startDownload(
            context: Context,
            url: String,
            referer: String?,
            initUrl: String?,
            userAgent: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, url, referer, initUrl, userAgent), this, changeQuickRedirect, false, 105866).isSupported) {
            return
        }
        // requestPermissions is given an Activity, so any other context returns without starting a
        // download.
        if (context !is Activity) return
        val activity = context as Activity

        // The download only proceeds from onAllGranted; onDenied returns without starting it.
        PermissionManager.requestPermissions(activity, object : PermissionCallback {
            override fun onAllGranted() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 105862).isSupported) {
                    return
                }
                startDownloadInternal(url, referer, initUrl, userAgent)
            }

            override fun onDenied(unGrantedPermissions: Array<String>) {
                if (PatchProxy.proxy(arrayOf<Any?>(unGrantedPermissions), this, changeQuickRedirect, false, 105861).isSupported) {
                    return
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun startDownloadInternal(
            url: String,
            referer: String?,
            initUrl: String?,
            userAgent: String
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, referer, initUrl, userAgent), this, changeQuickRedirect, false, 105868).isSupported) {
            return
        }
        val eventJson = SchemeHelper.generateDownloadEvent(0L, null, url, referer, initUrl)
        val uri = Uri.parse(url)
        val filename = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it != "." && it != ".." }
        // Without a usable file name, no event is logged and nothing is downloaded.
        if (TextUtils.isEmpty(filename)) return
        // Logging failures are caught and logged so they do not block the download below.
        try {
            val depend = HostContextHolder.appLogDepend
            if (depend != null) {
                val eventName: String = eventJson.optString("label")
                val extJson: JSONObject = eventJson.optJSONObject("ext_json")
                // The event is sent only when it has a non-empty label and a context is available,
                // under category app_download with tag wap_stat.
                if (!TextUtils.isEmpty(eventName)) {
                    getContext()?.let {
                        depend.onEventV1(it, "app_download",
                            "wap_stat", eventName, "0", 0L, extJson)
                    }
                }
            }
        } catch (throwable: Throwable) {
            RifleLogger.logError(TAG, "download event failed", throwable)
        }
        val context = getContext() ?: return
        // The WebView's user agent is the only extra header sent.
        val headers = arrayListOf(HttpHeader("User-Agent", userAgent))
        downloadFile(context, url, filename, headers)
    }

    fun downloadFile(context: Context, downloadUrl: String, filename: String?, headers: List<HttpHeader>) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, downloadUrl, filename, headers), this, changeQuickRedirect, false, 105871).isSupported) {
            return
        }
        DownloadRequestBuilder.with(context)
            .url(downloadUrl)
            .name(filename)
            .savePath(OfflineFileUtils.getDownloadPath(context))
            .extraHeaders(headers)
            .download()
    }

}
